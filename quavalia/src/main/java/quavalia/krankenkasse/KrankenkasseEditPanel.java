/*
 * A Swing form with nine captioned text fields, each tied to one column of a DataboxZeile: index 2
 * for Bezeichnung and indices 5 to 12 for the other fields in screen order. The constructor builds
 * the components, sets captions through the controller and clears the placeholder texts.
 * setObjToGui fills the fields from a row and remembers that row for getObj. setGuiToObj writes
 * the field texts into whatever row it is given. sindEingabenKorrekt is the only check on input:
 * it rejects a blank Bezeichnung and shows the error message itself.
 */
package quavalia.krankenkasse;

import javax.swing.JPanel;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.einstellungen.IListener;
import galribex.einstellungen.miListe.InterfacePanel_Edit;
import galribex.gui.FehlerMeldungController;
import galribex.tmUtils.TmListeners;

/**
 * Edit form for the same row columns that KrankenkasseDetailPanel displays. It copies values
 * between its text fields and a DataboxZeile by column index.
 */
public final class KrankenkasseEditPanel extends JPanel implements InterfacePanel_Edit {

    /**
     * Kept for sindEingabenKorrekt, which builds its error controller from it and reads the
     * Bezeichnung caption through it on every call.
     */
    private Controller controller;
    /**
     * The last non-null row passed to setObjToGui, and the value getObj returns. It stays null
     * until such a call, and setGuiToObj never changes it.
     */
    private DataboxZeile zeile;

    private boolean initialized = false;

    /** Creates new form KrankenkasseEditPanel */
    public KrankenkasseEditPanel(Controller controller) {
        // Must come before the caption and field assignments below, which need the components it
        // creates.
        initComponents();
        // The captions below read from the constructor parameter, so only the later validation
        // calls depend on this field.
        this.controller = controller;

        // Same translation keys as the detail panel, so both panels show identical captions for
        // each column.
        bezeichnungLabel.setText(controller.s("bezeichnung") + ":");
        name2Label.setText(controller.s("name_2") + ":");
        // Street and house number share one translation key and one field, which maps to the
        // single column at index 6.
        strasseLabel.setText(controller.s("strasse,_hausnummer") + ":");
        // The postal code is handled as free text, the same as every other field;
        // sindEingabenKorrekt checks neither its format nor its length.
        plzLabel.setText(controller.s("plz") + ":");
        ortLabel.setText(controller.s("ort") + ":");
        landLabel.setText(controller.s("land") + ":");
        ansprechpartnerLabel.setText(controller.s("ansprechpartner") + ":");
        emailLabel.setText(controller.s("e-mail") + ":");
        telefonLabel.setText(controller.s("telefon") + ":");

        // Clears the form editor's placeholder texts. Otherwise "jTextField1" and the like would
        // stay in the fields. setGuiToObj would then write them into the row, and the Bezeichnung
        // check would pass on a placeholder.
        bezeichnungField.setText("");
        name2Field.setText("");
        strasseField.setText("");
        plzField.setText("");
        ortField.setText("");
        landField.setText("");
        ansprechpartnerField.setText("");
        emailField.setText("");
        telefonField.setText("");

        // Wenn noch eine daten, dann werden diese hier gefüllt
        if (zeile != null) {
            setObjToGui(zeile);
        }
        initialized = true;
    }

    /**
     * The panel returns itself, so the caller places this instance directly into its own
     * container.
     */
    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public void tabClose(int index) {
        throw new UnsupportedOperationException("Not supported yet.");

    }

    @Override
    public boolean isFormInitialisiert() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getPanelTitelEdit() {
        // Both titles are empty strings, so no title text is supplied for editing or for creating.
        return "";
    }

    @Override
    public String getPanelTitelNew() {
        return "";
    }

    @Override
    public boolean tabEscFragen() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String tabFrageTitle() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String tabFrageMess() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean tabEscClickSave() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void tabEscClickCancel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void feldeGeaendert(int modus) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * A null row is ignored, so both the fields and the stored row keep their previous contents.
     * Columns 0, 1, 3 and 4 are neither read nor shown. For example, a row whose get(2) is "AOK"
     * puts "AOK" into the Bezeichnung field.
     */
    @Override
    public void setObjToGui(DataboxZeile zeile) {
        if (zeile == null) {
            return;
        }
        // The row is stored before the fields are filled, so getObj returns this same instance. A
        // caller that passes it back to setGuiToObj updates the row that was loaded.
        this.zeile = zeile;
        bezeichnungField.setText(zeile.get(2));
        name2Field.setText(zeile.get(5));
        strasseField.setText(zeile.get(6));
        plzField.setText(zeile.get(7));
        ortField.setText(zeile.get(8));
        landField.setText(zeile.get(9));
        ansprechpartnerField.setText(zeile.get(10));
        emailField.setText(zeile.get(11));
        telefonField.setText(zeile.get(12));
    }

    /**
     * The row must be non-null, because the first set call on a null argument throws a
     * NullPointerException. Texts are stored untrimmed even though validation trims them: " AOK "
     * passes the check and is written with its spaces. Columns 0, 1, 3 and 4 keep whatever values
     * the row already held.
     */
    @Override
    public void setGuiToObj(DataboxZeile zeile) {
        // Must use the same index as setObjToGui for the same field, or a save-and-reload round
        // trip moves values between columns.
        zeile.set(2, bezeichnungField.getText());
        zeile.set(5, name2Field.getText());
        zeile.set(6, strasseField.getText());
        zeile.set(7, plzField.getText());
        zeile.set(8, ortField.getText());
        zeile.set(9, landField.getText());
        zeile.set(10, ansprechpartnerField.getText());
        zeile.set(11, emailField.getText());
        zeile.set(12, telefonField.getText());
    }

    /**
     * This returns the row from the last non-null setObjToGui call, or null if there was none. The
     * row passed to setGuiToObj is returned only when it is that same instance.
     */
    @Override
    public DataboxZeile getObj() {
        return zeile;
    }

    /**
     * A new error controller is created on each call, so errors from an earlier check never carry
     * over. Only Bezeichnung is required; the other eight fields may be empty.
     */
    @Override
    public boolean sindEingabenKorrekt() {
        // Fehler ume Attribute anlegen
        FehlerMeldungController fehlerController = new FehlerMeldungController(controller);
        // Trimming first makes whitespace-only input count as empty. For example, "   " trims to
        // "" and is reported, while " AOK " passes.
        if (bezeichnungField.getText().trim().isEmpty()) {
            // The error uses the same translation key as the Bezeichnung label, so the message
            // names the field with the caption the user sees, without the trailing colon.
            fehlerController.addFehlerLeeresFeld(controller.s("bezeichnung"));
        }

        // Wenn alles OK
        if (fehlerController.istFehlerhaft()) {
            // The message is shown here, before returning false, so the caller only needs to stop
            // and must not show its own error for the same check.
            fehlerController.showFehlermeldung();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setEnterKeyListener(IListener listener) {
        // The same listener goes on all nine fields, so pressing Enter in any of them triggers it.
        // A field added to the form needs its own line here to behave the same.
        TmListeners.initEnterListener(listener, bezeichnungField);
        TmListeners.initEnterListener(listener, name2Field);
        TmListeners.initEnterListener(listener, strasseField);
        TmListeners.initEnterListener(listener, plzField);
        TmListeners.initEnterListener(listener, ortField);
        TmListeners.initEnterListener(listener, landField);
        TmListeners.initEnterListener(listener, ansprechpartnerField);
        TmListeners.initEnterListener(listener, emailField);
        TmListeners.initEnterListener(listener, telefonField);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Each label and text field is created here as a pair, in screen order. The constructor
        // then replaces the placeholder texts set below with translated captions and empty field
        // contents.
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

        bezeichnungLabel.setText("jLabel1");

        bezeichnungField.setText("jTextField1");

        name2Label.setText("jLabel2");

        name2Field.setText("jTextField2");

        strasseLabel.setText("jLabel3");

        strasseField.setText("jTextField3");

        plzLabel.setText("jLabel4");

        plzField.setText("jTextField4");

        ortLabel.setText("jLabel5");

        ortField.setText("jTextField5");

        landLabel.setText("jLabel6");

        landField.setText("jTextField6");

        ansprechpartnerLabel.setText("jLabel7");

        ansprechpartnerField.setText("jTextField7");

        emailLabel.setText("jLabel8");

        emailField.setText("jTextField8");

        telefonLabel.setText("jLabel9");

        telefonField.setText("jTextField9");

        // The layout is placed on the panel itself, so getPanel hands out the finished form with
        // nothing else to add.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Two columns are laid out side by side. The labels are right-aligned so their colons line
        // up next to the fields. Each field starts at a preferred width of 420 and can stretch up
        // to Short.MAX_VALUE when the panel widens.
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
        // Each label and its field share a baseline-aligned row, with related-size gaps between
        // rows. The final container gap can grow without limit, so extra height collects below the
        // last row and the rows stay at the top.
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
     * These are the generated component fields. Each caption and field pair is assigned only in
     * initComponents, and the constructor and the mapping methods use them afterwards.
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
