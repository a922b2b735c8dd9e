/*
 * Registers version "1.01" of table 1111's columns: timestamps, number, a from date and a to date
 * each with hour and minute, salutation, two name parts, patient, status and purpose, sorted on
 * the from date in field 6.
 */
package quavalia;

import galribex.Controller;
import galribex.databox.tabelle.TabellenSortierungsFeld;

/** Layout and sorting of table 1111. */
final class ViewSetup1111 {

    static void setup(Controller controller, int tabNr, int nr) {
        ViewSetup.setup(controller, tabNr, nr, "1.01", spalten -> {
            ViewSetup.zeitstempel(spalten);
            spalten.addColumn(4, "nummer", 0, 90, 2, 6);
            spalten.addColumn(6, "von", 1, 90, 2, 3);
            spalten.addColumn(7, "stunde", 2, 60, 4, 6);
            spalten.addColumn(8, "minute", 3, 60, 4, 6);
            spalten.addColumn(10, "bis", 4, 90, 2, 3);
            spalten.addColumn(11, "stunde", 5, 60, 4, 6);
            spalten.addColumn(12, "minute", 6, 60, 4, 6);
            spalten.addColumn(15, "anrede", -1, 80, 2, 0);
            // The third argument does not follow call order: field 16 (name2) gets 8 and field 17
            // (name1) gets 7, so name1 comes first in that count.
            spalten.addColumn(16, "name2", 8, 150, 2, 0);
            spalten.addColumn(17, "name1", 7, 150, 2, 0);
            spalten.addColumn(18, "patient", -1, 150, 2, 0);
            spalten.addColumn(22, "status", 9, 100, 2, 0);
            spalten.addColumn(25, "terminzweck", -1, 150, 2, 0);
        }, "1.01", true, new TabellenSortierungsFeld(6, 3));
    }
}
