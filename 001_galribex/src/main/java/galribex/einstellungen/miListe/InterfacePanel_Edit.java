package galribex.einstellungen.miListe;

import javax.swing.JPanel;

import galribex.databox.DataboxZeile;
import galribex.einstellungen.IFeldListener;
import galribex.einstellungen.IListener;

/**
 * The edit form of a row of a list. The list calls getPanel, the titles, setObjToGui, setGuiToObj,
 * sindEingabenKorrekt, getObj and setEnterKeyListener; the rest serve forms shown as tabs.
 */
public interface InterfacePanel_Edit extends IFeldListener {

    JPanel getPanel();

    String getPanelTitelEdit();

    String getPanelTitelNew();

    /** Shows the row in the form. */
    void setObjToGui(DataboxZeile zeile);

    /** Writes the form into the row. */
    void setGuiToObj(DataboxZeile zeile);

    /** True when the input may be saved; otherwise the form has shown why not. */
    boolean sindEingabenKorrekt();

    /** The form's own row, or null: then the list takes a new row for a new entry. */
    DataboxZeile getObj();

    /** The listener fires on Enter in the form's fields. */
    void setEnterKeyListener(IListener listener);

    boolean isFormInitialisiert();

    boolean tabEscFragen();

    String tabFrageTitle();

    String tabFrageMess();

    boolean tabEscClickSave();

    void tabEscClickCancel();

    void tabClose(int click);
}
