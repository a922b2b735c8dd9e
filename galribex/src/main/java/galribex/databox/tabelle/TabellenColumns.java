package galribex.databox.tabelle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The stored layout of a table: its columns with the field they show, the header key, the
 * position (-1 hidden), width, alignment (SwingConstants) and type (0 text, 1 date of a timestamp,
 * 2 time of a timestamp, 3 date, 5 J/N, 6 number, 7 amount).
 */
public class TabellenColumns implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int tabNr;
    private final int nr;
    private final String version;
    private final List<Spalte> spalten = new ArrayList<>();

    public TabellenColumns(int tabNr, int nr, String version) {
        this.tabNr = tabNr;
        this.nr = nr;
        this.version = version;
    }

    public void addColumn(int feld, String headerKey, int position, int breite, int ausrichtung, int typ) {
        spalten.add(new Spalte(feld, headerKey, position, breite, ausrichtung, typ));
    }

    public int getTabNr() {
        return tabNr;
    }

    public int getNr() {
        return nr;
    }

    public String getVersion() {
        return version;
    }

    public List<Spalte> getSpalten() {
        return spalten;
    }

    /** One column of a layout. */
    public static class Spalte implements Serializable {

        private static final long serialVersionUID = 1L;

        public final int feld;
        public final String headerKey;
        public int position;
        public int breite;
        public final int ausrichtung;
        public final int typ;

        Spalte(int feld, String headerKey, int position, int breite, int ausrichtung, int typ) {
            this.feld = feld;
            this.headerKey = headerKey;
            this.position = position;
            this.breite = breite;
            this.ausrichtung = ausrichtung;
            this.typ = typ;
        }
    }
}
