/*
 * Collects the id of this invoice and of every table 10000 invoice whose field 28 equals the
 * form's customer number. It then gathers the service ids in field 4 of every table 10001 position
 * whose field 3 names one of those invoices. Finally it opens the service picker, filtered to the
 * services outside that set.
 */
package quavalia.events;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JTable;

import galribex.databox.DataboxZeile;
import galribex.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;

/**
 * "Nicht abgerechnete Leistungen": offers only the catalog's services that no invoice of this
 * customer (field 28), this one included, holds as a position yet.
 */
final class AddingUnbilled extends PositionAktion {

    AddingUnbilled(InvoiceEditPanel panel, JTable table, JLabel countLabel) {
        super(panel, table, countLabel);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Set<String> rechnungen = new HashSet<>();
        // Adds the current invoice by parentId directly, so its own positions count whatever its
        // stored field 28 holds.
        rechnungen.add(Integer.toString(panel.parentId));
        String kundennummer = panel.customerNumberField.getText();
        for (DataboxZeile rechnung : panel.controller.getData().getTabelle(10000, 0).getZeilen()) {
            // Uses an exact string match, so an empty customer number matches every invoice whose
            // field 28 is also empty.
            if (rechnung.get(28).equals(kundennummer)) {
                rechnungen.add(Integer.toString(rechnung.getId()));
            }
        }
        Set<String> abgerechnet = new HashSet<>();
        for (DataboxZeile pos : panel.controller.getData().getTabelle(10001, 0).getZeilen()) {
            if (rechnungen.contains(pos.get(3))) {
                abgerechnet.add(pos.get(4));
            }
        }
        waehleLeistungen(new PanelEinstellungListe_Filter_BenDef(panel.controller) {
            @Override
            public boolean passt(DataboxZeile leistung) {
                // Ids are compared as strings, so field 4 must hold exactly the decimal id, for
                // example "17" and not "017".
                return !abgerechnet.contains(Integer.toString(leistung.getId()));
            }
        });
    }
}
