package quavalia;

import java.util.function.Consumer;

import galribex.Controller;
import galribex.databox.tabelle.TabellenColumns;
import galribex.databox.tabelle.TabellenSortierung;
import galribex.databox.tabelle.TabellenSortierungsFeld;

/**
 * Stores the layout and the sorting of a table for one nr, each only when none is stored or the
 * stored one has another version. The ViewSetupNNNN classes give the columns of their table.
 */
final class ViewSetup {

    private ViewSetup() {
    }

    static void setup(Controller controller, int tabNr, int nr, String spaltenVersion, Consumer<TabellenColumns> spalten,
            String sortierungVersion, boolean aufsteigend, TabellenSortierungsFeld... felder) {
        TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, nr);
        if (tabellenColumns == null || !tabellenColumns.getVersion().equals(spaltenVersion)) {
            tabellenColumns = new TabellenColumns(tabNr, nr, spaltenVersion);
            spalten.accept(tabellenColumns);
            controller.getData().getTabellenSpalten().set(tabellenColumns);
        }
        TabellenSortierung sortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, nr);
        if (sortierung == null || !sortierung.getVersion().equals(sortierungVersion)) {
            sortierung = new TabellenSortierung(tabNr, nr, sortierungVersion, aufsteigend, felder);
            controller.getData().getTabellenSortierungen().set(sortierung);
        }
    }

    /** The layout of a table that no screen reads: its timestamps and one "bezeichnung". */
    static void setupEinfach(Controller controller, int tabNr, int nr) {
        setup(controller, tabNr, nr, "1.01", spalten -> {
            zeitstempel(spalten);
            spalten.addColumn(4, "bezeichnung", 0, 250, 2, 0);
        }, "1.01", true, new TabellenSortierungsFeld(4, 0));
    }

    /** The hidden create and update columns that most tables have. */
    static void zeitstempel(TabellenColumns spalten) {
        spalten.addColumn(0, "createtime", -1, 200, 2, 2);
        spalten.addColumn(0, "createdt", -1, 113, 2, 1);
        spalten.addColumn(2, "updatetime", -1, 200, 2, 2);
        spalten.addColumn(2, "updatedt", -1, 200, 2, 1);
    }
}
