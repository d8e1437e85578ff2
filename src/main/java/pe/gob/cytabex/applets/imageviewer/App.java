package pe.gob.cytabex.applets.imageviewer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Esta clase es la principal de la aplicacion.
 */
public class App {

    /**
     * Runs the viewer as a desktop window, with a button below the image that toggles between the
     * image and the lock picture.
     */
    public static void main(String[] args) {
        JFrame jFrame = new JFrame();
        final ImageApplet mainApplet = new ImageApplet();
        // Called by hand because no browser drives the applet lifecycle here; it builds the image
        // panel, which the button's listener needs.
        mainApplet.init();
        JButton jButton = new JButton("Cambiar estado imagen");
        jButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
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
        // Clears the clipboard whenever Print Screen is pressed in this window.
        manager.addKeyEventDispatcher(new CustomKeyEventDispatcher());
        jFrame.setSize(500, 500);
        jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jFrame.setVisible(true);
    }

}
