/*
 * Builds the language menu and saves a new language choice. getMenu creates one check-box item for
 * every known language but adds only the offered ones to the menu. All items go into a shared
 * static list, so a click can untick every item before ticking itself. The click then calls
 * setSprache, which stores the setting, discards the saved table column and sort settings, and
 * asks the user to restart.
 */
package galribex.gui.menues;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

import galribex.Controller;
import galribex.sprachen.SprachInfo;
import galribex.sprachen.SprachTabelle;

public class MenuLang {

    /**
     * Refilled by each getMenu call, so a click unticks only the items of the most recent menu;
     * the list also holds items for languages that were not placed in the menu.
     */
    private static final List<JCheckBoxMenuItem> eintraege = new ArrayList<>();

    public static JMenu getMenu(Controller controller, List<String> sprachen) {
        
        JMenu jMenuSprachen = new JMenu();
        jMenuSprachen.setText(controller.s("sprachen"));
        
        eintraege.clear();
        
        String lang = controller.getLang();
        if (SprachTabelle.get(lang) == null) {
            // diese Sprache gibt es nicht - dann englische:
            lang = "en";
        }
        for (final SprachInfo info : SprachTabelle.getAlle()) {
            final JCheckBoxMenuItem item = new JCheckBoxMenuItem();
            item.setText(info.getAnzeigeName(controller.s(info.getNameSchluessel())));
            item.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent evt) {
                    setSprachenMenuesUnselected();
                    item.setSelected(true);
                    setSprache(controller, info.getCode());
                }
            });
            eintraege.add(item);
            
            // genutzte Sprachen gleich mit einbauen
            if (beinhaltet(sprachen, info.getCode())) {
                jMenuSprachen.add(item);
            }
            // Ticks the current language, or English when the current code is unknown, whether or
            // not that item was added to the menu.
            item.setSelected(info.getCode().equals(lang));
        }
        
        return jMenuSprachen;
    }
    
    /**
     * Gives the same result as liste.contains(item) for a non-null item.
     */
    private static boolean beinhaltet(final List<String> liste, final String item) {

        for (final String iter : liste) {
            if (iter.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public static void setSprache(Controller controller, final String sprache) {

        // Besides the language, the stored column layouts and sort orders of all tables are
        // discarded, both by clearing the lists and through the remove methods.
        controller.getData().getEinstellungen().setEinstellung("sprache", sprache);
        controller.getData().getTabellenSpalten().getTabellenColumns().clear();
        controller.getData().getTabellenSpalten().removeAllColumns();
        controller.getData().getTabellenSortierungen().getTabellenSortierungen().clear();
        controller.getData().getTabellenSortierungen().removeAllSortierungen();
        
        String betr = controller.s("bestaetigung");
        String mes1 = controller.s("ihre_spracheinstellungen_sind_gespeichert._bitte_starten_sie_nun_das_programm_neu.");
        // The confirmation is shown twice: first in the current language, then through the
        // overload that also receives the new language code.
        String mes2 = controller.s("ihre_spracheinstellungen_sind_gespeichert._bitte_starten_sie_nun_das_programm_neu.", sprache);
        
        JOptionPane.showMessageDialog(controller.getGui(), mes1 + "\n\n" + mes2, betr, JOptionPane.INFORMATION_MESSAGE);
    }
    
    static void setSprachenMenuesUnselected() {
        for (final JCheckBoxMenuItem iter : eintraege) {
            iter.setSelected(false);
        }
    }
}
