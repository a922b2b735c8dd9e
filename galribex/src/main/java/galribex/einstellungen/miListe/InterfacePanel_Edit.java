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

    // The rest serve forms shown as tabs; a form that does not override them throws.

    default boolean isFormInitialisiert() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    default boolean tabEscFragen() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    default String tabFrageTitle() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    default String tabFrageMess() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    default boolean tabEscClickSave() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    default void tabEscClickCancel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    default void tabClose(int click) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
