/*
 * Runs App through its main method with picture arguments and checks, in the window it opens, the
 * toggle button, scaling, the fallback picture and the focus and pointer rules for showing the
 * picture. start snapshots the open frames, calls main and keeps the new frame in a field that the
 * after-method disposes. Pictures are PNG files in a temporary folder, passed as file URIs in the
 * u= argument.
 */
package pe.gob.cytabex.applets.imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the desktop program as a user does, with a 400x200 picture written by the test.
 */
public class AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Frame frame;

    @After
    public void dispose() {
        frame.dispose();
    }

    /**
     * Writes a blank 400x200 PNG and returns its file URI; only its size matters to the tests.
     */
    private String pictureUrl() throws Exception {
        File file = folder.newFile("picture.png");
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    /** Starts App with the arguments and returns the first component of the type in its window. */
    private <T> T start(Class<T> type, String... args) {
        // Frames open before main are remembered so the loop picks out the one main opened; if
        // none appears, frame keeps its earlier value.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        App.main(args);
        for (Frame each : Frame.getFrames()) {
            if (!before.contains(each)) {
                frame = each;
            }
        }
        return find(frame, type);
    }

    /**
     * Searches depth first in component order, so a match nested in an earlier child wins over a
     * later sibling; returns null when nothing matches.
     */
    private static <T> T find(Container container, Class<T> type) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void buttonTogglesBetweenPictureAndLock() throws Exception {
        ImageApplet applet = start(ImageApplet.class, "u=" + pictureUrl());
        JButton button = find(frame, JButton.class);
        assertEquals("Cambiar estado imagen", button.getText());
        assertFalse(applet.isImageVisible());
        button.doClick();
        assertTrue(applet.isImageVisible());
        button.doClick();
        assertFalse(applet.isImageVisible());
    }

    @Test
    public void pictureIsScaledToFitUnlessScaleIsZero() throws Exception {
        String url = pictureUrl();
        BufferedImage scaled = start(ImagePanel.class, "u=" + url).scaledImage;
        // By default the 400x200 picture is expected at 200x100, which is half size with its 2:1
        // ratio kept.
        assertEquals(200, scaled.getWidth());
        assertEquals(100, scaled.getHeight());
        // Needed because the next start overwrites frame, so the after-method would only dispose
        // the second window.
        frame.dispose();
        BufferedImage own = start(ImagePanel.class, "u=" + url, "s=0").scaledImage;
        assertEquals(400, own.getWidth());
        assertEquals(200, own.getHeight());
    }

    @Test
    public void badUrlShowsNotFoundPictureUnscaled() throws Exception {
        BufferedImage shown = start(ImagePanel.class, "u=nothing").scaledImage;
        // The fallback is read from the classpath so the shown image can be matched by size and
        // top-left pixel.
        BufferedImage notFound = ImageIO.read(App.class.getResource("/META-INF/img/notfound.png"));
        assertEquals(notFound.getWidth(), shown.getWidth());
        assertEquals(notFound.getHeight(), shown.getHeight());
        assertEquals(notFound.getRGB(0, 0), shown.getRGB(0, 0));
    }

    /** The wide branch is taken by the 400x200 picture above. */
    @Test
    public void scaleImageKeepsAspectRatioOfTallPicture() throws Exception {
        ImagePanel panel = start(ImagePanel.class, "u=" + pictureUrl());
        // Fitting 200x400 into 300x300 is bound by height: 300/400 = 0.75, giving 150x300.
        BufferedImage tall = panel.scaleImage(new BufferedImage(200, 400, BufferedImage.TYPE_INT_RGB),
                300, 300, Color.white);
        assertEquals(150, tall.getWidth());
        assertEquals(300, tall.getHeight());
    }

    @Test
    public void pictureShowsOnlyWhileFocusedAndPointedAt() throws Exception {
        ImagePanel panel = start(ImagePanel.class, "u=" + pictureUrl());
        // Listeners are called directly, so each call runs at once on this thread without the
        // event queue.
        MouseListener mouse = panel.getMouseListeners()[0];
        FocusListener focus = panel.getFocusListeners()[0];
        // One event object serves for both entering and leaving; only the listener method called
        // differs.
        MouseEvent pointer = new MouseEvent(panel, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false);
        FocusEvent focusEvent = new FocusEvent(panel, FocusEvent.FOCUS_GAINED);
        // Robot needs a real display, and waitForIdle lets the window finish showing so that
        // getLocationOnScreen works.
        Robot robot = new Robot();
        robot.waitForIdle();
        // Forces the unfocused state, whatever focus the window got on opening.
        focus.focusLost(focusEvent);
        // Without focus the pointer changes nothing.
        mouse.mouseEntered(pointer);
        assertFalse(panel.isImageVisible());
        // Showing the picture directly while unfocused, then leaving, checks that leaving is also
        // ignored without focus.
        panel.showImage();
        mouse.mouseExited(pointer);
        assertTrue(panel.isImageVisible());
        panel.hideImage();
        // Gaining focus shows the picture only with the pointer inside the panel.
        Point location = panel.getLocationOnScreen();
        // The real pointer is put 20 pixels right of the panel, since focus gain goes by the
        // actual pointer position and not by an event.
        robot.mouseMove(location.x + panel.getWidth() + 20, location.y + 10);
        robot.waitForIdle();
        focus.focusGained(focusEvent);
        assertFalse(panel.isImageVisible());
        focus.focusLost(focusEvent);
        // The pointer is now at the panel's centre, so the same focus gain must show the picture.
        robot.mouseMove(location.x + panel.getWidth() / 2, location.y + panel.getHeight() / 2);
        robot.waitForIdle();
        focus.focusGained(focusEvent);
        assertTrue(panel.isImageVisible());
        // With focus, leaving hides and entering shows; losing focus hides.
        mouse.mouseExited(pointer);
        assertFalse(panel.isImageVisible());
        mouse.mouseEntered(pointer);
        assertTrue(panel.isImageVisible());
        focus.focusLost(focusEvent);
        assertFalse(panel.isImageVisible());
    }

}
