package quavalia.app.settings.lists.invoice;

import quavalia.app.settings.lists.ListeOhneDetail;

import galribex.Controller;
import galribex.einstellungen.miListe.InterfacePanel_Edit;

/**
 * The list of invoice statuses (table 10006, status in field 2). The invoice's status combo cannot
 * be typed into, so new statuses are added here.
 */
public final class InvoiceStatusSettingsPanel extends ListeOhneDetail {

    public InvoiceStatusSettingsPanel(Controller controller) {
        super(controller, "status", 10006, 2);
        config.setMultiSelect(false);
    }

    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new InvoiceStatusEditPanel(controller);
    }
}
