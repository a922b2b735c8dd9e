package galribex.tmUtils;

import javax.swing.JComboBox;

/** Small helpers for numbers and combo boxes. */
public class TmUtils {

    /** The whole number of a text, or the default when it is none. */
    public static int pars(String text, int standard) {
        if (text == null) {
            return standard;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return standard;
        }
    }

    /** Chooses the text in the combo; a text it does not hold is added first. */
    @SuppressWarnings("unchecked")
    public static void setComboItem(String text, JComboBox combo) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (String.valueOf(combo.getItemAt(i)).equals(text)) {
                combo.setSelectedIndex(i);
                return;
            }
        }
        combo.addItem(text);
        combo.setSelectedItem(text);
    }

    /** The text typed into or chosen in a combo, "" when there is none. */
    public static String getComboValue(JComboBox combo) {
        Object wert = combo.isEditable() ? combo.getEditor().getItem() : combo.getSelectedItem();
        return wert == null ? "" : wert.toString();
    }
}
