package pe.gob.cytabex.applets.imageviewer;

import java.awt.KeyEventDispatcher;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;

/**
 * Clase para la captura de eventos del teclado.
 * Esta clase es utilizada para evitar que el sistema operativo
 * pueda capturar la imagen en un jwindow de "Impr Pant".
 */
public class CustomKeyEventDispatcher implements KeyEventDispatcher {

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        if (e.getID() == KeyEvent.KEY_PRESSED) {
            // The clipboard is overwritten on both press and release, so a capture stored on either
            // event is replaced with empty text. Returning true consumes the key, so no component
            // receives it.
            if (e.getKeyCode() == KeyEvent.VK_PRINTSCREEN) {
                //Cada que se presione impr pant entonces vacío el portapapeles.
                Toolkit.getDefaultToolkit()
                        .getSystemClipboard()
                        .setContents(new StringSelection(""), null);
                return true;
            }
        } else if (e.getID() == KeyEvent.KEY_RELEASED) {
            if (e.getKeyCode() == KeyEvent.VK_PRINTSCREEN) {
                //Cada que se presione impr pant entonces vacío el portapapeles.
                Toolkit.getDefaultToolkit()
                        .getSystemClipboard()
                        .setContents(new StringSelection(""), null);
                return true;
            }
        } else if (e.getID() == KeyEvent.KEY_TYPED) {
        }
        // Every other key, and all typed events, pass through unchanged.
        return false;
    }

}
