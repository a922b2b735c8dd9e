package galribex.databox;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import galribex.Controller;
import galribex.GalriBex;
import galribex.tmUtils.TmTimestamp;
import galribex.tmUtils.TmUtils;

/** Lookup tables behind combo boxes: field 1 holds a key, field 2 its translated text. */
public class Databox_Combobox {

    /**
     * Sets up a lookup table. With keys, it is rebuilt from them when its stored version differs,
     * and its texts are translated into the current language on every start.
     */
    public static void initTabelleCombo(Controller controller, int tabNr, int nr, String version, List<String> keys) {
        String versionKey = "combo.version." + tabNr + "." + nr;
        if (!version.equals(controller.getEinstellung(versionKey))) {
            if (keys != null) {
                for (DataboxZeile alt : List.copyOf(controller.getData().getTabelle(tabNr, nr).getZeilen())) {
                    controller.getData().delete(tabNr, alt);
                }
                for (String key : keys) {
                    DataboxZeile zeile = controller.newDto();
                    zeile.set(0, TmTimestamp.getCurTimeStamp());
                    zeile.set(2, TmTimestamp.getCurTimeStamp());
                    zeile.set(1, key);
                    controller.getData().add(tabNr, zeile);
                }
            }
            controller.setEinstellung(versionKey, version);
        }
        if (keys != null) {
            GalriBex.translateDataboxTabelle(controller, tabNr, nr, 1, 2);
        }
    }

    /** Fills the combo with "" and each distinct value of the field. */
    @SuppressWarnings("unchecked")
    public static void fillComboAusDatabox(Controller controller, JComboBox combo, int tabNr, int nr, int feld) {
        Set<String> werte = new LinkedHashSet<>();
        werte.add("");
        for (DataboxZeile zeile : controller.getData().getTabelle(tabNr, nr).getZeilen()) {
            werte.add(zeile.get(feld));
        }
        combo.setModel(new DefaultComboBoxModel<>(werte.toArray()));
    }

    /** A value typed into the combo that the table does not hold yet joins it. */
    public static void saveComboToDataboxLookup(Controller controller, JComboBox combo, int tabNr, int nr, int feld) {
        String wert = TmUtils.getComboValue(combo);
        if (wert.trim().isEmpty()) {
            return;
        }
        for (DataboxZeile zeile : controller.getData().getTabelle(tabNr, nr).getZeilen()) {
            if (zeile.get(feld).equals(wert)) {
                return;
            }
        }
        DataboxZeile zeile = controller.newDto();
        zeile.set(0, TmTimestamp.getCurTimeStamp());
        zeile.set(2, TmTimestamp.getCurTimeStamp());
        zeile.set(feld, wert);
        controller.getData().add(tabNr, zeile);
    }
}
