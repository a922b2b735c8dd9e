/*
 * Registers version "1.01" of table 10006's columns: the timestamp columns plus field 2, which is
 * also the sort field, so rows sort by status.
 */
package quavalia;

import galribex.Controller;
import galribex.databox.tabelle.TabellenSortierungsFeld;

/** Layout and sorting of table 10006. */
final class ViewSetup10006 {

    static void setup(Controller controller, int tabNr, int nr) {
        ViewSetup.setup(controller, tabNr, nr, "1.01", spalten -> {
            ViewSetup.zeitstempel(spalten);
            spalten.addColumn(2, "status", 0, 250, 2, 0);
        }, "1.01", true, new TabellenSortierungsFeld(2, 0));
    }
}
