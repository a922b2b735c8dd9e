package quavalia.app.settings.lists.invoice;

import java.util.List;

import javax.swing.JPanel;

import galribex.Controller;
import galribex.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import galribex.einstellungen.miListe.InterfacePanel_Edit;
import galribex.einstellungen.miListe.PanelEinstellungListeConfig;

/** The service catalog (table 10007), from which the invoice form takes its positions. */
public final class ServiceSettingsPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

    private final Controller controller;
    private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

    public ServiceSettingsPanel(Controller controller) {
        this.controller = controller;
        config.setJtreeName(controller.s("leistungen"));
        config.setTabelleNummer(10007);
        config.setPanelDetailHide(true);
        config.setFeldNoDel(5);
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
        return new ServiceEditPanel(controller);
    }

    @Override
    public void showDataboxZeile(List list) {
    }
}
