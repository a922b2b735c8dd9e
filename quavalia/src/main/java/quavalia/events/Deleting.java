/*
 * The delete button of the position table uses this action. It lists field 5 of every chosen
 * position in a yes/no dialog. Only on yes does it remove each position from table 10001, and then
 * it reloads the table, the count label and the sums.
 */
package quavalia.events;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import galribex.Controller;
import galribex.databox.DataboxZeile;

/** Asks, then deletes the chosen positions. */
final class Deleting extends PositionAktion {

    Deleting(InvoiceEditPanel panel, JTable table, JLabel countLabel) {
        super(panel, table, countLabel);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The button is enabled only when no chosen position is a Honorar (updateButtons).
        List<DataboxZeile> auswahl = auswahl();
        Controller c = panel.controller;
        StringBuilder text = new StringBuilder(c.s("wollen_sie_wirklich_folgende_objekte_loeschen"));
        for (DataboxZeile pos : auswahl) {
            text.append("\n- ").append(pos.get(5));
        }
        Object[] optionen = {c.s("ja"), c.s("nein")};
        // Option 0 is "ja". Choosing "nein", pressing Escape or closing the window returns
        // something other than 0, so nothing is deleted, and "nein" is the default button.
        if (JOptionPane.showOptionDialog(panel, text.toString(), c.s("loeschen"), JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, optionen, optionen[1]) != 0) {
            return;
        }
        // Positions are deleted one at a time, and the table is reloaded only once at the end.
        for (DataboxZeile pos : auswahl) {
            c.getData().delete(10001, pos);
        }
        aktualisieren();
    }
}
