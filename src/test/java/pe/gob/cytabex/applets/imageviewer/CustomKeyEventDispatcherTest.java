/*
 * Checks that the key dispatcher consumes Print Screen on both press and release, emptying the
 * system clipboard each time. Other keys pass through and leave the clipboard untouched.
 */
package pe.gob.cytabex.applets.imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Label;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;

import org.junit.Test;

public class CustomKeyEventDispatcherTest {

    /**
     * The real system clipboard is used, so running the test replaces whatever it held.
     */
    private final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    private final CustomKeyEventDispatcher dispatcher = new CustomKeyEventDispatcher();

    /**
     * Builds a key event with no modifiers and no character on a throwaway Label; true from the
     * dispatcher means the event goes no further.
     */
    private boolean dispatch(int id, int keyCode) {
        return dispatcher.dispatchKeyEvent(
                new KeyEvent(new Label(), id, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    public void printScreenEmptiesClipboardAndOtherKeysPass() throws Exception {
        clipboard.setContents(new StringSelection("secret"), null);
        assertFalse(dispatch(KeyEvent.KEY_PRESSED, KeyEvent.VK_A));
        assertEquals("secret", clipboard.getData(DataFlavor.stringFlavor));
        assertTrue(dispatch(KeyEvent.KEY_PRESSED, KeyEvent.VK_PRINTSCREEN));
        assertEquals("", clipboard.getData(DataFlavor.stringFlavor));
        // The clipboard is refilled so the release case is shown to empty it on its own.
        clipboard.setContents(new StringSelection("secret"), null);
        assertTrue(dispatch(KeyEvent.KEY_RELEASED, KeyEvent.VK_PRINTSCREEN));
        assertEquals("", clipboard.getData(DataFlavor.stringFlavor));
    }

}
