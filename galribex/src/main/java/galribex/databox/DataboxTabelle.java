package galribex.databox;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import galribex.Controller;
import galribex.databox.tabelle.TabellenSortierung;

/** The rows of one table number. */
public class DataboxTabelle implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int tabNr;
    private final List<DataboxZeile> zeilen = new ArrayList<>();

    public DataboxTabelle(int tabNr) {
        this.tabNr = tabNr;
    }

    public int getTabNr() {
        return tabNr;
    }

    public List<DataboxZeile> getZeilen() {
        return zeilen;
    }

    /** The rows themselves: a change to one is saved with Data.updateTabelle. */
    public List<DataboxZeile> getZeilenForUpdate() {
        return zeilen;
    }

    /** Sorts by the stored sorting of this table number and nr, if there is one. */
    public void sortListe(Controller controller, int tabNr, int nr) {
        sortListe(controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, nr));
    }

    public void sortListe(TabellenSortierung sortierung) {
        if (sortierung != null) {
            zeilen.sort(sortierung);
        }
    }
}
