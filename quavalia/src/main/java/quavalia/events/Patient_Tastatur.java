package quavalia.events;

import javax.swing.SwingUtilities;

import galribex.databox.DataboxZeile;
import galribex.einstellungen.IFeldListener;

/**
 * Typing a last name that the addresses (table 1124) of exactly one customer hold fills the form
 * from that customer. The panel's own writes to the field are ignored.
 */
final class Patient_Tastatur implements IFeldListener {

    private final InvoiceEditPanel panel;

    Patient_Tastatur(InvoiceEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void feldeGeaendert(int modus) {
        // The panel lowers this flag around its own writes to lastNameField.
        if (!panel.listenersActive) {
            return;
        }
        // Later, because filling the form writes into the field being changed.
        SwingUtilities.invokeLater(() -> {
            String name = panel.lastNameField.getText();
            if (name.trim().isEmpty()) {
                return;
            }
            String kundenId = null;
            for (DataboxZeile adresse : panel.controller.getData().getTabelle(1124, 0).getZeilen()) {
                if (adresse.get(4).equals(name)) {
                    if (kundenId != null && !kundenId.equals(adresse.get(0))) {
                        return;
                    }
                    kundenId = adresse.get(0);
                }
            }
            for (DataboxZeile kunde : panel.controller.getData().getTabelle(1120, 0).getZeilen()) {
                if (Integer.toString(kunde.getId()).equals(kundenId)) {
                    panel.applyCustomer(kunde);
                    return;
                }
            }
        });
    }
}
