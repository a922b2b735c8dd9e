/*
 * Checks the panels of the patients screen, each of which lists every distinct value of one
 * patient field with the number of patients holding it. The helpers write patient rows straight
 * into table 1120, start the application on the Swing event thread and read each panel's first
 * table back as a "value=count;" string keyed by tab title. Two tests drive the whole window and
 * its refresh button. The third builds one panel on a controller without a window and calls
 * loadData directly with a date range and a match text.
 */
package quavalia.patienten;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import galribex.Controller;
import galribex.Data;
import galribex.databox.DataboxZeile;
import galribex.tmUtils.TmDatum;
import quavalia.Gui;
import quavalia.MainApplication;

/**
 * JUnit applies this limit to each test method, so a hung event thread fails that test after 60
 * seconds.
 */
@Timeout(60)
class PatientenPanelTest {

    @AfterEach
    void aufraeumen() throws Exception {
        Gui.schliesseAlles();
    }

    /** Patient created at ts; werte are pairs of field and value. */
    private static void patient(Data data, String ts, Object... werte) {
        // Field 0 always gets the timestamp. The pairs must alternate an Integer field index and a
        // String value, or the casts throw ClassCastException.
        DataboxZeile z = new DataboxZeile(data.newId());
        z.set(0, ts);
        for (int i = 0; i < werte.length; i += 2) {
            z.set((Integer) werte[i], (String) werte[i + 1]);
        }
        data.add(1120, z);
    }

    private static String inhalt(FieldTablePanel panel) {
        // Reads only the first JTable in the panel, row by row in model order, so the expected
        // strings below also pin the sort order, with the empty value first.
        TableModel m = Gui.alle(panel, JTable.class, t -> true).get(0).getModel();
        StringBuilder s = new StringBuilder();
        for (int r = 0; r < m.getRowCount(); r++) {
            s.append(m.getValueAt(r, 0)).append('=').append(m.getValueAt(r, 1)).append(';');
        }
        return s.toString();
    }

    /** Title of each tab of the patients screen with its rows "value=count;". */
    private static Map<String, String> tabellen(MainApplication app) throws Exception {
        Map<String, String> tabellen = new TreeMap<>();
        // The search and the reads both run on the event thread.
        Gui.edt(() -> Gui.alle(app.getGui(), FieldTablePanel.class, p -> true).forEach(p -> tabellen.put(p.getTitle(), inhalt(p))));
        return tabellen;
    }

    private static MainApplication starte() throws Exception {
        MainApplication[] app = new MainApplication[1];
        Gui.edt(() -> app[0] = new MainApplication("tm06_kran", "V"));
        // An empty task queued behind the constructor returns only after the events queued ahead
        // of it have run.
        Gui.edt(() -> { });
        return app[0];
    }

    @Test
    void zeigtJedenWertMitAnzahlAuchDenLeerenUndAktualisiert() throws Exception {
        Gui.neuerDatenordner();
        Data data = new Data();
        patient(data, "2024-01-02 10:00:00.000", 5, "Herr", 10, "Berlin", 20, "m");
        patient(data, "2024-01-03 10:00:00.000", 5, "Herr", 10, "Berlin");
        patient(data, "2024-01-04 10:00:00.000", 5, "Frau", 20, "w");

        MainApplication app = starte();
        Map<String, String> t = tabellen(app);
        assertEquals(9, t.size());
        assertEquals("Frau=1;Herr=2;", t.get("Anrede"));
        // A patient without the field is counted under the empty value; here that is the third
        // patient, who has no field 10.
        assertEquals("=1;Berlin=2;", t.get("Geburtsort"));
        assertEquals("=1;m=1;w=1;", t.get("Geschlecht"));
        // No patient sets field 17, so all three fall under the empty value.
        assertEquals("=3;", t.get("Zusatzfeld 1"));

        // The new row goes into the running application's own data, and the tables pick it up only
        // after the click.
        patient(app.getData(), "2024-01-05 10:00:00.000", 5, "Frau", 20, "m", 17, "x");
        Gui.klicke("Aktualisieren");
        t = tabellen(app);
        assertEquals("Frau=2;Herr=2;", t.get("Anrede"));
        assertEquals("=1;m=2;w=1;", t.get("Geschlecht"));
        assertEquals("=3;x=1;", t.get("Zusatzfeld 1"));
    }

    @Test
    void ohnePatientenSindAlleTabellenLeerOhneFehler() throws Exception {
        Gui.neuerDatenordner();
        MainApplication app = starte();
        Gui.klicke("Aktualisieren");
        Map<String, String> t = tabellen(app);
        assertEquals(9, t.size());
        t.values().forEach(inhalt -> assertEquals("", inhalt));
        for (Window w : Window.getWindows()) {
            // Passes for any window that is not a JDialog or is not showing, so a visible dialog
            // fails the test.
            assertTrue(!(w instanceof JDialog) || !w.isShowing(), "Fehlerdialog");
        }
    }

    @Test
    void loadDataZaehltNurZeilenImZeitraumDieMatchEnthalten() throws Exception {
        Gui.neuerDatenordner();
        Controller controller = new Controller() {
            @Override
            public JFrame getGui() {
                return null;
            }
        };
        Data data = controller.getData();
        // Rows straddle both ends of the range. 9 March 23:59:59.999 and 21 March 00:00 fall
        // outside, while 10 March 00:00 and 20 March 23:59:59.999 fall inside, so the end day
        // counts in full. The row with an empty timestamp is not counted.
        patient(data, "2024-03-09 23:59:59.999", 5, "Herr", 6, "Meier");
        patient(data, "2024-03-10 00:00:00.000", 5, "Herr", 6, "Meier");
        patient(data, "2024-03-20 23:59:59.999", 5, "Frau", 6, "MEIER");
        patient(data, "2024-03-21 00:00:00.000", 5, "Frau", 6, "Meier");
        patient(data, "", 5, "Frau", 6, "Meier");
        patient(data, "2024-03-15 12:00:00.000", 5, "Frau", 6, "Schulz");

        FieldTablePanel panel = new FieldTablePanel(controller, "Anrede", 5, 1120, 0);
        panel.loadData(TmDatum.getDateFrom_String("10", "3", "2024"), TmDatum.getDateFrom_String("20", "3", "2024"), "meier");
        // The match ignores case, so "MEIER" on 20 March counts for Frau and 10 March counts for
        // Herr. Schulz on 15 March drops out.
        assertEquals("Frau=1;Herr=1;", inhalt(panel));
        panel.loadData(TmDatum.getDateFrom_String("10", "3", "2024"), TmDatum.getDateFrom_String("20", "3", "2024"), "");
        // An empty match text filters nothing, so Schulz adds the second Frau.
        assertEquals("Frau=2;Herr=1;", inhalt(panel));
    }
}
