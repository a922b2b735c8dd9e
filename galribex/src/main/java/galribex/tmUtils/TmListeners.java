package galribex.tmUtils;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import galribex.einstellungen.IFeldListener;
import galribex.einstellungen.IListener;

/** Attaches listeners to fields of a form. */
public class TmListeners {

    /** Enter in the field fires the listener. */
    public static void initEnterListener(IListener listener, JTextField field) {
        field.addActionListener(e -> listener.aktion());
    }

    /** Each change of the field's text calls feldeGeaendert(modus). */
    public static void initListener(IFeldListener listener, JTextField field, int modus) {
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                listener.feldeGeaendert(modus);
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                listener.feldeGeaendert(modus);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                listener.feldeGeaendert(modus);
            }
        });
    }

    /** Each choice in the combo, and each change typed into an editable one, calls feldeGeaendert(modus). */
    public static void initListener(IFeldListener listener, JComboBox combo, int modus) {
        combo.addActionListener(e -> listener.feldeGeaendert(modus));
        Component editor = combo.getEditor().getEditorComponent();
        if (editor instanceof JTextField) {
            initListener(listener, (JTextField) editor, modus);
        }
    }
}
