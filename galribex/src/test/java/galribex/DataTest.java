/*
 * Tests the data store: that settings, rows, deletions and table layouts written through one
 * Controller are read back by a new one on the same data folder, that a table sorts descending
 * with texts and numbers kept apart, and that a combo table is built from keys, translated and
 * replaced when its version changes.
 */
package galribex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import galribex.databox.DataboxTabelle;
import galribex.databox.DataboxZeile;
import galribex.databox.Databox_Combobox;
import galribex.databox.tabelle.TabellenColumns;
import galribex.databox.tabelle.TabellenSortierung;
import galribex.databox.tabelle.TabellenSortierungsFeld;

class DataTest {

    @BeforeEach
    void datenordner() throws Exception {
        // Each test gets a fresh temporary data folder and German as language, so nothing stored
        // by an earlier test is read back.
        GalriBex.DATA_PFAD = Files.createTempDirectory("galribex").toString();
        GalriBex.ARGS_LANG = "de";
    }

    @Test
    void einstellungenZeilenUndLayoutUeberstehenEinenNeuenStart() {
        Controller controller = GalriBexTest.controller();
        controller.setEinstellung("waehrungszeichen", "€");
        DataboxZeile zeile = controller.newDto();
        zeile.set(2, "AOK");
        controller.getData().add(1134, zeile);
        DataboxZeile geloescht = controller.newDto();
        controller.getData().add(1134, geloescht);
        controller.getData().delete(1134, geloescht);
        TabellenColumns layout = new TabellenColumns(1134, 0, "1.03");
        layout.addColumn(2, "bezeichnung", 0, 220, 2, 0);
        controller.getData().getTabellenSpalten().set(layout);
        controller.getData().getTabellenSortierungen().set(new TabellenSortierung(1134, 0, "1.02", true,
                new TabellenSortierungsFeld[] {new TabellenSortierungsFeld(2, 0)}));

        // A second Controller on the same DATA_PFAD has to read everything from the files; the
        // test expects the writes above to be there without any closing call.
        Controller neu = GalriBexTest.controller();
        assertEquals("€", neu.getWaehrungszeichen());
        assertEquals(1, neu.getData().getTabelle(1134, 0).getZeilen().size());
        assertEquals("AOK", neu.getData().getTabelle(1134, 0).getZeilen().get(0).get(2));
        assertEquals("1.03", neu.getData().getTabellenSpalten().getTabellenColumnNachTabNr(1134, 0).getVersion());
        assertEquals("1.02", neu.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(1134, 0).getVersion());
        assertNull(neu.getData().getTabellenSpalten().getTabellenColumnNachTabNr(1134, 1));
        // The deleted row still used an id, so the next new id is expected to be the first row's
        // id plus 2.
        assertEquals(zeile.getId() + 2, neu.newDto().getId());
        // The installation record is expected to report exactly 1 start.
        assertEquals(1, neu.getData().getInstallation().getInstallation().getStarts());
    }

    @Test
    void sortierungNachZahlenUndAbsteigend() {
        DataboxTabelle tabelle = new DataboxTabelle(1);
        for (String wert : new String[] {"9", "10", "b", "A"}) {
            DataboxZeile zeile = new DataboxZeile(tabelle.getZeilen().size());
            zeile.set(1, wert);
            tabelle.getZeilen().add(zeile);
        }
        // Descending on field 1 with sort type 6: the expected order puts the texts first, "b"
        // before "A", then the numbers by value, 10 before 9, where text order would put "9"
        // first.
        tabelle.sortListe(new TabellenSortierung(1, 0, "1", false, new TabellenSortierungsFeld[] {new TabellenSortierungsFeld(1, 6)}));
        assertEquals(Arrays.asList("b", "A", "10", "9"), tabelle.getZeilen().stream().map(z -> z.get(1)).toList());
    }

    @Test
    void comboTabelleWirdAufgebautUndNeuUebersetzt() {
        Controller controller = GalriBexTest.controller();
        // With German as language, field 2 of the rows is expected to hold "Herr" and "Frau",
        // while field 1 keeps the key, as the filter below shows.
        Databox_Combobox.initTabelleCombo(controller, 10015, 0, "1.02", Arrays.asList("herr", "frau"));
        assertEquals(Arrays.asList("Frau", "Herr"), controller.getData().getTabelle(10015, 0).getZeilen().stream().map(z -> z.get(2)).sorted().toList());

        // Switching to Korean with the same version 1.02 is expected to rewrite the texts of the
        // stored rows without adding any, so two rows remain.
        GalriBex.ARGS_LANG = "ko";
        Controller koreanisch = GalriBexTest.controller();
        Databox_Combobox.initTabelleCombo(koreanisch, 10015, 0, "1.02", Arrays.asList("herr", "frau"));
        assertEquals(2, koreanisch.getData().getTabelle(10015, 0).getZeilen().size());
        assertEquals(koreanisch.s("herr"), koreanisch.getData().getTabelle(10015, 0).getZeilen().stream()
                .filter(z -> z.get(1).equals("herr")).findFirst().get().get(2));

        // A new version with one key replaces the list, leaving one row.
        Databox_Combobox.initTabelleCombo(koreanisch, 10015, 0, "1.03", Arrays.asList("herr"));
        assertEquals(1, koreanisch.getData().getTabelle(10015, 0).getZeilen().size());
    }
}
