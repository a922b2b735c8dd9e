package quavalia.events;

import javax.swing.SwingUtilities;

import galribex.databox.DataboxZeile;
import galribex.einstellungen.IFeldListener;

/** Typing a customer number that exactly one customer (table 1120, field 4) has fills the form from it. */
final class CustomerNumber_Tastatur implements IFeldListener {

    private final InvoiceEditPanel panel;

    CustomerNumber_Tastatur(InvoiceEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void feldeGeaendert(int modus) {
        if (!panel.listenersActive) {
            return;
        }
        // Later, so that filling the form happens outside the field's change notification.
        SwingUtilities.invokeLater(() -> {
            String nummer = panel.customerNumberField.getText();
            if (nummer.trim().isEmpty()) {
                return;
            }
            DataboxZeile gefunden = null;
            for (DataboxZeile kunde : panel.controller.getData().getTabelle(1120, 0).getZeilen()) {
                if (kunde.get(4).equals(nummer)) {
                    if (gefunden != null) {
                        return;
                    }
                    gefunden = kunde;
                }
            }
            panel.applyCustomer(gefunden);
        });
    }
}
