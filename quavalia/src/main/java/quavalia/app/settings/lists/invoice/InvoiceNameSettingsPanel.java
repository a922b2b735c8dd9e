package quavalia.app.settings.lists.invoice;

import quavalia.app.settings.lists.ListeOhneDetail;

import galribex.Controller;

/**
 * The list of invoice names (table 10005, name in field 6, standard flag in field 4). Saving an
 * invoice adds its name, so the list itself offers them for choice only.
 */
public final class InvoiceNameSettingsPanel extends ListeOhneDetail {

    public InvoiceNameSettingsPanel(Controller controller) {
        super(controller, "bezeichnungen", 10005, 6);
        config.setMultiSelect(false);
    }
}
