/*
 * Tests the static start-up state of GalriBex: reading the arguments, choosing the language, the
 * Korean texts with their German fallback, and the test-version switch.
 */
package galribex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GalriBexTest {

    /**
     * Builds a Controller with no window, for tests that need data and texts but no GUI.
     */
    static Controller controller() {
        return new Controller() {
            @Override
            public JFrame getGui() {
                return null;
            }
        };
    }

    @BeforeEach
    void zuruecksetzen() throws Exception {
        // Resets every static start-up field before each test, since parseArgs and selectLang
        // change them and they outlive a test.
        GalriBex.DATA_PFAD = Files.createTempDirectory("galribex").toString();
        GalriBex.ARGS_LANG = "en";
        GalriBex.ARGS_LANG_GESETZT = false;
        GalriBex.DEMO_PRO = "";
        GalriBex.UWP_START = false;
        GalriBex.DATA_PFAD_CUSTOM = false;
    }

    @Test
    void parseArgsNimmtDieArgumenteAuf() {
        // The expected lang is ko, the later of LANG=fr and lang=ko; uwp=1 is expected to set the
        // UWP start.
        GalriBex.parseArgs(new String[] {"LANG=fr", "data=/tmp/a", "demo=x", "uwp=1", "lang=ko"}, "prog");
        assertEquals("ko", GalriBex.ARGS_LANG);
        assertTrue(GalriBex.ARGS_LANG_GESETZT);
        assertEquals("/tmp/a", GalriBex.DATA_PFAD);
        assertTrue(GalriBex.DATA_PFAD_CUSTOM);
        assertEquals("x", GalriBex.DEMO_PRO);
        assertTrue(GalriBex.isUwpStart());
    }

    @Test
    void parseArgsNimmtNurDieErstenZweiTeileUndUebergehtLeereWerte() {
        // data=a=b is expected to give a, dropping all after the second '='; an empty lang= leaves
        // English and the flag false.
        GalriBex.parseArgs(new String[] {"data=a=b", "lang="}, "prog");
        assertEquals("a", GalriBex.DATA_PFAD);
        assertEquals("en", GalriBex.ARGS_LANG);
        assertFalse(GalriBex.ARGS_LANG_GESETZT);
    }

    @Test
    void gespeicherteSpracheGehtDemLangArgumentVor() {
        GalriBex.ARGS_LANG = "de";
        GalriBex.ARGS_LANG_GESETZT = true;
        GalriBex.selectLang(Arrays.asList("en", "de", "ko"), true);
        assertEquals("de", GalriBex.ARGS_LANG);

        // Once a language is stored as a setting, selectLang is expected to take it over the lang
        // argument de.
        controller().getData().getEinstellungen().setEinstellung("sprache", "ko");
        GalriBex.selectLang(Arrays.asList("en", "de", "ko"), true);
        assertEquals("ko", GalriBex.ARGS_LANG);
    }

    @Test
    void koreanischerTextUndDeutscherErsatz() {
        Controller controller = controller();
        assertEquals("언어", controller.s("sprachen", "ko"));
        assertEquals("Programm beenden", controller.s("programm_beenden", "de"));
        assertEquals("Gibt es nicht", controller.s("gibt_es_nicht", "ko"));
    }

    @Test
    void einDemoWertMachtDieTestversion() {
        GalriBex.parseArgs(new String[] {"demo=demo"}, "prog");
        assertEquals(!Controller.isMacOs(), GalriBex.istTestVersion(null));
    }
}
