/*
 * A GridBag form with one labelled text field for each field number in felder, used to edit one
 * table row. setObjToGui copies the row into the inputs, converting the fields listed in
 * betragFelder through TmBetrag. setGuiToObj writes the inputs back, along with the creation time
 * in column 0 and a save time in column 2. sindEingabenKorrekt checks only that the first input is
 * not blank. Subclasses supply the field numbers, label keys and amount fields.
 */
package quavalia.app.settings.lists.invoice;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.einstellungen.IListener;
import galribex.einstellungen.miListe.InterfacePanel_Edit;
import galribex.gui.FehlerMeldungController;
import galribex.tmUtils.TmBetrag;
import galribex.tmUtils.TmListeners;
import galribex.tmUtils.TmTimestamp;

/**
 * An edit form of one text field per field of the row, labelled by its key; amount fields show and
 * take amounts. The first field must not be empty.
 */
abstract class FelderEditPanel extends JPanel implements InterfacePanel_Edit {

    final Controller controller;
    private final int[] felder;
    private final String[] keys;
    /**
     * Holds field numbers, not input indexes, whose values are converted between the stored form
     * and the displayed amount form.
     */
    private final int[] betragFelder;
    private final JTextField[] eingaben;
    /**
     * Starts as the time the form was built, which serves new rows; setObjToGui replaces it with a
     * row's stored creation time.
     */
    private String erstellt = TmTimestamp.getCurTimeStamp();

    /**
     * keys is read by the same index as felder, so it needs at least felder.length entries; the
     * inputs are sized by felder.
     */
    FelderEditPanel(Controller controller, int[] felder, String[] keys, int... betragFelder) {
        super(new GridBagLayout());
        this.controller = controller;
        this.felder = felder;
        this.keys = keys;
        this.betragFelder = betragFelder;
        eingaben = new JTextField[felder.length];
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(4, 6, 4, 6);
        // Row i of the layout holds the right-aligned label and the left-aligned input for
        // felder[i].
        for (int i = 0; i < felder.length; i++) {
            eingaben[i] = new JTextField(25);
            gbc.gridy = i;
            gbc.gridx = 0;
            gbc.anchor = GridBagConstraints.EAST;
            add(new JLabel(controller.s(keys[i]) + ":"), gbc);
            gbc.gridx = 1;
            gbc.anchor = GridBagConstraints.WEST;
            add(eingaben[i], gbc);
        }
    }

    private boolean istBetrag(int feld) {
        for (int b : betragFelder) {
            if (b == feld) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setObjToGui(DataboxZeile zeile) {
        // A row that already has a creation time keeps it; an empty column 0 leaves the form's own
        // timestamp in place.
        if (!zeile.get(0).isEmpty()) {
            erstellt = zeile.get(0);
        }
        for (int i = 0; i < felder.length; i++) {
            String wert = zeile.get(felder[i]);
            eingaben[i].setText(istBetrag(felder[i]) ? TmBetrag.dbToGui(controller, wert) : wert);
        }
    }

    /** Column 0 keeps the creation time; column 2 gets it on the first save, later the current time. */
    @Override
    public void setGuiToObj(DataboxZeile zeile) {
        zeile.set(0, erstellt);
        zeile.set(2, zeile.get(2).isEmpty() ? erstellt : TmTimestamp.getCurTimeStamp());
        for (int i = 0; i < felder.length; i++) {
            String text = eingaben[i].getText();
            // Amount inputs are parsed without throwing and stored in database form; all other
            // inputs are stored exactly as typed, untrimmed.
            zeile.set(felder[i], istBetrag(felder[i])
                    ? TmBetrag.parseGuiToTmbetrag_OhneException(controller, text).getTmbetragToDb() : text);
        }
    }

    @Override
    public boolean sindEingabenKorrekt() {
        FehlerMeldungController fehler = new FehlerMeldungController(controller);
        // The text is trimmed before the check, so spaces alone count as empty; the first label's
        // text names the field in the error message.
        if (eingaben[0].getText().trim().isEmpty()) {
            fehler.addFehlerLeeresFeld(controller.s(keys[0]));
        }
        if (fehler.istFehlerhaft()) {
            fehler.showFehlermeldung();
            return false;
        }
        return true;
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public String getPanelTitelEdit() {
        return "";
    }

    @Override
    public String getPanelTitelNew() {
        return "";
    }

    @Override
    public DataboxZeile getObj() {
        return null;
    }

    @Override
    public void setEnterKeyListener(IListener listener) {
        // Enter in any of the inputs fires the given listener.
        for (JTextField eingabe : eingaben) {
            TmListeners.initEnterListener(listener, eingabe);
        }
    }

    @Override
    public void feldeGeaendert(int modus) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
