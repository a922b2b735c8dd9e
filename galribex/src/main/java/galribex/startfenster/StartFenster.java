/*
 * Builds a borderless window from a picture panel with the version text below it, shows it centred
 * on the screen at once, and disposes of it when hideStartFenster is called.
 */
package galribex.startfenster;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/** The window shown while the program starts: its picture and version. */
public class StartFenster {

    private final JWindow fenster = new JWindow();

    public StartFenster(String version, ImagePanel bild) {
        fenster.getContentPane().add(bild, BorderLayout.CENTER);
        fenster.getContentPane().add(new JLabel(version, SwingConstants.CENTER), BorderLayout.SOUTH);
        // pack sizes the window from its contents before it is centred, so the centring uses the
        // final size.
        fenster.pack();
        fenster.setLocationRelativeTo(null);
        fenster.setVisible(true);
    }

    public void hideStartFenster() {
        fenster.dispose();
    }
}
