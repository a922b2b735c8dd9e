package galribex.einstellungen.miListe;

import java.util.ArrayList;
import java.util.List;

import galribex.Controller;
import galribex.databox.DataboxZeile;

/** A user-defined filter of a list: a row passes when each condition's field equals its value. */
public class PanelEinstellungListe_Filter_BenDef {

    private final List<Integer> felder = new ArrayList<>();
    private final List<String> werte = new ArrayList<>();

    public PanelEinstellungListe_Filter_BenDef(Controller controller) {
    }

    public void addBedingung(int feld, String wert) {
        felder.add(feld);
        werte.add(wert);
    }

    public boolean passt(DataboxZeile zeile) {
        for (int i = 0; i < felder.size(); i++) {
            if (!zeile.get(felder.get(i)).equals(werte.get(i))) {
                return false;
            }
        }
        return true;
    }
}
