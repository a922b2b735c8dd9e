/*
 * Registers version "1.01" of the customer table 1120's columns: timestamps and seventeen fields
 * from number to sex. It sorts on field 4, the number column, and the sort field repeats that
 * column's last argument 6.
 */
package quavalia;

import galribex.Controller;
import galribex.databox.tabelle.TabellenSortierungsFeld;

/** Layout and sorting of table 1120. */
final class ViewSetup1120 {

    static void setup(Controller controller, int tabNr, int nr) {
        ViewSetup.setup(controller, tabNr, nr, "1.01", spalten -> {
            ViewSetup.zeitstempel(spalten);
            spalten.addColumn(4, "nummer", 0, 90, 2, 6);
            spalten.addColumn(5, "anrede", 1, 80, 2, 0);
            spalten.addColumn(6, "name", 2, 200, 2, 0);
            // Of the seventeen fields, only six take a third argument from 0 to 5: number,
            // salutation, name, birth date, country and insurer. All the others take -1.
            spalten.addColumn(7, "name1", -1, 150, 2, 0);
            spalten.addColumn(8, "name2", -1, 150, 2, 0);
            spalten.addColumn(9, "geburtsdatum", 3, 100, 2, 3);
            spalten.addColumn(10, "geburtsort", -1, 120, 2, 0);
            spalten.addColumn(11, "beruf", -1, 120, 2, 0);
            spalten.addColumn(12, "sprache", -1, 100, 2, 0);
            spalten.addColumn(13, "land", 4, 100, 2, 0);
            spalten.addColumn(14, "krankenkasse", 5, 160, 2, 0);
            spalten.addColumn(15, "versicherungsnummer", -1, 130, 2, 0);
            spalten.addColumn(16, "bemerkung", -1, 200, 2, 0);
            spalten.addColumn(17, "zusatzfeld_1", -1, 120, 2, 0);
            spalten.addColumn(18, "zusatzfeld_2", -1, 120, 2, 0);
            spalten.addColumn(19, "zusatzfeld_3", -1, 120, 2, 0);
            spalten.addColumn(20, "geschlecht", -1, 90, 2, 0);
        }, "1.01", true, new TabellenSortierungsFeld(4, 6));
    }
}
