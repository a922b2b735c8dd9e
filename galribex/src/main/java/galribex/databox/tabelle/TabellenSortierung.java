/*
 * Orders table rows for List.sort: compare walks the sort fields in order, the first field whose
 * values differ decides, and the result is negated for descending. vergleiche compares types 6 and
 * 7 as BigDecimal when both values parse, otherwise as text ignoring case. tabNr and nr tie the
 * sorting to a layout; Data.TabellenSortierungen finds it by them.
 */
package galribex.databox.tabelle;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Comparator;

import galribex.databox.DataboxZeile;

/**
 * The stored sorting of a table layout: its fields in order, ascending or descending. Numbers and
 * amounts compare by value, everything else as text without case.
 */
public class TabellenSortierung implements Serializable, Comparator<DataboxZeile> {

    private static final long serialVersionUID = 1L;

    private final int tabNr;
    private final int nr;
    private final String version;
    private final boolean aufsteigend;
    private final TabellenSortierungsFeld[] felder;

    public TabellenSortierung(int tabNr, int nr, String version, boolean aufsteigend, TabellenSortierungsFeld[] felder) {
        this.tabNr = tabNr;
        this.nr = nr;
        this.version = version;
        this.aufsteigend = aufsteigend;
        this.felder = felder;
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

    @Override
    public int compare(DataboxZeile a, DataboxZeile b) {
        for (TabellenSortierungsFeld feld : felder) {
            int res = vergleiche(a.get(feld.getFeld()), b.get(feld.getFeld()), feld.getTyp());
            if (res != 0) {
                return aufsteigend ? res : -res;
            }
        }
        // Every field equal, or no fields at all, gives 0, so the stable List.sort keeps those
        // rows in their previous order.
        return 0;
    }

    static int vergleiche(String a, String b, int typ) {
        if (typ == 6 || typ == 7) {
            BigDecimal x = zahl(a);
            BigDecimal y = zahl(b);
            // If either value fails to parse, e.g. "1,50", both fall back to text, where "10"
            // sorts before "9".
            if (x != null && y != null) {
                return x.compareTo(y);
            }
        }
        return a.compareToIgnoreCase(b);
    }

    private static BigDecimal zahl(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
