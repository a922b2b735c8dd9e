/*
 * Wraps one list panel (PE_TAB) in a modal dialog titled by the config's name, sized by its dialog
 * size and centred on the main window. With a callback, one wrapper that passes the row to the
 * callback and then disposes the dialog goes both to the panel, for double-clicks, and to a choose
 * button, so either way of choosing closes the dialog after the row is handed over.
 */
package galribex.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.net.URL;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.einstellungen.IAuswahlListener;

/**
 * The modal dialog holding one list, with the list's name as title and its icon. With a callback
 * it is a picker: choosing a row (double-click or the button) hands it over and closes.
 */
public class DialogEinstellungenDict extends JDialog {

    public DialogEinstellungenDict(Controller controller, PE_TAB tab, IAuswahlListener callback) {
        super(controller.getGui(), tab.getConfig().getJtreeName(), true);
        PanelEinstellungListeConfig config = tab.getConfig();
        // The config's path gets a leading slash so it is looked up from the class path root; with
        // no path or no such resource the window keeps its default icon.
        URL icon = config.getJtreeIcon() == null ? null : getClass().getResource("/" + config.getJtreeIcon());
        if (icon != null) {
            setIconImage(new ImageIcon(icon).getImage());
        }
        JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        if (callback != null) {
            IAuswahlListener waehlen = zeile -> {
                callback.ausgewaehlt(zeile);
                dispose();
            };
            tab.setAuswahlListener(waehlen);
            JButton auswaehlen = new JButton(controller.s("auswaehlen"));
            auswaehlen.addActionListener(e -> {
                List<DataboxZeile> auswahl = tab.getAuswahl();
                // With nothing chosen the button does nothing and the dialog stays open.
                if (!auswahl.isEmpty()) {
                    waehlen.ausgewaehlt(auswahl.get(0));
                }
            });
            knoepfe.add(auswaehlen);
        }
        JButton schliessen = new JButton(controller.s("schliessen"));
        schliessen.addActionListener(e -> dispose());
        knoepfe.add(schliessen);
        add(tab, BorderLayout.CENTER);
        add(knoepfe, BorderLayout.SOUTH);
        setSize(config.getDialogSize());
        setLocationRelativeTo(controller.getGui());
    }
}
