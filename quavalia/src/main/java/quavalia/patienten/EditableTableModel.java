/*
 * Supplies data to a Swing table and decides whether a cell can be edited using only a fixed flag
 * for each column.
 */
package quavalia.patienten;

import javax.swing.table.DefaultTableModel;

/**
 * Table model with per-column editability
 */

final class EditableTableModel extends DefaultTableModel {

    /**
     * Both flags are false, so the cells in columns 0 and 1 are read-only.
     */
    private boolean[] editableColumns = {false, false};
    private FieldTablePanel ftPanel;

    EditableTableModel(FieldTablePanel ftPanel, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        this.ftPanel = ftPanel;
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return editableColumns[column];
    }

}
