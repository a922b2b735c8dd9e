package galribex.databox.tabelle;

import java.io.Serializable;

/** A field to sort by and its type (as in TabellenColumns). */
public class TabellenSortierungsFeld implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int feld;
    private final int typ;

    public TabellenSortierungsFeld(int feld, int typ) {
        this.feld = feld;
        this.typ = typ;
    }

    public int getFeld() {
        return feld;
    }

    public int getTyp() {
        return typ;
    }
}
