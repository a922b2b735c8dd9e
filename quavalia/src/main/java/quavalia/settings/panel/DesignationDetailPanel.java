package quavalia.settings.panel;

import java.awt.Dimension;

import quavalia.app.settings.lists.ListeOhneDetail;

import galribex.Controller;
import galribex.einstellungen.miListe.InterfacePanel_Edit;

/**
 * The list of designations (table 10031): it shows no detail beside the list, and its edit form is
 * DesignationEditPanel.
 */
public final class DesignationDetailPanel extends ListeOhneDetail {

    public DesignationDetailPanel(Controller controller) {
        super(controller, "bezeichnungen", 10031, 6);
        config.setMultiSelect(false);
        config.setDialogSize(new Dimension(550, 500));
    }

    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new DesignationEditPanel(controller);
    }
}
