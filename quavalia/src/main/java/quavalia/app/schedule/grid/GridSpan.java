package quavalia.app.schedule.grid;

/** A cell of the grid merged with its neighbours: rowCount rows and colCount columns from row, col. */
public class GridSpan {

    private final int row;
    private final int rowCount;
    private final int col;
    private final int colCount;

    /** A span within one row. */
    public GridSpan(int row, int col, int colCount) {
        this(row, 1, col, colCount);
    }

    public GridSpan(int row, int rowCount, int col, int colCount) {
        this.row = row;
        this.rowCount = rowCount;
        this.col = col;
        this.colCount = colCount;
    }

    public int getRow() {
        return row;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getCol() {
        return col;
    }

    public int getColCount() {
        return colCount;
    }
}
