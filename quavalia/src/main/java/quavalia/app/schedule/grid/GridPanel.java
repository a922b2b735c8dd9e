/*
 * Paints a grid of fixed 20-pixel rows. setGrid first builds one rectangle per cell from the
 * column widths, then lets each GridSpan clear the cells it covers and put one merged rectangle at
 * its top-left cell. paintComponent and getToolTipText walk those rectangles, skip the null ones,
 * and fetch content through getWert. A GridCell supplies text, colour and tooltip; any other value
 * is drawn by its toString. setGrid replaces rows and rectangles together so their sizes match.
 */
package quavalia.app.schedule.grid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * Shows grid rows (lists of GridCell or text; "" is empty) with their cells merged as the
 * GridSpans say: each cell with its text, colour and tooltip.
 */
public class GridPanel extends JComponent {

    private static final int ZEILENHOEHE = 20;
    private static final Color FARBE_LINIE = new Color(200, 200, 200);
    private static final Color FARBE_BESCHRIFTUNG = new Color(235, 235, 235);

    private List rows = new ArrayList<>();
    /** The bounds of the cell that starts at row, col; null where a span covers it. */
    private Rectangle[][] zellen = new Rectangle[0][0];

    public GridPanel() {
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    /** Shows the rows, merged as the spans say, in columns of the given widths. */
    public void setGrid(List rows, List spans, int[] breiten) {
        this.rows = rows;
        // x[c] is the left edge of column c as a running sum: widths 50 and 80 give x = 0, 50,
        // 130, and the last entry is the total width.
        int[] x = new int[breiten.length + 1];
        for (int c = 0; c < breiten.length; c++) {
            x[c + 1] = x[c] + breiten[c];
        }
        zellen = new Rectangle[rows.size()][breiten.length];
        for (int r = 0; r < rows.size(); r++) {
            for (int c = 0; c < breiten.length; c++) {
                zellen[r][c] = new Rectangle(x[c], r * ZEILENHOEHE, breiten[c], ZEILENHOEHE);
            }
        }
        for (Object obj : spans) {
            GridSpan span = (GridSpan) obj;
            // A span reaching past the grid is cut at its edge: a span at row 5 with rowCount 3 on
            // 6 rows ends at row 6. The start row and column themselves must lie inside the grid.
            int bisZeile = Math.min(span.getRow() + span.getRowCount(), rows.size());
            int bisSpalte = Math.min(span.getCol() + span.getColCount(), breiten.length);
            for (int r = span.getRow(); r < bisZeile; r++) {
                for (int c = span.getCol(); c < bisSpalte; c++) {
                    zellen[r][c] = null;
                }
            }
            // The start cell gets one rectangle covering all the kept rows and columns. Where
            // spans overlap, the later span in the list overwrites the earlier one's cells.
            zellen[span.getRow()][span.getCol()] = new Rectangle(x[span.getCol()], span.getRow() * ZEILENHOEHE,
                    x[bisSpalte] - x[span.getCol()], (bisZeile - span.getRow()) * ZEILENHOEHE);
        }
        setPreferredSize(new Dimension(x[breiten.length], rows.size() * ZEILENHOEHE));
        // revalidate lets the parent layout pick up the new preferred size, and repaint draws the
        // new content.
        revalidate();
        repaint();
    }

    /** The bounds of the cell shown at row, col, null when a merged cell covers it or there is none. */
    public Rectangle getZelle(int row, int col) {
        if (row < 0 || row >= zellen.length || col < 0 || col >= zellen[row].length) {
            return null;
        }
        return zellen[row][col];
    }

    /** What row, col holds: a GridCell, a text, or "" for none. */
    public Object getWert(int row, int col) {
        // A missing row or a short row yields "" instead of an index error, so rows need not be as
        // wide as the column widths.
        List zeile = row < rows.size() ? (List) rows.get(row) : new ArrayList<>();
        return col < zeile.size() ? zeile.get(col) : "";
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        // The baseline centres the text in a 20-pixel row: (20 + ascent - descent) / 2, so ascent
        // 12 and descent 3 give 14.
        int grundlinie = (ZEILENHOEHE + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2;
        for (int r = 0; r < zellen.length; r++) {
            for (int c = 0; c < zellen[r].length; c++) {
                Rectangle zelle = zellen[r][c];
                if (zelle == null) {
                    continue;
                }
                Object wert = getWert(r, c);
                // Plain values, and GridCells of type 22 or 30 that have no colour, keep the grey
                // label colour. Any other GridCell without a colour is painted white.
                Color farbe = FARBE_BESCHRIFTUNG;
                String text = wert.toString();
                if (wert instanceof GridCell) {
                    GridCell cell = (GridCell) wert;
                    text = cell.getText();
                    if (cell.getColor() != null) {
                        farbe = cell.getColor();
                    } else if (cell.getTyp() != 22 && cell.getTyp() != 30) {
                        farbe = Color.WHITE;
                    }
                }
                g.setColor(farbe);
                g.fillRect(zelle.x, zelle.y, zelle.width, zelle.height);
                g.setColor(FARBE_LINIE);
                g.drawRect(zelle.x, zelle.y, zelle.width - 1, zelle.height - 1);
                // Draws the text on a graphics clipped to the cell, so long text stops at the
                // border; the text starts 2 pixels in.
                Graphics textG = g.create(zelle.x, zelle.y, zelle.width - 1, zelle.height - 1);
                textG.setColor(Color.BLACK);
                textG.drawString(text, 2, grundlinie);
                textG.dispose();
            }
        }
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        // Checks every cell for each mouse position. The first visible rectangle that contains the
        // point and holds a GridCell gives the tooltip; returning null shows none.
        for (int r = 0; r < zellen.length; r++) {
            for (int c = 0; c < zellen[r].length; c++) {
                if (zellen[r][c] != null && zellen[r][c].contains(e.getPoint()) && getWert(r, c) instanceof GridCell) {
                    return ((GridCell) getWert(r, c)).getTooltip();
                }
            }
        }
        return null;
    }
}
