/*
 * The edit button of the position table uses this action. A two-field dialog shows the chosen
 * position's quantity and price in display format. On save, both are parsed back into storage
 * format, ServiceEditPanel.rechne recomputes the derived amounts from them, field 2 is stamped
 * with the current time, and the row is stored in table 10001. PositionAktion.aktualisieren then
 * refreshes the table, the count label and the sums.
 */
package quavalia.events;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import quavalia.app.settings.lists.invoice.ServiceEditPanel;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.tmUtils.TmBetrag;
import galribex.tmUtils.TmTimestamp;

/**
 * Changes quantity (field 9) and price (field 8) of the chosen position; net 11, tax 13 and gross
 * 14 follow from them and the tax rate 12.
 */
final class Editing extends PositionAktion {

    Editing(InvoiceEditPanel panel, JTable table, JLabel countLabel) {
        super(panel, table, countLabel);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The button is enabled only for one chosen position that is no Honorar (updateButtons).
        DataboxZeile pos = auswahl().get(0);
        Controller c = panel.controller;
        JTextField anzahl = new JTextField(TmBetrag.dbToGui(c, pos.get(9)), 10);
        JTextField preis = new JTextField(TmBetrag.dbToGui(c, pos.get(8)), 10);
        JPanel felder = new JPanel(new GridLayout(2, 2, 6, 6));
        felder.add(new JLabel(c.s("anzahl") + ":"));
        felder.add(anzahl);
        felder.add(new JLabel(c.s("preis") + ":"));
        felder.add(preis);
        Object[] optionen = {c.s("speichern"), c.s("abbrechen")};
        // Option 0 is save. Cancel or closing the window returns another value and leaves the row
        // untouched.
        if (JOptionPane.showOptionDialog(panel, felder, pos.get(5), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE, null, optionen, optionen[0]) != 0) {
            return;
        }
        pos.set(9, TmBetrag.parseGuiToTmbetrag_OhneException(c, anzahl.getText()).getTmbetragToDb());
        pos.set(8, TmBetrag.parseGuiToTmbetrag_OhneException(c, preis.getText()).getTmbetragToDb());
        // This must run after both new inputs are set, since net, tax and gross are computed from
        // fields 9 and 8 as they stand now.
        ServiceEditPanel.rechne(pos, 9, 8, 12, 11, 13, 14);
        pos.set(2, TmTimestamp.getCurTimeStamp());
        // The row is changed in place before this call, so the same object is what gets written
        // back.
        c.getData().updateTabelle(10001, pos);
        aktualisieren();
    }
}
