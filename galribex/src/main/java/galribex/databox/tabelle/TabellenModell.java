package galribex.databox.tabelle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import galribex.tmUtils.TmBetrag;
import galribex.tmUtils.TmDatum;
import galribex.tmUtils.TmZeit;

/**
 * The rows of a table as a JTable shows them: only those that pass the filter and the filter
 * text, in the stored sorting, in the shown columns of the stored layout (TmTabelle.setTabMod).
 */
public class TabellenModell extends AbstractTableModel {

    private final Controller controller;
    private final int tabNr;
    private final int nr;
    private final JTable table;
    private final PanelEinstellungListe_Filter_BenDef filter;
    private List<TabellenColumns.Spalte> spalten = new ArrayList<>();
    private List<DataboxZeile> zeilen = new ArrayList<>();
    private String filterText = "";

    TabellenModell(Controller controller, int tabNr, int nr, JTable table, PanelEinstellungListe_Filter_BenDef filter) {
        this.controller = controller;
        this.tabNr = tabNr;
        this.nr = nr;
        this.table = table;
        this.filter = filter;
    }

    /** The stored layout of this table, null when none is stored. */
    TabellenColumns getTabellenColumns() {
        return controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, nr);
    }

    /** Shows the stored layout: headers, order, widths, alignment; hidden columns left out. */
    void layoutAnwenden() {
        spalten = new ArrayList<>();
        TabellenColumns columns = getTabellenColumns();
        if (columns != null) {
            for (TabellenColumns.Spalte spalte : columns.getSpalten()) {
                if (spalte.position >= 0) {
                    spalten.add(spalte);
                }
            }
            spalten.sort((a, b) -> Integer.compare(a.position, b.position));
        }
        fireTableStructureChanged();
        for (int i = 0; i < spalten.size(); i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(spalten.get(i).breite);
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(spalten.get(i).ausrichtung);
            column.setCellRenderer(renderer);
        }
    }

    /** Reads the rows again from the data, e.g. after one was added, changed or deleted. */
    public void neuLaden() {
        List<DataboxZeile> neu = new ArrayList<>();
        String suche = filterText.trim().toLowerCase(Locale.ROOT);
        for (DataboxZeile zeile : controller.getData().getTabelle(tabNr, nr).getZeilen()) {
            if ((filter == null || filter.passt(zeile)) && (suche.isEmpty() || enthaelt(zeile, suche))) {
                neu.add(zeile);
            }
        }
        TabellenSortierung sortierung = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, nr);
        if (sortierung != null) {
            neu.sort(sortierung);
        }
        zeilen = neu;
        fireTableDataChanged();
    }

    private boolean enthaelt(DataboxZeile zeile, String suche) {
        for (TabellenColumns.Spalte spalte : spalten) {
            if (text(zeile, spalte).toLowerCase(Locale.ROOT).contains(suche)) {
                return true;
            }
        }
        return false;
    }

    /** Shows only the rows of which a shown column contains the text (case ignored). */
    public void setFilterText(String filterText) {
        this.filterText = filterText;
        neuLaden();
    }

    /** The row shown at this index of the table. */
    public DataboxZeile getObjNachIndex(int index) {
        return zeilen.get(index);
    }

    @Override
    public int getRowCount() {
        return zeilen.size();
    }

    @Override
    public int getColumnCount() {
        return spalten.size();
    }

    @Override
    public String getColumnName(int column) {
        return controller.s(spalten.get(column).headerKey);
    }

    @Override
    public Object getValueAt(int row, int column) {
        return text(zeilen.get(row), spalten.get(column));
    }

    /** The shown text of a field, by the column's type. */
    private String text(DataboxZeile zeile, TabellenColumns.Spalte spalte) {
        String wert = zeile.get(spalte.feld);
        switch (spalte.typ) {
            case 1:
                return TmDatum.getGuiDatumAusTS(controller, wert);
            case 2:
                return TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), wert);
            case 3:
                return TmDatum.dbToGui(controller, wert);
            case 5:
                return wert.equals("J") ? controller.s("ja") : wert.equals("N") ? controller.s("nein") : "";
            case 7:
                return TmBetrag.dbToGui(controller, wert);
            default:
                return wert;
        }
    }
}
