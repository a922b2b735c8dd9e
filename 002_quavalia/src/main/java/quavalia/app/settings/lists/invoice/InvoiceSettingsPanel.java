package quavalia.app.settings.lists.invoice;

import java.util.List;

import javax.swing.JPanel;

import quavalia.events.InvoiceEditor;

import galribex.Controller;
import galribex.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import galribex.einstellungen.miListe.InterfacePanel_Edit;
import galribex.einstellungen.miListe.PanelEinstellungListeConfig;

/** The list of invoices (table 10000), edited through InvoiceEditor. */
public final class InvoiceSettingsPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

    private final Controller controller;
    private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

    public InvoiceSettingsPanel(Controller controller) {
        this.controller = controller;
        config.setJtreeName(controller.s("rechnungen"));
        config.setTabelleNummer(10000);
        config.setMultiSelect(false);
        config.setPanelDetailHide(true);
        config.setFeldNoDel(8);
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
        return new InvoiceEditor(controller);
    }

    @Override
    public void showDataboxZeile(List list) {
    }
}
