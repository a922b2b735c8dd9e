package galribex.databox.tabelle;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import galribex.Controller;
import galribex.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;

/** Joins a JTable with a table of the data and its stored layout. */
public class TmTabelle {

    /**
     * The table shows the rows of tabNr that pass the filter (null: all), in the stored layout and
     * sorting of tabNr and nr.
     */
    public static TabellenModell setTabMod(Controller controller, int tabNr, int nr, JTable table,
            PanelEinstellungListe_Filter_BenDef filter) {
        TabellenModell model = new TabellenModell(controller, tabNr, nr, table, filter);
        table.setModel(model);
        model.layoutAnwenden();
        model.neuLaden();
        return model;
    }

    /** The button opens a menu of the layout's columns; a column ticked off is hidden, and stored so. */
    public static void initEinstPopup(Controller controller, JButton button, int tabNr, int nr, TabellenModell model,
            JTable table) {
        button.addActionListener(e -> {
            TabellenColumns columns = model.getTabellenColumns();
            if (columns == null) {
                return;
            }
            JPopupMenu menu = new JPopupMenu();
            for (TabellenColumns.Spalte spalte : columns.getSpalten()) {
                JCheckBoxMenuItem item = new JCheckBoxMenuItem(controller.s(spalte.headerKey), spalte.position >= 0);
                item.addActionListener(a -> {
                    int letzte = -1;
                    for (TabellenColumns.Spalte s : columns.getSpalten()) {
                        letzte = Math.max(letzte, s.position);
                    }
                    spalte.position = item.isSelected() ? letzte + 1 : -1;
                    controller.getData().getTabellenSpalten().speichern();
                    model.layoutAnwenden();
                });
                menu.add(item);
            }
            menu.show(button, 0, button.getHeight());
        });
    }
}
