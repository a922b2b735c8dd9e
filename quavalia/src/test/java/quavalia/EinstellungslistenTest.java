/*
 * End-to-end Swing tests of the settings lists for health insurers (table 1134) and designations
 * (table 10031), plus direct checks of DesignationEditPanel's default flag and of TmTabelle
 * filtering. The Gui helper drives real components. Buttons that open modal dialogs are clicked
 * through invokeLater so the test thread is not blocked, and conditions are polled on the event
 * thread with warte. The first test starts the application twice on the same data folder, to check
 * that rows and hidden columns survive a restart. The other tests build a MainApplication directly
 * on a fresh folder.
 */
package quavalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import galribex.Data;
import galribex.databox.DataboxZeile;
import galribex.databox.tabelle.TabellenModell;
import galribex.databox.tabelle.TmTabelle;
import galribex.einstellungen.miListe.DialogEinstellungenDict;
import galribex.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import quavalia.krankenkasse.KrankenkasseEditPanel;
import quavalia.settings.panel.DesignationEditPanel;

class EinstellungslistenTest {

    /**
     * Every window is closed after each test, so a dialog left open cannot be matched by the next
     * test's lookups.
     */
    @AfterEach
    void aufraeumen() throws Exception {
        Gui.schliesseAlles();
    }

    @Test
    void krankenkassenAnlegenAendernLoeschenSpaltenUndNeustart() throws Exception {
        // The folder is kept, so that the second start further down reads the same stored data.
        String ordner = Gui.neuerDatenordner();
        starte(ordner, "Fertig");
        JTable liste = oeffne("Krankenkassen");
        assertEquals(List.of("Bezeichnung", "Strasse, hausnummer", "Plz", "Ort", "E-mail", "Telefon"), koepfe(liste));

        druecke("Hinzufuegen");
        List<JTextField> felder = kasseFelder();
        // An empty name and a name of blanks must both be refused, each with a message mentioning
        // Bezeichnung. After OK on the message, the form stays open for the next attempt.
        for (String name : new String[] {"", "   "}) {
            Gui.edt(() -> felder.get(0).setText(name));
            druecke("Speichern");
            Gui.warteAuf(JOptionPane.class, p -> p.getMessage().toString().contains("Bezeichnung"));
            Gui.klicke("OK");
        }
        // Neither refused save may have written a row.
        assertEquals(0, kassen().size());
        Gui.edt(() -> fuelle(felder, "Zeta Kasse", "Weg 1", "10115", "Berlin", "Frau Z", "z@kasse.de", "030 1"));
        druecke("Speichern");
        warte(() -> liste.getRowCount() == 1);
        druecke("Hinzufuegen");
        List<JTextField> felder2 = kasseFelder();
        Gui.edt(() -> fuelle(felder2, "Alpha BKK", "Ring 5", "20095", "Hamburg", "Herr A", "a@bkk.de", "040 2"));
        druecke("Speichern");
        warte(() -> liste.getRowCount() == 2);
        // The list is ordered by name, so the insurer added second is shown first.
        assertEquals(List.of("Alpha BKK", "Zeta Kasse"), spalte0(liste));
        // Column 4 is the E-mail column, per the header list checked above.
        assertEquals("a@bkk.de", liste.getValueAt(0, 4));

        Gui.edt(() -> liste.setRowSelectionInterval(1, 1));
        druecke("Aendern");
        List<JTextField> felder3 = kasseFelder();
        assertEquals("Zeta Kasse", felder3.get(0).getText());
        // getObj of the open form must be the row being edited, whose field 2 holds the name.
        assertEquals("Zeta Kasse", Gui.warteAuf(KrankenkasseEditPanel.class, p -> true).getObj().get(2));
        Gui.edt(() -> felder3.get(0).setText("Beta Kasse"));
        druecke("Speichern");
        warte(() -> spalte0(liste).equals(List.of("Alpha BKK", "Beta Kasse")));

        Gui.edt(() -> liste.setRowSelectionInterval(0, 0));
        druecke("Loeschen");
        // The delete confirmation must list the name of the selected row.
        Gui.warteAuf(JOptionPane.class, p -> p.getMessage().toString().contains("Alpha BKK"));
        Gui.klicke("Ja");
        warte(() -> liste.getRowCount() == 1);

        druecke("Spalten ein/ausblenden");
        JCheckBoxMenuItem plz = Gui.warteAuf(JCheckBoxMenuItem.class, i -> i.getText().equals("Plz"));
        // Unchecking the Plz entry must hide that column in the open table at once.
        Gui.edt(plz::doClick);
        assertEquals(List.of("Bezeichnung", "Strasse, hausnummer", "Ort", "E-mail", "Telefon"), koepfe(liste));

        // After the restart, both the renamed remaining row and the hidden Plz column must come
        // back from the same folder.
        Gui.schliesseAlles();
        starte(ordner, "OK");
        JTable nachher = oeffne("Krankenkassen");
        assertEquals(List.of("Beta Kasse"), spalte0(nachher));
        assertEquals(List.of("Bezeichnung", "Strasse, hausnummer", "Ort", "E-mail", "Telefon"), koepfe(nachher));
        // Fields 2, 6, 7, 8, 10, 11 and 12 of the remaining row are compared with the values typed
        // in, in the order fuelle wrote them.
        DataboxZeile kasse = kassen().get(0);
        assertEquals(List.of("Beta Kasse", "Weg 1", "10115", "Berlin", "Frau Z", "z@kasse.de", "030 1"),
                List.of(kasse.get(2), kasse.get(6), kasse.get(7), kasse.get(8), kasse.get(10), kasse.get(11), kasse.get(12)));
    }

    @Test
    void bezeichnungenMitEnterUndEinemStandard() throws Exception {
        MainApplication app = bezeichnungsApp();
        JTable liste = oeffne("Bezeichnungen");
        // An empty name submitted with Enter is refused. After OK on the message, Abbrechen closes
        // the form and table 10031 stays empty.
        neueBezeichnung("", true);
        Gui.warteAuf(JOptionPane.class, p -> p.getMessage().toString().contains("Bezeichnung"));
        Gui.klicke("OK");
        Gui.klicke("Abbrechen");
        assertEquals(0, app.getData().getTabelle(10031, 0).getZeilen().size());

        neueBezeichnung("Rechnung", true);
        warte(() -> liste.getRowCount() == 1);
        neueBezeichnung("Gutschrift", true);
        warte(() -> liste.getRowCount() == 2);
        neueBezeichnung("Mahnung", false);
        warte(() -> liste.getRowCount() == 3);
        assertEquals(List.of("Gutschrift", "Mahnung", "Rechnung"), spalte0(liste));
        // Only one row may keep the default flag. Flagging Gutschrift cleared Rechnung, and
        // Mahnung was added without the flag.
        assertEquals(List.of("Ja", "Nein", "Nein"), spalte(liste, 1));
    }

    @Test
    void einStandardBleibtUndWirdGespeichert() throws Exception {
        MainApplication app = bezeichnungsApp();
        DataboxZeile a = zeile(app, 10031, 6, "A", 4, "J");
        DataboxZeile b = zeile(app, 10031, 6, "B", 4, "N");
        Gui.edt(() -> {
            DesignationEditPanel edit = new DesignationEditPanel(app);
            edit.setObjToGui(b);
            // Saving B and then A without changes must leave A as the only default.
            edit.setGuiToObj(b);
            edit.setObjToGui(a);
            edit.setGuiToObj(a);
        });
        assertEquals(List.of("J", "N"), List.of(a.get(4), b.get(4)));
        Gui.edt(() -> {
            DesignationEditPanel edit = new DesignationEditPanel(app);
            edit.setObjToGui(b);
            // Checking B's default box and saving B must clear A's flag in the same save.
            Gui.alle(edit, JCheckBox.class, c -> true).get(0).setSelected(true);
            edit.setGuiToObj(b);
        });
        assertEquals(List.of("N", "J"), List.of(a.get(4), b.get(4)));
        // The other row's cleared flag is saved at once, not only when the list saves the edited row.
        assertEquals("N", new Data().getTabelle(10031, 0).getZeilen().get(0).get(4));
    }

    @Test
    void textfilterGrenztDieListeEin() throws Exception {
        MainApplication app = bezeichnungsApp();
        for (String name : new String[] {"Rechnung", "Gutschrift", "Mahnung"}) {
            zeile(app, 10031, 6, name, 4, "N");
        }
        JTable liste = oeffne("Bezeichnungen");
        JTextField filter = Gui.warteAuf(JTextField.class, f -> SwingUtilities.getWindowAncestor(f) instanceof DialogEinstellungenDict);
        // The text filter ignores case, so "NUNG" keeps Mahnung and Rechnung and drops Gutschrift.
        Gui.edt(() -> filter.setText("NUNG"));
        assertEquals(List.of("Mahnung", "Rechnung"), spalte0(liste));
        Gui.edt(() -> filter.setText("xyz"));
        assertEquals(0, liste.getRowCount());
        // An empty filter lets all three rows through again.
        Gui.edt(() -> filter.setText(""));
        assertEquals(3, liste.getRowCount());
    }

    @Test
    void filterbedingungenMuessenAlleZutreffen() throws Exception {
        MainApplication app = bezeichnungsApp();
        // Field 3 and field 5 are set so that only "beide" meets both conditions added below.
        zeile(app, 10031, 6, "beide", 3, "7").set(5, "x");
        zeile(app, 10031, 6, "nur3", 3, "7").set(5, "y");
        zeile(app, 10031, 6, "nur5", 3, "8").set(5, "x");
        PanelEinstellungListe_Filter_BenDef filter = new PanelEinstellungListe_Filter_BenDef(app);
        JTable ohne = new JTable();
        JTable mit = new JTable();
        // With no conditions yet, the filter lets every row through.
        Gui.edt(() -> TmTabelle.setTabMod(app, 10031, 0, ohne, filter));
        assertEquals(3, ohne.getRowCount());
        filter.addBedingung(3, "7");
        filter.addBedingung(5, "x");
        // The one-element array lets the lambda run on the event thread hand the model back to the
        // test.
        TabellenModell[] model = new TabellenModell[1];
        Gui.edt(() -> model[0] = TmTabelle.setTabMod(app, 10031, 0, mit, filter));
        assertEquals(List.of("beide"), spalte0(mit));
        // The model's row at index 0 is the stored row itself, read through its field 6.
        assertEquals("beide", model[0].getObjNachIndex(0).get(6));
    }

    // ---- helpers

    private static void starte(String ordner, String knopf) throws Exception {
        // main runs on a background thread, so this thread stays free to click knopf. join then
        // waits at most 20 seconds for main to return.
        Thread main = Gui.imHintergrund(() -> QuavaLia.main(new String[] {"data=" + ordner, "lang=de"}));
        Gui.klicke(knopf);
        main.join(20000);
    }

    private static MainApplication bezeichnungsApp() throws Exception {
        Gui.neuerDatenordner();
        MainApplication[] app = new MainApplication[1];
        // The application is constructed on the event thread.
        Gui.edt(() -> app[0] = new MainApplication("tm06_kran", "V"));
        ViewSetup10031.setup(app[0], 10031, 0);
        return app[0];
    }

    private static DataboxZeile zeile(MainApplication app, int tabNr, int f1, String w1, int f2, String w2) {
        // Sets two fields of a new row and adds it to the table. The row is returned so a test can
        // set more fields afterwards, as the filter test does with field 5.
        DataboxZeile z = app.newDto();
        z.set(f1, w1);
        z.set(f2, w2);
        app.getData().add(tabNr, z);
        return z;
    }

    /** Opens a list from the Einstellungen menu and returns its table. */
    private static JTable oeffne(String eintrag) throws Exception {
        JMenu menu = Gui.warteAuf(JMenu.class, m -> m.getText().equals("Einstellungen"));
        for (Component c : menu.getMenuComponents()) {
            // The entry is clicked through invokeLater because it opens the list's dialog, which
            // would otherwise block this thread.
            if (((AbstractButton) c).getText().equals(eintrag)) {
                SwingUtilities.invokeLater(((AbstractButton) c)::doClick);
            }
        }
        // Only a table inside the settings dialog is accepted, not any table of the main window.
        return Gui.warteAuf(JTable.class, t -> SwingUtilities.getWindowAncestor(t) instanceof DialogEinstellungenDict);
    }

    /** Presses a button that may open a modal dialog, without waiting for it. */
    private static void druecke(String text) throws Exception {
        // Only enabled buttons outside the main frame match, so a button with the same label in
        // the main window is never pressed.
        AbstractButton knopf = Gui.warteAuf(AbstractButton.class, b -> text.equals(b.getText()) && b.isEnabled()
                && !(SwingUtilities.getWindowAncestor(b) instanceof javax.swing.JFrame));
        SwingUtilities.invokeLater(knopf::doClick);
    }

    private static void neueBezeichnung(String text, boolean standard) throws Exception {
        druecke("Hinzufuegen");
        DesignationEditPanel edit = Gui.warteAuf(DesignationEditPanel.class, p -> true);
        JTextField feld = Gui.alle(edit, JTextField.class, f -> true).get(0);
        Gui.edt(() -> {
            feld.setText(text);
            Gui.alle(edit, JCheckBox.class, c -> true).get(0).setSelected(standard);
        });
        // postActionEvent fires the name field's action, as Enter would, and that submits the form
        // without pressing Speichern.
        SwingUtilities.invokeLater(feld::postActionEvent);
    }

    private static List<JTextField> kasseFelder() throws Exception {
        KrankenkasseEditPanel edit = Gui.warteAuf(KrankenkasseEditPanel.class, p -> true);
        return Gui.alle(edit, JTextField.class, f -> true);
    }

    /** Name, street, postcode, city, contact, e-mail, phone (name 2 and country stay empty). */
    private static void fuelle(List<JTextField> felder, String... werte) {
        // Text field positions for the seven values in order; for example, the third value, the
        // postcode, goes into text field 3.
        int[] index = {0, 2, 3, 4, 6, 7, 8};
        for (int i = 0; i < werte.length; i++) {
            felder.get(index[i]).setText(werte[i]);
        }
    }

    private static List<DataboxZeile> kassen() {
        // Reads table 1134 through a new Data instance rather than through the running
        // application.
        return new Data().getTabelle(1134, 0).getZeilen();
    }

    private static List<String> koepfe(JTable t) throws Exception {
        return aufEdt(() -> {
            List<String> k = new ArrayList<>();
            for (int i = 0; i < t.getColumnCount(); i++) {
                k.add(t.getColumnName(i));
            }
            return k;
        });
    }

    private static List<String> spalte0(JTable t) throws Exception {
        return spalte(t, 0);
    }

    private static List<String> spalte(JTable t, int s) throws Exception {
        return aufEdt(() -> {
            List<String> w = new ArrayList<>();
            for (int i = 0; i < t.getRowCount(); i++) {
                w.add(String.valueOf(t.getValueAt(i, s)));
            }
            return w;
        });
    }

    private static <T> T aufEdt(Callable<T> code) throws Exception {
        // When already on the event thread, the code is called directly.
        if (SwingUtilities.isEventDispatchThread()) {
            return code.call();
        }
        List<T> ergebnis = new ArrayList<>();
        // Off the event thread, the result is passed back through a list, and checked exceptions
        // are wrapped as IllegalStateException.
        Gui.edt(() -> {
            try {
                ergebnis.add(code.call());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return ergebnis.get(0);
    }

    private static void warte(Callable<Boolean> bedingung) throws Exception {
        // Polls at most 200 times, 50 ms apart (about 10 seconds). The final assertion makes a
        // timeout fail the test.
        for (int i = 0; i < 200 && !aufEdt(bedingung); i++) {
            Thread.sleep(50);
        }
        assertTrue(aufEdt(bedingung));
    }
}
