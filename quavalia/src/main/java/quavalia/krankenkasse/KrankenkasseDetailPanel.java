/*
 * Shows one selected data row read-only in nine text fields with translated labels, and supplies
 * the settings a surrounding list panel uses to present that data. The constructor builds the
 * widgets, labels and clears them, then fills the shared config object. The list side later calls
 * showDataboxZeile with the current selection. The first row is stored in zeile and copied into
 * the fields, or the fields are cleared when nothing is selected. Editing is not done here:
 * getPanelEinstellung_Edit hands out a separate KrankenkasseEditPanel built on the same
 * controller.
 */
package quavalia.krankenkasse;

import java.util.List;

import javax.swing.JPanel;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import galribex.einstellungen.miListe.InterfacePanel_Edit;
import galribex.einstellungen.miListe.PanelEinstellungListe;
import galribex.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * Serves as the detail view of a settings list: getPanel returns this panel itself, getConfig
 * describes the list, and showDataboxZeile receives the selection.
 */
public final class KrankenkasseDetailPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

    /**
     * Supplies the translated label texts through s(key), and is passed on unchanged to every edit
     * panel this class creates.
     */
    private Controller controller;
    private PanelEinstellungListe tabelle;
    /**
     * Created once with the panel and filled only in the constructor, so getConfig always returns
     * this same configured instance.
     */
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
    /**
     * The row currently on display, or null when nothing is selected; resetView re-shows it after
     * clearing, so a reset keeps a selected row visible.
     */
    private DataboxZeile zeile;
    private boolean initialized = false;

    /** Creates new form KrankenkasseDetailPanel */
    public KrankenkasseDetailPanel(Controller controller) {
        // Must run first, because resetView writes to the labels and fields that initComponents
        // creates; before this call they are null.
        initComponents();

        // Assigned before resetView and setJtreeName, which both call controller.s; a null
        // controller fails with a NullPointerException on the next line.
        this.controller = controller;
        // zeile is still null here, so this only sets the translated labels and replaces the
        // generated placeholder texts such as "jTextField1" with empty fields.
        resetView();
        config.setJtreeName(this.controller.s("krankenkassen"));
        config.setJtreeIcon("16_16/caduceus16(2).png");
        // Table number and variant are handed to the list configuration as given; how they are
        // used is left to the list panel.
        config.setTabelleNummer(1134);
        config.setTabellenVariante(0);
        // Hides both filters and the list's own detail area, and allows only single selection,
        // which matches showDataboxZeile reading just the first selected row.
        config.setFilter1Hide(true);
        config.setFilter2Hide(true);
        config.setMultiSelect(false);
        config.setPanelDetailHide(true);
        // Passes column index 2, the same column that showZeile shows in bezeichnungField.
        config.setFeldNoDel(2);
        initialized = true;
    }

    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        // Builds a fresh edit panel on every call and keeps no reference to it, so no state is
        // shared between calls.
        return new KrankenkasseEditPanel(controller);
    }

    /** Zurücksetzen der View, View neu initialisieren - Labels Beschriften (für mehrsprachigkeit), Felder leeren */
    private void resetView() {
        // Each label gets the controller's text for a fixed key plus a colon; for example key
        // "plz" becomes the translated text followed by ":".
        bezeichnungLabel.setText(controller.s("bezeichnung") + ":");
        name2Label.setText(controller.s("name_2") + ":");
        strasseLabel.setText(controller.s("strasse,_hausnummer") + ":");
        plzLabel.setText(controller.s("plz") + ":");
        ortLabel.setText(controller.s("ort") + ":");
        landLabel.setText(controller.s("land") + ":");
        ansprechpartnerLabel.setText(controller.s("ansprechpartner") + ":");
        emailLabel.setText(controller.s("e-mail") + ":");
        telefonLabel.setText(controller.s("telefon") + ":");

        // Clears every field before zeile is shown again, so values from earlier content do not
        // linger in fields the row would leave alone.
        bezeichnungField.setText("");
        name2Field.setText("");
        strasseField.setText("");
        plzField.setText("");
        ortField.setText("");
        landField.setText("");
        ansprechpartnerField.setText("");
        emailField.setText("");
        telefonField.setText("");

        // Wenn noch eine Zeile vorhanden, daten werden Angezeigt
        if (zeile != null) {
            showZeile(zeile);
        }
    }

    /**
     * Copies fixed columns of the row into the fields: column 2 and columns 5 to 12, in order.
     * Columns 0, 1, 3 and 4 are not shown. A null row returns early and leaves the fields as they
     * are.
     */
    private void showZeile(DataboxZeile zeile) {
        if (zeile == null) {
            return;
        }
        bezeichnungField.setText(zeile.get(2));
        // Columns 5 to 12 map one to one onto the eight fields from name2Field down to
        // telefonField; for example, get(7) fills plzField and get(12) fills telefonField.
        name2Field.setText(zeile.get(5));
        strasseField.setText(zeile.get(6));
        plzField.setText(zeile.get(7));
        ortField.setText(zeile.get(8));
        landField.setText(zeile.get(9));
        ansprechpartnerField.setText(zeile.get(10));
        emailField.setText(zeile.get(11));
        telefonField.setText(zeile.get(12));
    }

    @Override
    public JPanel getPanel() {
        // Returns the panel itself, so the host embeds this instance directly and its field
        // contents stay visible there.
        return this;
    }

    @Override
    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    public void setPanelTabelle(PanelEinstellungListe tabelle) {
        // Stores the list panel handed in by the caller; the value is kept as given.
        this.tabelle = tabelle;
    }

    @Override
    public void showDataboxZeile(List list) {
        // Only the first element of the list counts. An empty list clears zeile, and a non-empty
        // list must hold a DataboxZeile at index 0, or the cast throws a ClassCastException.
        if (list.isEmpty()) {
            zeile = null;
        } else {
            zeile = (DataboxZeile) list.get(0);
        }
        // A null zeile (from an empty list or a null first element) goes through resetView and
        // clears the fields. Otherwise showZeile overwrites all nine fields directly without
        // clearing them first.
        if (zeile == null) {
            resetView();
        } else {
            showZeile(zeile);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates nine label and field pairs. Their declaration order matches the rows in the
        // layout below, and resetView and showZeile address each pair by name.
        bezeichnungLabel = new javax.swing.JLabel();
        bezeichnungField = new javax.swing.JTextField();
        name2Label = new javax.swing.JLabel();
        name2Field = new javax.swing.JTextField();
        strasseLabel = new javax.swing.JLabel();
        strasseField = new javax.swing.JTextField();
        plzLabel = new javax.swing.JLabel();
        plzField = new javax.swing.JTextField();
        ortLabel = new javax.swing.JLabel();
        ortField = new javax.swing.JTextField();
        landLabel = new javax.swing.JLabel();
        landField = new javax.swing.JTextField();
        ansprechpartnerLabel = new javax.swing.JLabel();
        ansprechpartnerField = new javax.swing.JTextField();
        emailLabel = new javax.swing.JLabel();
        emailField = new javax.swing.JTextField();
        telefonLabel = new javax.swing.JLabel();
        telefonField = new javax.swing.JTextField();

        // Placeholder texts from the form editor; the constructor's resetView replaces them before
        // the panel is shown.
        bezeichnungLabel.setText("jLabel1");

        // Every value field is set non-editable, so this panel only displays data; changes go
        // through the panel from getPanelEinstellung_Edit.
        bezeichnungField.setEditable(false);
        bezeichnungField.setText("jTextField1");

        name2Label.setText("jLabel2");

        name2Field.setEditable(false);
        name2Field.setText("jTextField2");

        strasseLabel.setText("jLabel3");

        strasseField.setEditable(false);
        strasseField.setText("jTextField3");

        plzLabel.setText("jLabel4");

        plzField.setEditable(false);
        plzField.setText("jTextField4");

        ortLabel.setText("jLabel5");

        ortField.setEditable(false);
        ortField.setText("jTextField5");

        landLabel.setText("jLabel6");

        landField.setEditable(false);
        landField.setText("jTextField6");

        ansprechpartnerLabel.setText("jLabel7");

        ansprechpartnerField.setEditable(false);
        ansprechpartnerField.setText("jTextField7");

        emailLabel.setText("jLabel8");

        emailField.setEditable(false);
        emailField.setText("jTextField8");

        telefonLabel.setText("jLabel9");

        telefonField.setEditable(false);
        telefonField.setText("jTextField9");

        // Horizontally there are two columns: the labels are right-aligned against each other, and
        // the fields have a preferred width of 420 and stretch up to Short.MAX_VALUE when the
        // panel widens.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(bezeichnungLabel)
                    .addComponent(name2Label)
                    .addComponent(strasseLabel)
                    .addComponent(plzLabel)
                    .addComponent(ortLabel)
                    .addComponent(landLabel)
                    .addComponent(ansprechpartnerLabel)
                    .addComponent(emailLabel)
                    .addComponent(telefonLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(bezeichnungField, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addComponent(name2Field, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addComponent(strasseField, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addComponent(plzField, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addComponent(ortField, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addComponent(landField, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addComponent(ansprechpartnerField, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addComponent(emailField, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addComponent(telefonField, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically each label sits on its field's baseline and the nine rows are stacked with a
        // related gap. The final container gap grows freely, so extra height collects below the
        // last row.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(bezeichnungLabel)
                    .addComponent(bezeichnungField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(name2Label)
                    .addComponent(name2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(strasseLabel)
                    .addComponent(strasseField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(plzLabel)
                    .addComponent(plzField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ortLabel)
                    .addComponent(ortField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(landLabel)
                    .addComponent(landField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ansprechpartnerLabel)
                    .addComponent(ansprechpartnerField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(emailLabel)
                    .addComponent(emailField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(telefonLabel)
                    .addComponent(telefonField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Widget fields from the form editor. Each value field has a matching label, and both are read
     * by resetView and showZeile.
     */
    private javax.swing.JTextField ansprechpartnerField;
    private javax.swing.JLabel ansprechpartnerLabel;
    private javax.swing.JTextField bezeichnungField;
    private javax.swing.JLabel bezeichnungLabel;
    private javax.swing.JTextField emailField;
    private javax.swing.JLabel emailLabel;
    private javax.swing.JTextField landField;
    private javax.swing.JLabel landLabel;
    private javax.swing.JTextField name2Field;
    private javax.swing.JLabel name2Label;
    private javax.swing.JTextField ortField;
    private javax.swing.JLabel ortLabel;
    private javax.swing.JTextField plzField;
    private javax.swing.JLabel plzLabel;
    private javax.swing.JTextField strasseField;
    private javax.swing.JLabel strasseLabel;
    private javax.swing.JTextField telefonField;
    private javax.swing.JLabel telefonLabel;
    // End of variables declaration//GEN-END:variables
}
