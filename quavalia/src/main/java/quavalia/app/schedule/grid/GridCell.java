package quavalia.app.schedule.grid;

import java.awt.Color;
import java.util.Date;

/**
 * One cell of the calendar grid: its text, background colour and tooltip, and the row id and date
 * it stands for. The type tells what the cell is (e.g. 22 hour label, 30 appointment column,
 * 100 occupancy of the day view, 27 of the week view, 23 and 24 empty day and quarter-hour).
 */
public class GridCell {

    private final int typ;
    private String text = "";
    private String id = "";
    private Date date;
    private Color color;
    private String tooltip;

    public GridCell(int typ) {
        this.typ = typ;
    }

    public int getTyp() {
        return typ;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /** The background colour, null when the cell has none of its own. */
    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
