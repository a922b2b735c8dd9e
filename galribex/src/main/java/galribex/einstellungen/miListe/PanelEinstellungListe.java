/*
 * Builds the list view of one table from its detail's config: a table model from TmTabelle for the
 * config's table number and layout nr, a button bar, an optional text filter and the optional
 * detail panel on the right. Each selection change goes through auswahlGeaendert, which enables
 * change for exactly one row and delete for one or more, and shows the chosen rows in the detail.
 * New and change open the detail's edit form in a modal dialog; saving or deleting writes through
 * the controller's data and then reloads the model. A set selection listener turns a double-click
 * into handing the row over instead of editing it.
 */
package galribex.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.databox.tabelle.TabellenModell;
import galribex.databox.tabelle.TmTabelle;
import galribex.einstellungen.IAuswahlListener;

/**
 * The list of one table as its detail's config says: the rows in the stored layout and sorting, a
 * text filter, new / change / delete through the detail's edit form, the detail panel beside it.
 */
public class PanelEinstellungListe extends JPanel {

    private final Controller controller;
    private final InterfacePanelEinstellungen_Detail detail;
    private final PanelEinstellungListeConfig config;
    private final JTable table = new JTable();
    private final TabellenModell model;
    private final JButton aendern;
    private final JButton loeschen;
    /**
     * Null by default, so a double-click edits; DialogEinstellungenDict sets it to turn the list
     * into a picker.
     */
    private IAuswahlListener auswahlListener;

    public PanelEinstellungListe(Controller controller, InterfacePanelEinstellungen_Detail detail,
            PanelEinstellungListe_Filter_BenDef filter) {
        super(new BorderLayout());
        this.controller = controller;
        this.detail = detail;
        this.config = detail.getConfig();
        int tabNr = config.getTabelleNummer();
        int nr = config.getTabellenVariante();
        model = TmTabelle.setTabMod(controller, tabNr, nr, table, filter);
        table.setSelectionMode(config.isMultiSelect() ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);

        JPanel oben = new JPanel(new BorderLayout());
        JPanel leiste = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Without an edit form the three buttons are still built, and auswahlGeaendert still
        // enables them, but they are never added to the bar, so the list stays read-only.
        boolean editierbar = detail.getPanelEinstellung_Edit() != null;
        JButton neu = new JButton(controller.s("hinzufuegen"));
        aendern = new JButton(controller.s("aendern"));
        loeschen = new JButton(controller.s("loeschen"));
        if (editierbar) {
            neu.addActionListener(e -> bearbeiten(null));
            // Change is enabled only when exactly one row is chosen, so the selection holds one
            // row when this runs.
            aendern.addActionListener(e -> bearbeiten(getAuswahl().get(0)));
            loeschen.addActionListener(e -> loeschen());
            leiste.add(neu);
            leiste.add(aendern);
            leiste.add(loeschen);
        }
        JButton spalten = new JButton(controller.s("spalten_ein/ausblenden"));
        TmTabelle.initEinstPopup(controller, spalten, tabNr, nr, model, table);
        leiste.add(spalten);
        if (!config.isFilter1Hide()) {
            JTextField filterFeld = new JTextField(15);
            // All three document events push the field's whole current text, so the filter follows
            // every insertion, deletion and attribute change.
            filterFeld.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent e) {
                    model.setFilterText(filterFeld.getText());
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    model.setFilterText(filterFeld.getText());
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                    model.setFilterText(filterFeld.getText());
                }
            });
            JPanel filterLeiste = new JPanel(new FlowLayout(FlowLayout.LEFT));
            filterLeiste.add(new JLabel(controller.s("filterbegriff") + ":"));
            filterLeiste.add(filterFeld);
            oben.add(filterLeiste, BorderLayout.SOUTH);
        }
        oben.add(leiste, BorderLayout.NORTH);
        add(oben, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        if (!config.isPanelDetailHide()) {
            add(detail.getPanel(), BorderLayout.EAST);
        }

        table.getSelectionModel().addListSelectionListener(e -> auswahlGeaendert());
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only two clicks with exactly one row chosen count; with several rows chosen a
                // double-click does nothing.
                if (e.getClickCount() == 2 && table.getSelectedRowCount() == 1) {
                    if (auswahlListener != null) {
                        auswahlListener.ausgewaehlt(getAuswahl().get(0));
                    } else if (editierbar) {
                        bearbeiten(getAuswahl().get(0));
                    }
                }
            }
        });
        // With no row chosen yet, this starts change and delete disabled and hands the detail an
        // empty list.
        auswahlGeaendert();
    }

    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    /** With a listener, a double-click on a row hands it over instead of changing it. */
    public void setAuswahlListener(IAuswahlListener auswahlListener) {
        this.auswahlListener = auswahlListener;
    }

    /** The chosen rows, in the order shown. */
    public List<DataboxZeile> getAuswahl() {
        List<DataboxZeile> auswahl = new ArrayList<>();
        // getSelectedRows gives the chosen indices in ascending order, each passed to the model to
        // get its row; with none chosen the result is an empty list.
        for (int index : table.getSelectedRows()) {
            auswahl.add(model.getObjNachIndex(index));
        }
        return auswahl;
    }

    private void auswahlGeaendert() {
        int anzahl = table.getSelectedRowCount();
        aendern.setEnabled(anzahl == 1);
        loeschen.setEnabled(anzahl > 0);
        detail.showDataboxZeile(getAuswahl());
    }

    /** Opens the edit form on the row (null: a new row) and saves it when the input is correct. */
    private void bearbeiten(DataboxZeile zeile) {
        InterfacePanel_Edit edit = detail.getPanelEinstellung_Edit();
        // A new entry skips setObjToGui, so the form starts as the detail built it.
        if (zeile != null) {
            edit.setObjToGui(zeile);
        }
        String titel = zeile == null ? edit.getPanelTitelNew() : edit.getPanelTitelEdit();
        // An empty form title falls back to the list's name plus the action, e.g. name "Artikel"
        // and a new row give "Artikel - " followed by the translated "hinzufuegen".
        if (titel.isEmpty()) {
            titel = config.getJtreeName() + " - " + controller.s(zeile == null ? "hinzufuegen" : "aendern");
        }
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this), titel);
        dialog.setModal(true);
        JButton speichern = new JButton(controller.s("speichern"));
        JButton abbrechen = new JButton(controller.s("abbrechen"));
        speichern.addActionListener(e -> {
            // Invalid input leaves the dialog open; the form has already shown why.
            if (!edit.sindEingabenKorrekt()) {
                return;
            }
            DataboxZeile ziel = zeile;
            // For a new entry the form's own row is used when it has one, otherwise a fresh one
            // from controller.newDto.
            if (ziel == null) {
                ziel = edit.getObj() != null ? edit.getObj() : controller.newDto();
            }
            edit.setGuiToObj(ziel);
            controller.getData().updateTabelle(config.getTabelleNummer(), ziel);
            // The dialog closes before the reload, so the list is read again with the saved row
            // and buttons and detail follow the new selection.
            dialog.dispose();
            neuLaden();
        });
        abbrechen.addActionListener(e -> dialog.dispose());
        // Enter in a form field clicks save, so it passes the same input check.
        edit.setEnterKeyListener(speichern::doClick);
        JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        knoepfe.add(speichern);
        knoepfe.add(abbrechen);
        dialog.add(edit.getPanel(), BorderLayout.CENTER);
        dialog.add(knoepfe, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        // The dialog is modal, so this call returns only after save or cancel has disposed it.
        dialog.setVisible(true);
    }

    /** Asks, naming each chosen row by the config's field, then deletes them. */
    private void loeschen() {
        // The rows are taken before asking, so the deletion acts on exactly the rows named in the
        // question.
        List<DataboxZeile> auswahl = getAuswahl();
        StringBuilder text = new StringBuilder(controller.s("wollen_sie_wirklich_folgende_objekte_loeschen"));
        for (DataboxZeile zeile : auswahl) {
            text.append("\n- ").append(zeile.get(config.getFeldNoDel()));
        }
        Object[] optionen = {controller.s("ja"), controller.s("nein")};
        int antwort = JOptionPane.showOptionDialog(this, text.toString(), controller.s("loeschen"),
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, optionen, optionen[1]);
        if (antwort != 0) {
            return;
        }
        for (DataboxZeile zeile : auswahl) {
            controller.getData().delete(config.getTabelleNummer(), zeile);
        }
        // One reload after all deletions refreshes the table, the buttons and the detail.
        neuLaden();
    }

    /** Reads the rows again and keeps nothing chosen. */
    public void neuLaden() {
        model.neuLaden();
        // Brings the buttons and the detail in line with the selection after the model is read
        // again.
        auswahlGeaendert();
    }
}
