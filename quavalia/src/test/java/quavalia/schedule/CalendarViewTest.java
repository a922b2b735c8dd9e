/*
 * Checks the calendar tab's grid in day and week views against appointments and their occupancies
 * written straight into the application's data. Each test starts from a new data folder and adds
 * appointments to table 1100 and occupancies to table 1111. Each occupancy points to its
 * appointment's id in field 29. The setup then switches every tabbed pane to the calendar tab and
 * jumps to today. Cells are read through the grid's value, rectangle and tooltip at a row and
 * column, with row 0 holding headers and column 0 the appointment numbers.
 */
package quavalia.schedule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import quavalia.Gui;
import quavalia.MainApplication;
import quavalia.app.schedule.grid.GridCell;
import quavalia.app.schedule.grid.GridPanel;

import galribex.databox.DataboxZeile;
import galribex.tmUtils.TmDatum;

class CalendarViewTest {

    private final LocalDate heute = LocalDate.now();
    /** Monday two weeks on: no occupancy of the day data reaches it. */
    private final LocalDate montag = heute.with(DayOfWeek.MONDAY).plusDays(14);
    private MainApplication app;
    private GridPanel grid;

    @BeforeEach
    void start() throws Exception {
        Gui.neuerDatenordner();
        Gui.edt(() -> app = new MainApplication("tm06_kran", "V"));
        // "J" marks an appointment active. Appointment 4712, marked "N", carries occupancies today
        // and on montag's Thursday that no view may show.
        int muster = termin("4711", "Muster", "J");
        besetzung(muster, heute, 9, 20, heute, 10, 30, "Anna", "");
        besetzung(muster, heute, 10, 0, heute, 11, 0, "Berta", "S");
        int inaktiv = termin("4712", "Inaktiv", "N");
        besetzung(inaktiv, heute, 12, 0, heute, 13, 0, "Nie", "");
        besetzung(inaktiv, montag.plusDays(3), 12, 0, montag.plusDays(3), 13, 0, "Nie", "");
        int zweiter = termin("4713", "Zweiter", "J");
        // Nacht begins the evening before and Spaet runs past midnight, so both must be clipped to
        // today's columns.
        besetzung(zweiter, heute.minusDays(1), 22, 0, heute, 0, 30, "Nacht", "X");
        besetzung(zweiter, heute, 23, 45, heute.plusDays(1), 2, 0, "Spaet", "");
        int woche = termin("4714", "Woche", "J");
        // Rand starts on the Sunday before the shown week and ends on its Tuesday. Fritz runs from
        // Sunday into the following week.
        besetzung(woche, montag.minusDays(1), 8, 0, montag.plusDays(1), 9, 0, "Rand", "");
        besetzung(woche, montag.plusDays(2), 8, 0, montag.plusDays(4), 12, 0, "Dora", "");
        besetzung(woche, montag.plusDays(6), 10, 0, montag.plusDays(6), 11, 0, "Emil", "");
        besetzung(woche, montag.plusDays(6), 14, 0, montag.plusDays(8), 9, 0, "Fritz", "");
        Gui.edt(() -> Gui.alle(app.getGui(), javax.swing.JTabbedPane.class, t -> true).forEach(t -> t.setSelectedIndex(t.indexOfTab("Kalender"))));
        Gui.klicke("Heute");
        grid = Gui.alle(app.getGui(), GridPanel.class, g -> true).get(0);
    }

    @AfterEach
    void ende() throws Exception {
        Gui.schliesseAlles();
    }

    @Test
    void tagesansichtZeigtAktiveTermineMitIhrenBesetzungenInViertelstunden() {
        assertEquals(datum(heute), text(0, 3));
        // The day spans 96 quarter hours at 10 pixels each: 96 × 10 = 960.
        assertEquals(960, grid.getZelle(0, 3).width);
        // Column 3 is midnight and each hour takes four columns, so 9 o'clock sits at 3 + 9 × 4 =
        // 39.
        assertEquals("09", text(1, 39));
        assertEquals(" 4711", text(2, 0));
        // Appointment 4711 spans rows 2 and 3 because Anna, until 10:30, overlaps Berta, from
        // 10:00. The non-overlapping Nacht and Spaet share row 4.
        assertEquals(2 * grid.getZelle(1, 0).height, grid.getZelle(2, 0).height);
        // 9:20 falls in the quarter starting 9:15, which is column 3 + 9 × 4 + 1 = 40. Ending at
        // 10:30 gives five quarters.
        assertBesetzung(2, 40, "Anna", 5, new Color(255, 255, 0));
        assertTrue(tooltip(2, 40).contains("Uhrzeit: 9:20"), tooltip(2, 40));
        assertBesetzung(3, 43, "Berta", 4, new Color(153, 255, 153));
        assertEquals(" 4713", text(4, 0));
        // Nacht is cut at midnight, so it starts in column 3 with the two quarters up to 0:30.
        // Spaet starts at 3 + 23 × 4 + 3 = 98 and keeps the one quarter up to midnight.
        assertBesetzung(4, 3, "Nacht", 2, new Color(204, 204, 255));
        assertBesetzung(4, 98, "Spaet", 1, new Color(255, 255, 0));
        // Appointment 4714 gets its row even though none of its occupancies falls on today.
        assertEquals(" 4714", text(5, 0));
        assertNull(grid.getZelle(6, 0), "inaktiver Termin");
    }

    @Test
    void wochenansichtZeigtSiebenTageAbMontagMitDerZahlDerBesetzungen() throws Exception {
        Gui.klicke("Woche");
        // Two steps forward from the current week reach montag's week.
        Gui.klicke("Weiter");
        Gui.klicke("Weiter");
        DateTimeFormatter tagMonat = DateTimeFormatter.ofPattern("dd.MM.");
        // Each day takes five columns, so Sunday starts at 3 + 6 × 5 = 33 and each day cell is 125
        // pixels wide.
        assertEquals("Montag, " + montag.format(tagMonat), text(0, 3));
        assertEquals("Sonntag, " + montag.plusDays(6).format(tagMonat), text(0, 33));
        assertEquals(" 4714", text(3, 0));
        assertNull(grid.getZelle(4, 0), "inaktiver Termin");
        // Rand counts on Monday and Tuesday and Dora on Wednesday to Friday. Saturday has none and
        // shows empty, and Sunday holds Emil and Fritz. The inactive Thursday occupancy adds
        // nothing.
        String[] tage = {"1", "1", "1", "1", "1", "", "2"};
        for (int tag = 0; tag < 7; tag++) {
            assertEquals(tage[tag], text(3, 3 + tag * 5), "Tag " + tag);
            assertEquals(125, grid.getZelle(3, 3 + tag * 5).width);
        }
        // Column 13 is Wednesday: 3 + 2 × 5.
        assertTrue(tooltip(3, 13).contains("Name1: Dora"), tooltip(3, 13));
        assertEquals("<html>Arzttermine: 2<br /></html>", tooltip(3, 33));
    }

    @Test
    void blaetternHeuteUndFilter() throws Exception {
        Gui.klicke("Zurueck");
        assertEquals(datum(heute.minusDays(1)), text(0, 3));
        Gui.klicke("Weiter");
        Gui.klicke("Weiter");
        assertEquals(datum(heute.plusDays(1)), text(0, 3));
        Gui.klicke("Heute");
        assertEquals(datum(heute), text(0, 3));

        JTextField filter = Gui.alle(Gui.alle(app.getGui(), CalendarView.class, v -> true).get(0), JTextField.class, f -> true).get(0);
        // The filter matches the appointment name regardless of case, leaving only Zweiter.
        Gui.edt(() -> filter.setText("zWEIT"));
        assertEquals(" 4713", text(2, 0));
        assertNull(grid.getZelle(3, 0));
        Gui.klicke("Woche");
        // The filter stays in force after the switch to the week view.
        assertEquals(" 4713", text(1, 0));
        assertNull(grid.getZelle(2, 0));
        Gui.klicke("Zurueck");
        Gui.klicke("Heute");
        // In the week view, Heute returns to the current week, whose first header ends with this
        // Monday's date.
        assertTrue(text(0, 3).endsWith(heute.with(DayOfWeek.MONDAY).format(DateTimeFormatter.ofPattern("dd.MM."))));
    }

    private int termin(String nummer, String name, String aktiv) {
        DataboxZeile zeile = app.newDto();
        zeile.set(4, nummer);
        zeile.set(6, heute.toString());
        zeile.set(7, "09:00");
        zeile.set(11, name);
        zeile.set(13, aktiv);
        app.getData().add(1100, zeile);
        return zeile.getId();
    }

    private void besetzung(int termin, LocalDate von, int vonStunde, int vonMinute, LocalDate bis, int bisStunde, int bisMinute,
            String vorname, String art) {
        DataboxZeile zeile = app.newDto();
        zeile.set(29, "" + termin);
        zeile.set(6, von.toString());
        zeile.set(7, "" + vonStunde);
        zeile.set(8, "" + vonMinute);
        zeile.set(10, bis.toString());
        zeile.set(11, "" + bisStunde);
        zeile.set(12, "" + bisMinute);
        zeile.set(17, vorname);
        zeile.set(21, art);
        app.getData().add(1111, zeile);
    }

    private void assertBesetzung(int zeile, int spalte, String text, int viertelstunden, Color farbe) {
        assertEquals(text, text(zeile, spalte));
        // Each quarter hour is 10 pixels wide.
        assertEquals(viertelstunden * 10, grid.getZelle(zeile, spalte).width, text);
        assertEquals(farbe, ((GridCell) grid.getWert(zeile, spalte)).getColor(), text);
    }

    private String datum(LocalDate tag) {
        return TmDatum.toDatumAusgeschrieben(app, Date.from(tag.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    private String text(int zeile, int spalte) {
        Object wert = grid.getWert(zeile, spalte);
        // Plain values such as hour labels come back through toString.
        return wert instanceof GridCell ? ((GridCell) wert).getText() : wert.toString();
    }

    private String tooltip(int zeile, int spalte) {
        Rectangle zelle = grid.getZelle(zeile, spalte);
        // Points one pixel inside the cell's top-left corner so that the tooltip lookup resolves
        // that cell.
        return grid.getToolTipText(new MouseEvent(grid, MouseEvent.MOUSE_MOVED, 0, 0, zelle.x + 1, zelle.y + 1, 0, false));
    }
}
