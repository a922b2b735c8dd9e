package quavalia.events;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import quavalia.app.settings.lists.invoice.ServiceSettingsPanel;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.einstellungen.miListe.DialogEinstellungenDict;
import galribex.einstellungen.miListe.PE_TAB;
import galribex.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import galribex.tmUtils.TmZahl;

/** A button of the position table; after its change the table, the count label and the sums are current. */
abstract class PositionAktion implements ActionListener {

    final InvoiceEditPanel panel;
    final JTable table;
    private final JLabel countLabel;

    PositionAktion(InvoiceEditPanel panel, JTable table, JLabel countLabel) {
        this.panel = panel;
        this.table = table;
        this.countLabel = countLabel;
    }

    /** The chosen positions, in the order shown. */
    List<DataboxZeile> auswahl() {
        List<DataboxZeile> auswahl = new ArrayList<>();
        for (int index : table.getSelectedRows()) {
            auswahl.add(panel.tableModel.getObjNachIndex(index));
        }
        return auswahl;
    }

    /**
     * Opens the service catalog (the services the filter lets pass) as a picker; each chosen
     * service becomes a position of this invoice.
     */
    void waehleLeistungen(PanelEinstellungListe_Filter_BenDef filter) {
        Controller c = panel.controller;
        PE_TAB tab = new PE_TAB(c, new ServiceSettingsPanel(c), filter);
        new DialogEinstellungenDict(c, tab, zeile -> {
            for (DataboxZeile leistung : tab.getAuswahl()) {
                c.getData().add(10001, InvoiceEditPanel.createPosition(c, leistung, panel.parentId));
            }
            aktualisieren();
        }).setVisible(true);
    }

    void aktualisieren() {
        panel.tableModel.neuLaden();
        countLabel.setText("[" + TmZahl.getZahlToString(panel.controller, table.getRowCount()) + "]");
        InvoiceEditPanel.updateSums(panel);
    }
}
