/*
 * Shows one image in a Swing panel whose preferred size follows the image, so a window packed
 * around it fits the picture.
 */
package galribex.startfenster;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/** A panel that draws one picture at its size. */
public class ImagePanel extends JPanel {

    private final Image bild;

    public ImagePanel(Image bild) {
        this.bild = bild;
        if (bild != null) {
            setPreferredSize(new Dimension(bild.getWidth(null), bild.getHeight(null)));
        } else {
            // Without a picture the panel still asks for 400 by 250 pixels.
            setPreferredSize(new Dimension(400, 250));
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (bild != null) {
            g.drawImage(bild, 0, 0, this);
        }
    }
}
