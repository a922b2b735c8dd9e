/*
 * Gives table 10000 its columns and its sorting through ViewSetup.setup under version 1.01, so a
 * stored layout is kept until that version string changes.
 */
package quavalia;

import galribex.Controller;
import galribex.databox.tabelle.TabellenSortierungsFeld;

/** Layout and sorting of table 10000. */
final class ViewSetup10000 {

    static void setup(Controller controller, int tabNr, int nr) {
        // Raising 1.01 here is what makes stored layouts be rebuilt with the column list below.
        ViewSetup.setup(controller, tabNr, nr, "1.01", spalten -> {
            ViewSetup.zeitstempel(spalten);
            spalten.addColumn(4, "bezeichnung", 2, 160, 2, 0);
            spalten.addColumn(6, "rechnungsdatum", 1, 100, 2, 3);
            spalten.addColumn(8, "nummer", 0, 100, 2, 0);
            spalten.addColumn(27, "status", 3, 100, 2, 0);
            spalten.addColumn(28, "kundennummer", 4, 100, 2, 0);
            spalten.addColumn(29, "name", 5, 160, 2, 0);
            spalten.addColumn(30, "vorname", -1, 120, 2, 0);
            spalten.addColumn(31, "strasse,_hausnummer", -1, 160, 2, 0);
            spalten.addColumn(32, "postleitzahl", -1, 80, 2, 0);
            spalten.addColumn(33, "ort", 6, 120, 2, 0);
            spalten.addColumn(34, "land", -1, 100, 2, 0);
            spalten.addColumn(35, "anrede", -1, 80, 2, 0);
            spalten.addColumn(36, "briefanrede", -1, 160, 2, 0);
            spalten.addColumn(37, "e-mail", -1, 160, 2, 0);
            spalten.addColumn(38, "telefon", -1, 120, 2, 0);
            spalten.addColumn(44, "netto", 7, 100, 4, 7);
            // The sorting is descending on field 6, the rechnungsdatum column, and has its own
            // version, so it can be reset apart from the columns.
            spalten.addColumn(45, "brutto", 8, 100, 4, 7);
        }, "1.01", false, new TabellenSortierungsFeld(6, 3));
    }
}
