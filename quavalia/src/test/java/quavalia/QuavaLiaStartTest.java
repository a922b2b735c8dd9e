/*
 * Runs the program's startup end to end and checks what it shows and stores. Most tests give it a
 * fresh temporary data folder through Gui.neuerDatenordner and run QuavaLia.main on a background
 * daemon thread, so that the test thread can answer the modal dialogs the start opens. Stored
 * results are then read back through new Data objects. Tests that need an existing folder first
 * call ersterStart, which completes the setup wizard once. Two tests build a MainApplication
 * directly instead of running main. Global state changed by a test, such as the default locale or
 * the security manager, is restored in a finally block.
 */
package quavalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import galribex.Data;
import galribex.GalriBex;
import galribex.databox.tabelle.TabellenColumns;
import galribex.gui.wizard.DialogWizard;
import galribex.sprachen.SprachInfo;
import galribex.sprachen.SprachTabelle;
import quavalia.gui.LanguageDialog;

class QuavaLiaStartTest {

    /**
     * Disposes every window after each test, so that a later Gui.warteAuf, which scans all showing
     * windows, cannot match a frame or dialog left over from this test.
     */
    @AfterEach
    void aufraeumen() throws Exception {
        Gui.schliesseAlles();
    }

    /**
     * main blocks while a modal dialog is open, so it runs on its own thread; the test answers the
     * dialog and then joins that thread.
     */
    private static Thread starte(String... args) {
        return Gui.imHintergrund(() -> QuavaLia.main(args));
    }

    /** A first start with the wizard answered as it comes. */
    private static String ersterStart() throws Exception {
        String ordner = Gui.neuerDatenordner();
        Thread main = starte("data=" + ordner, "lang=de");
        // Presses "Fertig" without touching any field, so the wizard's values are accepted as they
        // are shown.
        Gui.klicke("Fertig");
        // join with a limit returns quietly on timeout; a start that hangs shows up later, when a
        // wait for a component runs out.
        main.join(10000);
        // Closes the main window of this first start, so that the caller's next start is the only
        // one showing.
        Gui.schliesseAlles();
        return ordner;
    }

    private static JFrame hauptfenster() throws Exception {
        // Takes the first showing menu bar and climbs to its root; the tests treat that as the
        // main frame.
        return (JFrame) SwingUtilities.getRoot(Gui.warteAuf(javax.swing.JMenuBar.class, m -> true));
    }

    @Test
    void ersterStartZeigtDenAssistentenUndLegtDenDatenordnerAn() throws Exception {
        String ordner = Gui.neuerDatenordner();
        Thread main = starte("data=" + ordner, "lang=de");

        // Takes the first empty text field inside a DialogWizard as the invoice prefix field; the
        // later check on "num.praefix.10000" reads back the "R-" typed here.
        JTextField praefix = Gui.warteAuf(JTextField.class, f -> SwingUtilities.getWindowAncestor(f) instanceof DialogWizard && f.getText().isEmpty());
        Gui.edt(() -> praefix.setText("R-"));
        Gui.klicke("Fertig");
        main.join(10000);

        assertTrue(hauptfenster().getTitle().startsWith("Tm06 kran V2.01.29"));
        // Each of these paths must exist in the data folder once the first start has finished.
        for (String datei : new String[] {"ARIALUNI.TTF", "Logo.png", "DATA102", "vorlagen/delivery", "vorlagen/delivery_screen", "vorlagen/delivery_file"}) {
            assertTrue(new File(ordner, datei).exists(), datei);
        }
        Data data = new Data();
        assertEquals("R-", data.getEinstellungen().getEinstellung("num.praefix.10000"));
        assertEquals("€", data.getEinstellungen().getEinstellung("waehrungszeichen"));
        assertNotNull(data.getEinstellungen().getEinstellung("es_dt"));
        // For every listed table number, layout 0 must have a stored column layout and a stored
        // sort order.
        for (int tabNr : new int[] {1100, 1110, 1111, 1120, 1134, 1140, 1141, 1142, 1143, 1144, 10000, 10001, 10005, 10006,
                10007, 10008, 10009, 10010, 10011, 10012, 10016, 10017, 10020, 10021, 10022, 10030, 10031, 10032, 10033}) {
            assertNotNull(data.getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, 0), "Layout " + tabNr);
            assertNotNull(data.getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, 0), "Sortierung " + tabNr);
        }
    }

    @Test
    void spaetereStartsZeigenDenSprachdialog() throws Exception {
        String ordner = ersterStart();

        Thread main = starte("data=" + ordner, "lang=de");
        Gui.klickeSpaeter("Abbrechen");
        main.join(10000);
        assertNull(new Data().getEinstellungen().getEinstellung("sprache"));
        Gui.schliesseAlles();

        main = starte("data=" + ordner, "lang=de");
        @SuppressWarnings("unchecked")
        JComboBox<SprachInfo> sprachen = Gui.warteAuf(JComboBox.class, c -> SwingUtilities.getWindowAncestor(c) instanceof LanguageDialog);
        // With lang=de and no stored language, the dialog is expected to preselect "de".
        assertEquals("de", ((SprachInfo) sprachen.getSelectedItem()).getCode());
        Gui.edt(() -> sprachen.setSelectedItem(SprachTabelle.get("ko")));
        // OK opens a confirmation message box, so the click is queued with invokeLater rather than
        // run through invokeAndWait, which would block the test thread.
        Gui.klickeSpaeter("OK");
        JOptionPane meldung = Gui.warteAuf(JOptionPane.class, p -> true);
        assertTrue(meldung.getMessage().toString().contains("Ihre spracheinstellungen sind gespeichert"));
        Gui.klicke("OK");
        main.join(10000);
        assertEquals("ko", new Data().getEinstellungen().getEinstellung("sprache"));
        Gui.schliesseAlles();

        main = starte("data=" + ordner, "lang=de");
        // The third start's cancel button is labelled in Korean, so the stored "ko" is expected to
        // win over the lang=de argument; the Korean title at 212 confirms this.
        Gui.klickeSpaeter("취소");
        main.join(10000);
        assertEquals("환자 관리 V2.01.29", hauptfenster().getTitle());
    }

    @Test
    void sprachmenueSpeichertUndLeertDieLayouts() throws Exception {
        Gui.neuerDatenordner();
        MainApplication app = new MainApplication("tm06_kran", "V");
        ViewSetup1100.setup(app, 1100, 0);
        // Menu index 2 is taken to be the language menu; the Korean entry is found by its exact
        // text.
        javax.swing.JMenu sprachen = app.getGui().getJMenuBar().getMenu(2);
        for (int i = 0; i < sprachen.getItemCount(); i++) {
            if (sprachen.getItem(i).getText().equals("Koreanisch (한국어)")) {
                SwingUtilities.invokeLater(sprachen.getItem(i)::doClick);
            }
        }
        JOptionPane meldung = Gui.warteAuf(JOptionPane.class, p -> true);
        String text = meldung.getMessage().toString();
        // The confirmation is expected in both the old and the new language.
        assertTrue(text.contains("Ihre spracheinstellungen sind gespeichert") && text.contains("언어 설정이 저장되었습니다"), text);
        Gui.klicke("OK");
        assertEquals("ko", app.getEinstellung("sprache"));
        assertTrue(new Data().getTabellenSpalten().getTabellenColumns().isEmpty());
        assertTrue(new Data().getTabellenSortierungen().getTabellenSortierungen().isEmpty());
    }

    @Test
    void langKoZeigtKoreanischeTexte() throws Exception {
        String ordner = Gui.neuerDatenordner();
        Thread main = starte("data=" + ordner, "lang=ko");
        // With lang=ko the wizard's finish button is already labelled in Korean.
        Gui.klicke("완료");
        main.join(10000);
        assertEquals("환자 관리 V2.01.29", hauptfenster().getTitle());
        assertEquals("파일", hauptfenster().getJMenuBar().getMenu(0).getText());
    }

    @Test
    void ohneSpracheWirdGefragtMitSystemspracheVorgewaehlt() throws Exception {
        String ordner = Gui.neuerDatenordner();
        Locale vorher = Locale.getDefault();
        // With no lang argument, the initial selection of the language question is expected to
        // follow the default locale, here Germany.
        Locale.setDefault(Locale.GERMANY);
        try {
            Thread main = starte("data=" + ordner);
            JOptionPane frage = Gui.warteAuf(JOptionPane.class, p -> true);
            assertEquals("de", ((SprachInfo) frage.getInitialSelectionValue()).getCode());
            Gui.klicke("OK");
            // After the language is answered, the start goes on to the wizard.
            Gui.klicke("Fertig");
            main.join(10000);
            assertEquals("de", GalriBex.ARGS_LANG);
        } finally {
            Locale.setDefault(vorher);
        }
    }

    @Test
    void nachEinemMonatEndetDieTestversion() throws Exception {
        String ordner = ersterStart();
        Calendar vor = Calendar.getInstance();
        vor.add(Calendar.MONTH, -1);
        vor.add(Calendar.DAY_OF_MONTH, -1);
        // Moves the stored "es_dt" value back one month and one day, written in the pattern the
        // program is expected to read.
        new Data().getEinstellungen().setEinstellung("es_dt", new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(vor.getTime()));

        boolean[] beendet = {false};
        SecurityManager vorher = System.getSecurityManager();
        // Allows every permission but turns an exit reached through Runtime.exit into a
        // SecurityException, recording it in beendet so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Only a call that has a java.lang.Runtime exit frame on its stack counts as the
                // program ending.
                if (StackWalker.getInstance().walk(s -> s.anyMatch(f -> f.getMethodName().equals("exit") && f.getClassName().equals("java.lang.Runtime")))) {
                    beendet[0] = true;
                    throw new SecurityException("exit");
                }
            }
        });
        try {
            Thread main = starte("data=" + ordner, "lang=de");
            Gui.klickeSpaeter("Abbrechen");
            JOptionPane meldung = Gui.warteAuf(JOptionPane.class, p -> true);
            assertTrue(meldung.getMessage().toString().startsWith("Demo v:"));
            assertFalse(beendet[0]);
            Gui.klicke("OK");
            main.join(10000);
            assertTrue(beendet[0]);
        } finally {
            System.setSecurityManager(vorher);
        }
    }

    @Test
    void layoutEinerAnderenVersionWirdErsetztDerGleichenBehalten() throws Exception {
        Gui.neuerDatenordner();
        MainApplication app = new MainApplication("tm06_kran", "V");
        // Stores a layout for view 1100 with version "0.9" before setup runs.
        app.getData().getTabellenSpalten().set(new TabellenColumns(1100, 0, "0.9"));
        ViewSetup1100.setup(app, 1100, 0);
        TabellenColumns neu = app.getData().getTabellenSpalten().getTabellenColumnNachTabNr(1100, 0);
        // Setup replaces the "0.9" layout with its own "1.01" layout, which has columns.
        assertEquals("1.01", neu.getVersion());
        assertFalse(neu.getSpalten().isEmpty());

        TabellenColumns eigene = new TabellenColumns(1100, 0, "1.01");
        app.getData().getTabellenSpalten().set(eigene);
        ViewSetup1100.setup(app, 1100, 0);
        // A stored layout whose version already is "1.01" is kept even though it has no columns.
        assertTrue(new Data().getTabellenSpalten().getTabellenColumnNachTabNr(1100, 0).getSpalten().isEmpty());
    }
}
