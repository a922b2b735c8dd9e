/*
 * Registers version "1.01" of table 1100's columns: timestamps, number, date, time, name and
 * active flag. It sorts on field 6, the date column, and the sort field repeats that column's last
 * argument 3.
 */
package quavalia;

import galribex.Controller;
import galribex.databox.tabelle.TabellenSortierungsFeld;

/** Layout and sorting of table 1100. */
final class ViewSetup1100 {

    static void setup(Controller controller, int tabNr, int nr) {
        ViewSetup.setup(controller, tabNr, nr, "1.01", spalten -> {
            ViewSetup.zeitstempel(spalten);
            spalten.addColumn(4, "nummer", 0, 90, 2, 6);
            spalten.addColumn(6, "datum", 1, 90, 2, 3);
            spalten.addColumn(7, "uhrzeit", 2, 70, 2, 0);
            spalten.addColumn(11, "name", 3, 220, 2, 0);
            spalten.addColumn(13, "aktiv", 4, 60, 2, 5);
        }, "1.01", true, new TabellenSortierungsFeld(6, 3));
    }
}
