package quavalia.app.settings.lists.invoice;

import quavalia.app.settings.lists.ListeOhneDetail;

import galribex.Controller;
import galribex.einstellungen.miListe.InterfacePanel_Edit;

/** The service catalog (table 10007), from which the invoice form takes its positions. */
public final class ServiceSettingsPanel extends ListeOhneDetail {

    public ServiceSettingsPanel(Controller controller) {
        super(controller, "leistungen", 10007, 5);
    }

    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new ServiceEditPanel(controller);
    }
}
