/*
 * Runs the image viewer applet as a desktop program in a 500 by 500 window. main gives the applet
 * a stub so that its parameter lookups work, then calls init, which reads the parameters and
 * builds the image panel. After that it places the applet above a button that flips the image
 * between shown and hidden. It also adds a Print Screen key dispatcher, and the applet's init has
 * already added one of its own.
 */
package pe.gob.cytabex.applets.imageviewer;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Esta clase es la principal de la aplicacion.
 */
public class App {

    public static void main(final String[] args) {
        JFrame jFrame = new JFrame();
        final ImageApplet mainApplet = new ImageApplet();
        // Plays the browser's part: the applet's parameters come from the arguments, as name=value.
        mainApplet.setStub(new AppletStub() {
            @Override
            public String getParameter(String name) {
                // The first argument that begins with name= wins, so with the argument u=a.png,
                // getParameter("u") returns a.png. When nothing matches it returns null.
                for (String arg : args) {
                    if (arg.startsWith(name + "=")) {
                        return arg.substring(name.length() + 1);
                    }
                }
                return null;
            }

            @Override
            public boolean isActive() {
                // The stub reports the applet as inactive and gives no document base, code base or
                // context. The applet code shown asks the stub only for parameters.
                return false;
            }

            @Override
            public URL getDocumentBase() {
                return null;
            }

            @Override
            public URL getCodeBase() {
                return null;
            }

            @Override
            public AppletContext getAppletContext() {
                return null;
            }

            @Override
            public void appletResize(int width, int height) {
            }
        });
        // init must run before the button is used, because it creates the image panel that
        // isImageVisible and setImageVisible read.
        mainApplet.init();
        JButton jButton = new JButton("Cambiar estado imagen");
        jButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Each press inverts the current state, so the image alternates with the lock
                // picture.
                if (mainApplet.isImageVisible()) {
                    mainApplet.setImageVisible(false);
                } else {
                    mainApplet.setImageVisible(true);
                }
            }
        });
        Container container = jFrame.getContentPane();
        JPanel main = new JPanel(new BorderLayout());
        main.add(mainApplet, BorderLayout.CENTER);
        main.add(jButton, BorderLayout.SOUTH);
        container.add(main);
        KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // Together with the dispatcher added in init, two dispatchers now see every key event.
        manager.addKeyEventDispatcher(new CustomKeyEventDispatcher());
        jFrame.setSize(500, 500);
        jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jFrame.setVisible(true);
    }

}
