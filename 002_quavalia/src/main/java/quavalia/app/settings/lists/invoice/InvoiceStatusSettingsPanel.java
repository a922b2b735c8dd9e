package quavalia.app.settings.lists.invoice;

import java.util.List;

import javax.swing.JPanel;

import galribex.Controller;
import galribex.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import galribex.einstellungen.miListe.InterfacePanel_Edit;
import galribex.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * The list of invoice statuses (table 10006, status in field 2). The invoice's status combo cannot
 * be typed into, so new statuses are added here.
 */
public final class InvoiceStatusSettingsPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

    private final Controller controller;
    private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

    public InvoiceStatusSettingsPanel(Controller controller) {
        this.controller = controller;
        config.setJtreeName(controller.s("status"));
        config.setTabelleNummer(10006);
        config.setMultiSelect(false);
        config.setFeldNoDel(2);
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new InvoiceStatusEditPanel(controller);
    }

    @Override
    public void showDataboxZeile(List list) {
    }
}
