/*
 * Everything that can change the view ends in aktualisieren: the five toolbar buttons (through the
 * ActionRelay classes), each edit of the filter text, the panel becoming visible, and
 * construction. aktualisieren rebuilds the rows, spans and column widths from scratch and hands
 * them to the GridPanel. In day view, TimeAxisBuilder writes the header rows and DayGridBuilder
 * adds occupancies and appointments. In week view, the header row with one five-column label per
 * weekday is built here and WeekGridBuilder fills the rest. The only state kept between rebuilds
 * is datum and woche.
 */
package quavalia.schedule;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import quavalia.app.schedule.grid.GridPanel;
import quavalia.app.schedule.grid.GridSpan;

import galribex.Controller;
import galribex.tmUtils.TmDatum;

/**
 * The calendar: the active appointments (1100) with their occupancies (1111) for one day in
 * quarter-hours, or for the week from Monday in days; previous, next, today, day and week view,
 * and a filter on number, date and name. It reads the rows when built, shown or changed.
 */
public class CalendarView extends JPanel {

    /**
     * These message keys start on Monday, matching the Monday offset computed in aktualisieren, so
     * index 0 labels the first day shown.
     */
    private static final String[] WOCHENTAGE = {"montag", "dienstag", "mittwoch", "donnerstag", "freitag", "samstag", "sonntag"};
    /**
     * Widths of the three leading columns that both views have before their time or day columns.
     */
    private static final int[] BREITEN_FEST = {60, 130, 120};

    private final Controller controller;
    private final JTextField filter = new JTextField(15);
    private final GridPanel grid = new GridPanel();
    /**
     * The day shown in day view; in week view, any day of the shown week, from which the Monday is
     * derived.
     */
    private Date datum = heute();
    /**
     * False means day view, which is the initial view.
     */
    private boolean woche;

    public CalendarView(Controller controller) {
        super(new BorderLayout());
        this.controller = controller;
        JPanel leiste = new JPanel(new FlowLayout(FlowLayout.LEFT));
        leiste.add(knopf("zurueck", new ActionRelayPrevious(this)));
        leiste.add(knopf("weiter", new ActionRelayNext(this)));
        leiste.add(knopf("heute", new ActionRelayToday(this)));
        leiste.add(knopf("tag", new ActionRelayDayView(this)));
        leiste.add(knopf("woche", new ActionRelayWeekView(this)));
        leiste.add(new JLabel(controller.s("filterbegriff") + ":"));
        leiste.add(filter);
        // Every insert, removal or attribute change of the filter text rebuilds the grid at once.
        filter.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                aktualisieren();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                aktualisieren();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                aktualisieren();
            }
        });
        add(leiste, BorderLayout.NORTH);
        add(new JScrollPane(grid), BorderLayout.CENTER);
        // Rebuilds each time the panel becomes visible, so that rows changed while it was hidden
        // show up.
        addHierarchyListener(e -> {
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
                aktualisieren();
            }
        });
        // The first build, so the grid is filled even before the panel is shown.
        aktualisieren();
    }

    private JButton knopf(String key, ActionListener listener) {
        JButton knopf = new JButton(controller.s(key));
        knopf.addActionListener(listener);
        return knopf;
    }

    /** Previous: one day back, or one week in the week view. */
    static void previousClicked(CalendarView view, ActionEvent e) {
        view.blaettern(-1);
    }

    /** Next: one day on, or one week in the week view. */
    static void nextClicked(CalendarView view, ActionEvent e) {
        view.blaettern(1);
    }

    /** Today. */
    static void todayClicked(CalendarView view, ActionEvent e) {
        view.datum = heute();
        view.aktualisieren();
    }

    /** Day view. */
    static void dayViewClicked(CalendarView view, ActionEvent e) {
        view.woche = false;
        view.aktualisieren();
    }

    /** Week view. */
    static void weekViewClicked(CalendarView view, ActionEvent e) {
        view.woche = true;
        view.aktualisieren();
    }

    private void blaettern(int richtung) {
        // Day view moves by one day and week view by seven, for example richtung -1 in week view
        // gives -7 days. aktualisieren then realigns the week to its Monday.
        datum = TmDatum.getDatum_Plus(datum, Calendar.DAY_OF_MONTH, woche ? 7 * richtung : richtung);
        aktualisieren();
    }

    /** Builds the grid of the day or of the week anew from the rows. */
    private void aktualisieren() {
        // Raw lists, because the builders and GridPanel receive rows of header text as well as
        // cells they fill themselves.
        List rows = new ArrayList<>();
        List spans = new ArrayList<>();
        int[] breiten;
        if (woche) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(datum);
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so (d + 5) % 7 is the number of
            // days since Monday: Monday 2 gives 0, Sunday 1 gives 6, and Saturday 7 gives 5.
            Date montag = TmDatum.getDatum_Plus(datum, Calendar.DAY_OF_MONTH, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            // The header row starts with three empty cells for the fixed columns, and each weekday
            // then appends its label plus four empty cells.
            List kopf = new ArrayList<>(Arrays.asList("", "", ""));
            rows.add(kopf);
            for (int tag = 0; tag < 7; tag++) {
                Date d = TmDatum.getDatum_Plus(montag, Calendar.DAY_OF_MONTH, tag);
                kopf.addAll(Arrays.asList(controller.s(WOCHENTAGE[tag]) + ", " + new SimpleDateFormat("dd.MM.").format(d), "", "", "", ""));
                // Each weekday's label spans its five columns, starting at 3 + tag * 5, so
                // Wednesday (tag 2) starts at column 13.
                spans.add(new GridSpan(0, 3 + tag * 5, 5));
            }
            WeekGridBuilder builder = new WeekGridBuilder(controller, spans, rows);
            builder.loadWeekOccupancies(montag, 7);
            builder.addWeekAppointments(montag, 7, filter.getText());
            // The week grid has 7 days × 5 columns = 35 columns of width 25 after the fixed ones.
            breiten = spalten(7 * 5, 25);
        } else {
            TimeAxisBuilder zeitachse = new TimeAxisBuilder(controller);
            zeitachse.addDateHeader(spans, rows, 3, datum, 0);
            zeitachse.addHourLabels(spans, rows, 3, datum, 0);
            DayGridBuilder builder = new DayGridBuilder(controller, spans, rows);
            builder.loadOccupancies(datum, 1);
            // rows.size() is the number of header rows the time axis has written so far.
            builder.addAppointments(rows.size(), datum, filter.getText());
            // The day grid has 96 quarter-hour columns (24 × 4) of width 10 each.
            breiten = spalten(96, 10);
        }
        grid.setGrid(rows, spans, breiten);
    }

    /** The widths of the three fixed columns and of anzahl columns of the given width. */
    private static int[] spalten(int anzahl, int breite) {
        // copyOf pads the three fixed widths with zeros, which fill then overwrites. With anzahl
        // 96, the array has 99 entries.
        int[] breiten = Arrays.copyOf(BREITEN_FEST, 3 + anzahl);
        Arrays.fill(breiten, 3, breiten.length, breite);
        return breiten;
    }

    /** Today at midnight, as the stored dates are read. */
    private static Date heute() {
        Calendar cal = Calendar.getInstance();
        // Clearing the time part lets date steps and day comparisons work on whole days.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
}
