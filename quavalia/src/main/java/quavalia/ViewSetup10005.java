/*
 * Registers version "1.01" of table 10005's columns: the timestamp columns, then fields 6 and 4,
 * sorted by field 6. ViewSetup10031 reuses this same setup unchanged.
 */
package quavalia;

import galribex.Controller;
import galribex.databox.tabelle.TabellenSortierungsFeld;

/** Layout and sorting of table 10005. */
final class ViewSetup10005 {

    static void setup(Controller controller, int tabNr, int nr) {
        ViewSetup.setup(controller, tabNr, nr, "1.01", spalten -> {
            ViewSetup.zeitstempel(spalten);
            spalten.addColumn(6, "bezeichnung", 0, 250, 2, 0);
            spalten.addColumn(4, "standard", 1, 80, 2, 5);
        }, "1.01", true, new TabellenSortierungsFeld(6, 0));
    }
}
