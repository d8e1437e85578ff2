/*
 * Shows an image loaded from the address in parameter "u" inside an ImagePanel, which covers it
 * with a lock picture until it is revealed. init tries to switch to the Nimbus look, reads the "u"
 * and "s" parameters and then builds the panel in initComponents. setImageVisible and
 * isImageVisible pass straight through to that panel, so they need init to have run first.
 * initComponents also adds a key dispatcher that clears the clipboard when Print Screen is
 * pressed.
 */
package pe.gob.cytabex.applets.imageviewer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Clase principal para el visualizador de imagenes.
 */
public class ImageApplet extends JApplet {

    Logger logger = Logger.getLogger(ImageApplet.class.getName());
    ImagePanel imagePanel;
    /**
     * These fields hold the raw parameter text and are null when the parameter is absent.
     */
    String paramImageUrl;
    String paramImageScale;

    @Override
    public void init() {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                // Nimbus is chosen only if it is installed. If setting it fails, the error is
                // logged and the default look stays.
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            logger.log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            logger.log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            logger.log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            logger.log(Level.SEVERE, null, ex);
        }
        // Both values must be read before initComponents, which uses them.
        paramImageUrl = getParameter("u");
        paramImageScale = getParameter("s");
        initComponents();
    }

    public void setImageVisible(boolean visible) {
        if (visible) {
            imagePanel.showImage();
        } else {
            imagePanel.hideImage();
        }
    }

    public boolean isImageVisible() {
        return imagePanel.isImageVisible();
    }

    @Override
    public void stop() {
    }

    private void initComponents() {
        Container container = getContentPane();
        JPanel principal = new JPanel(new BorderLayout());
        container.add(principal);
        principal.setBackground(Color.white);
        BufferedImage image;
        // Any failure, such as a null or malformed address or data that cannot be read, leaves
        // image null, and the panel then shows its not-found picture.
        try {
            URL url = new URL(paramImageUrl);
            image = ImageIO.read(url);
        } catch (Exception ex) {
            logger.log(Level.SEVERE, ex.getMessage(), ex);
            image = null;
        }
        imagePanel = new ImagePanel(image);
        // Only the text "0", in any case, turns scaling off. A missing "s" or any other value
        // keeps scaling on.
        if ("0".equalsIgnoreCase(paramImageScale)) {
            imagePanel.setScale(false);
        }
        // When the applet has no size yet, as when App calls init before the frame is shown, width
        // and height are 0. Scaling then throws, because a BufferedImage cannot have a zero side,
        // and the panel is sized 200 by 200 instead.
        try {
            imagePanel.setSize(getSize().width, getSize().height);
        } catch (Exception e) {
            imagePanel.setSize(200, 200);
        }
        principal.add(imagePanel, BorderLayout.CENTER);
        KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        manager.addKeyEventDispatcher(new CustomKeyEventDispatcher());
    }

}
