package quavalia.patienten;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.tmUtils.TmDatum;
import galribex.tmUtils.TmTimestamp;

/**
 * Tabelle der Werte eines Feldes: jeder Wert (auch der leere) mit der Anzahl der Zeilen, die ihn
 * haben.
 */
public final class FieldTablePanel extends JPanel {

    private final Controller controller;
    private final String title;
    private final int feld;
    private final int tabNr;
    private final int nr;
    private final JTable table = new JTable();

    public FieldTablePanel(Controller controller, String title, int feld, int tabNr, int nr) {
        super(new BorderLayout());
        this.controller = controller;
        this.title = title;
        this.feld = feld;
        this.tabNr = tabNr;
        this.nr = nr;
        add(new JScrollPane(table), BorderLayout.CENTER);
        zeige(new Object[0][]);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Zaehlt die Werte des Feldes in den Zeilen, die von..bis (beide Tage ganz) angelegt wurden
     * (Feld 0) und die match enthalten (in einem ihrer Felder, ohne Gross-/Kleinschreibung).
     */
    public void loadData(Date von, Date bis, String match) {
        Date ende = TmDatum.getDatum_Plus(bis, Calendar.DAY_OF_MONTH, 1);
        Map<String, Integer> anzahl = new TreeMap<>();
        for (DataboxZeile zeile : controller.getData().getTabelle(tabNr, nr).getZeilen()) {
            Date angelegt = TmTimestamp.getDateFromTimeStamp(zeile.get(0), TmTimestamp.FORMAT);
            if (angelegt != null && !angelegt.before(von) && angelegt.before(ende) && zeile.enthaelt(match)) {
                anzahl.merge(zeile.get(feld), 1, Integer::sum);
            }
        }
        Object[][] daten = new Object[anzahl.size()][];
        int i = 0;
        for (Map.Entry<String, Integer> eintrag : anzahl.entrySet()) {
            daten[i++] = new Object[] {eintrag.getKey(), eintrag.getValue()};
        }
        zeige(daten);
    }

    private void zeige(Object[][] daten) {
        table.setModel(new EditableTableModel(this, daten, new Object[] {controller.s("wert"), controller.s("anzahl")}));
    }
}
