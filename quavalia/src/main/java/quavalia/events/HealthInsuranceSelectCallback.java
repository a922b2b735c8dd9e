/*
 * Picker callback that passes the chosen health insurer row, together with the panel it was built
 * for, to the static InvoiceEditPanel.applyHealthInsurance.
 */
package quavalia.events;

import galribex.databox.DataboxZeile;
import galribex.einstellungen.IAuswahlListener;

/** The chosen health insurer becomes the payer. */
final class HealthInsuranceSelectCallback implements IAuswahlListener {

    private final InvoiceEditPanel panel;

    HealthInsuranceSelectCallback(InvoiceEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void ausgewaehlt(DataboxZeile zeile) {
        InvoiceEditPanel.applyHealthInsurance(panel, zeile);
    }
}
