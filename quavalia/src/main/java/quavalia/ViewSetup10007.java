/*
 * Registers version "1.02" of the service catalog's columns: the timestamp columns, then code,
 * name, quantity, unit, price, net, tax rate, tax and gross, sorted by the service name in field
 * 5.
 */
package quavalia;

import galribex.Controller;
import galribex.databox.tabelle.TabellenSortierungsFeld;

/**
 * Layout and sorting of table 10007, the service catalog: the fields InvoiceEditPanel.createPosition
 * copies into a position.
 */
final class ViewSetup10007 {

    static void setup(Controller controller, int tabNr, int nr) {
        ViewSetup.setup(controller, tabNr, nr, "1.02", spalten -> {
            ViewSetup.zeitstempel(spalten);
            spalten.addColumn(17, "leistungscode", 0, 110, 2, 6);
            spalten.addColumn(5, "leistung", 1, 300, 2, 0);
            spalten.addColumn(11, "anzahl", 2, 70, 4, 7);
            spalten.addColumn(18, "einheit", 3, 90, 2, 0);
            spalten.addColumn(12, "preis", 4, 90, 4, 7);
            spalten.addColumn(16, "netto", 5, 90, 4, 7);
            // The third argument counts 0 to 6 over the other columns, but tax rate and tax take
            // -1 instead.
            spalten.addColumn(13, "umsatzsteuersatz", -1, 120, 4, 7);
            spalten.addColumn(14, "umsatzsteuer", -1, 110, 4, 7);
            spalten.addColumn(15, "brutto", 6, 90, 4, 7);
        }, "1.02", true, new TabellenSortierungsFeld(5, 0));
    }
}
