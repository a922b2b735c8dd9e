/*
 * Picker callback that passes the chosen patient row, together with the panel it was built for, to
 * the static InvoiceEditPanel.applyPatientPayer.
 */
package quavalia.events;

import galribex.databox.DataboxZeile;
import galribex.einstellungen.IAuswahlListener;

/** The chosen patient becomes the payer. */
final class PatientPayerSelectCallback implements IAuswahlListener {

    private final InvoiceEditPanel panel;

    PatientPayerSelectCallback(InvoiceEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void ausgewaehlt(DataboxZeile zeile) {
        InvoiceEditPanel.applyPatientPayer(panel, zeile);
    }
}
