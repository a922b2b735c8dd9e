/*
 * Modal dialog that offers the given language codes in a combo box. Each code is mapped through
 * SprachTabelle to a SprachInfo, and the current language is preselected. OK disposes the dialog
 * and, only when a different code was chosen, calls MenuLang.setSprache with it. Cancel only
 * disposes it. The constructor builds, packs and centres the whole window, so the caller just has
 * to make it visible.
 */
package quavalia.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import galribex.Controller;
import galribex.gui.menues.MenuLang;
import galribex.sprachen.SprachInfo;
import galribex.sprachen.SprachTabelle;

/**
 * Lets the user change the language on start: the languages of the list, the current one chosen.
 * OK on another language saves it as the language menu does; OK on the same one or cancel changes
 * nothing.
 */
public final class LanguageDialog extends JDialog {

    private final Controller controller;
    /**
     * Holds one SprachInfo per passed code, in the order given.
     */
    final JComboBox<SprachInfo> sprachen = new JComboBox<>();

    public LanguageDialog(Controller controller, List<String> codes) {
        super(controller.getGui(), controller.s("sprache_auswaehlen"), true);
        this.controller = controller;

        for (String code : codes) {
            SprachInfo info = SprachTabelle.get(code);
            sprachen.addItem(info);
            // If the current language is not among the codes, no explicit selection is made, and
            // the combo keeps its first added item selected.
            if (code.equals(controller.getLang())) {
                sprachen.setSelectedItem(info);
            }
        }

        JPanel auswahl = new JPanel(new BorderLayout(8, 8));
        auswahl.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        auswahl.add(new JLabel(controller.s("sprache") + ":"), BorderLayout.WEST);
        auswahl.add(sprachen, BorderLayout.CENTER);

        JButton ok = new JButton("OK");
        ok.addActionListener(e -> ok());
        JButton abbrechen = new JButton(controller.s("abbrechen"));
        abbrechen.addActionListener(e -> dispose());
        JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        knoepfe.add(ok);
        knoepfe.add(abbrechen);

        getContentPane().add(auswahl, BorderLayout.CENTER);
        getContentPane().add(knoepfe, BorderLayout.SOUTH);
        // Enter anywhere in the dialog acts as OK.
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(getOwner());
    }

    private void ok() {
        // The dialog is disposed before the language is switched.
        dispose();
        SprachInfo gewaehlt = (SprachInfo) sprachen.getSelectedItem();
        // The selection is null only when no codes were passed. Choosing the already active
        // language causes no call.
        if (gewaehlt != null && !gewaehlt.getCode().equals(controller.getLang())) {
            MenuLang.setSprache(controller, gewaehlt.getCode());
        }
    }
}
