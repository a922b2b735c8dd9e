package quavalia.app.settings.lists.invoice;

import java.util.List;

import javax.swing.JPanel;

import galribex.Controller;
import galribex.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import galribex.einstellungen.miListe.InterfacePanel_Edit;
import galribex.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * The list of invoice names (table 10005, name in field 6, standard flag in field 4). Saving an
 * invoice adds its name, so the list itself offers them for choice only.
 */
public final class InvoiceNameSettingsPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

    private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

    public InvoiceNameSettingsPanel(Controller controller) {
        config.setJtreeName(controller.s("bezeichnungen"));
        config.setTabelleNummer(10005);
        config.setMultiSelect(false);
        config.setFeldNoDel(6);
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
        return null;
    }

    @Override
    public void showDataboxZeile(List list) {
    }
}
