/*
 * Asks in a dialog for three stored settings, the currency sign, the prefix and the last number of
 * invoices under the key suffix 10000, each field prefilled from the controller's current value.
 * The finish button, also the default button for Enter, writes all three back through
 * controller.setEinstellung and then closes the dialog; closing the window any other way saves
 * nothing.
 */
package galribex.gui.wizard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import galribex.Controller;
import galribex.tmUtils.TmUtils;

/**
 * The setup on the first start: asks for the settings that the program reads and nothing else
 * sets (the currency sign, the invoice number prefix and the last invoice number) and saves them.
 */
public class DialogWizard extends JDialog {

    private final Controller controller;
    final JTextField waehrungField = new JTextField(8);
    final JTextField praefixField = new JTextField(8);
    final JTextField nummerField = new JTextField(8);

    public DialogWizard(Controller controller, boolean modal) {
        super(controller.getGui(), controller.s("einstellungen"), modal);
        this.controller = controller;

        String waehrung = controller.getEinstellung("waehrungszeichen");
        String praefix = controller.getEinstellung("num.praefix.10000");
        // With no stored sign the field offers "€"; with no stored prefix it starts empty.
        waehrungField.setText(waehrung == null ? "€" : waehrung);
        praefixField.setText(praefix == null ? "" : praefix);
        nummerField.setText(Integer.toString(controller.getEinstellungInt("num.nummer.10000")));

        JPanel felder = new JPanel(new GridLayout(0, 2, 8, 8));
        felder.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        felder.add(new JLabel(controller.s("waehrungszeichen") + ":"));
        felder.add(waehrungField);
        felder.add(new JLabel(controller.s("rechnungsnummer") + " - " + controller.s("praefix") + ":"));
        felder.add(praefixField);
        felder.add(new JLabel(controller.s("rechnungsnummer") + " - " + controller.s("nummer") + ":"));
        felder.add(nummerField);

        JButton fertig = new JButton(controller.s("fertig"));
        fertig.addActionListener(e -> {
            // Saving comes before dispose so the fields are read while the dialog still holds
            // them.
            speichern();
            dispose();
        });
        JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        knoepfe.add(fertig);

        getContentPane().add(felder, BorderLayout.CENTER);
        getContentPane().add(knoepfe, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(fertig);
        pack();
        setLocationRelativeTo(getOwner());
    }

    private void speichern() {
        controller.setEinstellung("waehrungszeichen", waehrungField.getText().trim());
        controller.setEinstellung("num.praefix.10000", praefixField.getText().trim());
        // The number field goes through TmUtils.pars with 0 as its second argument and back
        // through Integer.toString, so the stored value is always an integer string; sign and
        // prefix are stored trimmed.
        controller.setEinstellung("num.nummer.10000", Integer.toString(TmUtils.pars(nummerField.getText(), 0)));
    }
}
