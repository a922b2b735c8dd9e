/*
 * Picker callback that hands the customer row chosen in the selection dialog, unchanged, to the
 * panel's applyCustomer, which fills the invoice form from it.
 */
package quavalia.events;

import galribex.databox.DataboxZeile;
import galribex.einstellungen.IAuswahlListener;

/** The chosen patient becomes the invoice's customer. */
final class CustomerSelectCallback implements IAuswahlListener {

    private final InvoiceEditPanel panel;

    CustomerSelectCallback(InvoiceEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void ausgewaehlt(DataboxZeile zeile) {
        panel.applyCustomer(zeile);
    }
}
