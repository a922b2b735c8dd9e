/*
 * Shows and edits the name and value attributes of one parent row: a table model on tabNr,
 * filtered to rows whose field 3 equals the parent id, with buttons for new, change and delete.
 * New and change ask for name and value in combo boxes filled from the two lookup tables, write
 * the row through the controller's data, store the typed entries back into the lookups and reload
 * the model. Delete asks with the chosen names and then removes each row.
 */
package galribex.gui.standard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.databox.Databox_Combobox;
import galribex.databox.tabelle.TabellenColumns;
import galribex.databox.tabelle.TabellenModell;
import galribex.databox.tabelle.TmTabelle;
import galribex.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import galribex.gui.FehlerMeldungController;
import galribex.tmUtils.TmTimestamp;
import galribex.tmUtils.TmUtils;

/**
 * The further attributes (Merkmale) of a row: name and value pairs kept in tabNr with the parent's
 * id in field 3, the name in 4 and the value in 5. Names and values typed once are offered again
 * from the lookup tables tabNrNamen and tabNrWerte (field 2).
 */
public class TmPanelMerkmale extends JPanel {

    private final Controller controller;
    private final int parentId;
    private final int tabNr;
    private final int tabNrNamen;
    private final int nrNamen;
    private final int tabNrWerte;
    private final int nrWerte;
    private final JTable table = new JTable();
    private final TabellenModell model;

    public TmPanelMerkmale(Controller controller, int parentId, int tabNr, int nr, int tabNrNamen, int nrNamen,
            int tabNrWerte, int nrWerte) {
        super(new BorderLayout());
        this.controller = controller;
        this.parentId = parentId;
        this.tabNr = tabNr;
        this.tabNrNamen = tabNrNamen;
        this.nrNamen = nrNamen;
        this.tabNrWerte = tabNrWerte;
        this.nrWerte = nrWerte;
        // When tabNr has no stored layout for nr yet, a default one with the name (field 4) and
        // value (field 5) columns is built and stored, so the table has columns on first use.
        if (controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, nr) == null) {
            TabellenColumns spalten = new TabellenColumns(tabNr, nr, "1.01");
            spalten.addColumn(4, "merkmalname", 0, 150, 2, 0);
            spalten.addColumn(5, "wert", 1, 200, 2, 0);
            controller.getData().getTabellenSpalten().set(spalten);
        }
        PanelEinstellungListe_Filter_BenDef filter = new PanelEinstellungListe_Filter_BenDef(controller);
        // The id is compared as text: parentId 42 passes only rows whose field 3 is the string
        // "42".
        filter.addBedingung(3, Integer.toString(parentId));
        model = TmTabelle.setTabMod(controller, tabNr, nr, table, filter);

        JButton neu = new JButton(controller.s("merkmal_hinzufuegen"));
        JButton aendern = new JButton(controller.s("merkmal_aendern"));
        JButton loeschen = new JButton(controller.s("loeschen"));
        neu.addActionListener(e -> bearbeiten(null));
        aendern.addActionListener(e -> {
            // Change acts only with exactly one row chosen; otherwise the click is ignored, as the
            // button is never disabled.
            if (table.getSelectedRowCount() == 1) {
                bearbeiten(model.getObjNachIndex(table.getSelectedRow()));
            }
        });
        loeschen.addActionListener(e -> loeschen());
        JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.LEFT));
        knoepfe.add(neu);
        knoepfe.add(aendern);
        knoepfe.add(loeschen);
        setBorder(BorderFactory.createTitledBorder(controller.s("weitere_merkmale")));
        add(knoepfe, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /** Puts this panel into the given one, filling it. */
    public void integrateIn(JPanel panel) {
        panel.setLayout(new BorderLayout());
        panel.add(this, BorderLayout.CENTER);
        panel.revalidate();
    }

    /** Asks for name and value of an attribute (null: a new one) and saves it. */
    private void bearbeiten(DataboxZeile zeile) {
        JComboBox name = new JComboBox();
        JComboBox wert = new JComboBox();
        Databox_Combobox.fillComboAusDatabox(controller, name, tabNrNamen, nrNamen, 2);
        Databox_Combobox.fillComboAusDatabox(controller, wert, tabNrWerte, nrWerte, 2);
        // Editable combos let the user type a name or value not yet in its lookup.
        name.setEditable(true);
        wert.setEditable(true);
        if (zeile != null) {
            TmUtils.setComboItem(zeile.get(4), name);
            TmUtils.setComboItem(zeile.get(5), wert);
        }
        JPanel eingabe = new JPanel(new GridLayout(2, 2, 5, 5));
        eingabe.add(new JLabel(controller.s("merkmalname") + ":"));
        eingabe.add(name);
        eingabe.add(new JLabel(controller.s("wert") + ":"));
        eingabe.add(wert);
        String titel = controller.s(zeile == null ? "merkmal_hinzufuegen" : "merkmal_aendern");
        Object[] optionen = {controller.s("speichern"), controller.s("abbrechen")};
        // The same panel and combos are shown on each pass, so after an error the typed entries
        // stay; cancel or closing the box ends the loop without saving.
        while (JOptionPane.showOptionDialog(this, eingabe, titel, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE, null, optionen, optionen[0]) == 0) {
            FehlerMeldungController fehler = new FehlerMeldungController(controller);
            // Only the name must be filled; an empty value is saved as it is.
            if (TmUtils.getComboValue(name).trim().isEmpty()) {
                fehler.addFehlerLeeresFeld(controller.s("merkmalname"));
                fehler.showFehlermeldung();
                continue;
            }
            DataboxZeile ziel = zeile;
            // A new row gets field 0 stamped and its parent id in field 3 once; field 2 is stamped
            // again on every save.
            if (ziel == null) {
                ziel = controller.newDto();
                ziel.set(0, TmTimestamp.getCurTimeStamp());
                ziel.set(3, Integer.toString(parentId));
            }
            ziel.set(2, TmTimestamp.getCurTimeStamp());
            ziel.set(4, TmUtils.getComboValue(name));
            ziel.set(5, TmUtils.getComboValue(wert));
            controller.getData().updateTabelle(tabNr, ziel);
            // The typed name and value go back to their lookups after the row is saved, so they
            // are offered next time.
            Databox_Combobox.saveComboToDataboxLookup(controller, name, tabNrNamen, nrNamen, 2);
            Databox_Combobox.saveComboToDataboxLookup(controller, wert, tabNrWerte, nrWerte, 2);
            model.neuLaden();
            return;
        }
    }

    /** Asks, naming the chosen attributes, then deletes them. */
    private void loeschen() {
        int[] auswahl = table.getSelectedRows();
        // With nothing chosen the button does nothing.
        if (auswahl.length == 0) {
            return;
        }
        StringBuilder text = new StringBuilder(controller.s("wollen_sie_wirklich_folgende_merkmale_loeschen"));
        List<DataboxZeile> zeilen = new ArrayList<>();
        // Rows are collected before any deletion, since the model indices refer to the table as it
        // was shown.
        for (int index : auswahl) {
            zeilen.add(model.getObjNachIndex(index));
            text.append("\n- ").append(model.getObjNachIndex(index).get(4));
        }
        Object[] optionen = {controller.s("ja"), controller.s("nein")};
        // No is the default option, so only an explicit yes (index 0) deletes.
        if (JOptionPane.showOptionDialog(this, text.toString(), controller.s("loeschen"), JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, optionen, optionen[1]) != 0) {
            return;
        }
        for (DataboxZeile zeile : zeilen) {
            controller.getData().delete(tabNr, zeile);
        }
        model.neuLaden();
    }
}
