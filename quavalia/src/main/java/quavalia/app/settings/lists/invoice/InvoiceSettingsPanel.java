/*
 * Lists the invoices of table 10000, passing 8 as the row-naming field, with single selection
 * only. Each edit is handed to a new InvoiceEditor.
 */
package quavalia.app.settings.lists.invoice;

import quavalia.app.settings.lists.ListeOhneDetail;
import quavalia.events.InvoiceEditor;

import galribex.Controller;
import galribex.einstellungen.miListe.InterfacePanel_Edit;

/** The list of invoices (table 10000), edited through InvoiceEditor. */
public final class InvoiceSettingsPanel extends ListeOhneDetail {

    public InvoiceSettingsPanel(Controller controller) {
        super(controller, "rechnungen", 10000, 8);
        config.setMultiSelect(false);
    }

    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        // Builds a fresh editor on every call, so no form state carries over from one edit to the
        // next.
        return new InvoiceEditor(controller);
    }
}
