package quavalia.settings.panel;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JPanel;

import galribex.Controller;
import galribex.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import galribex.einstellungen.miListe.InterfacePanel_Edit;
import galribex.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * The list of designations (table 10031): it shows no detail beside the list, and its edit form is
 * DesignationEditPanel.
 */
public final class DesignationDetailPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

    private final Controller controller;
    private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

    public DesignationDetailPanel(Controller controller) {
        this.controller = controller;
        config.setJtreeName(controller.s("bezeichnungen"));
        config.setTabelleNummer(10031);
        config.setTabellenVariante(0);
        config.setMultiSelect(false);
        config.setPanelDetailHide(true);
        config.setFeldNoDel(6);
        config.setDialogSize(new Dimension(550, 500));
    }

    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new DesignationEditPanel(controller);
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
    public void showDataboxZeile(List list) {
    }
}
