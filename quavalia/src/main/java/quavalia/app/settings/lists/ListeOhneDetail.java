package quavalia.app.settings.lists;

import java.util.List;

import javax.swing.JPanel;

import galribex.Controller;
import galribex.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import galribex.einstellungen.miListe.InterfacePanel_Edit;
import galribex.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * The detail of a list that shows nothing beside the list: it holds the list's config (its name,
 * table and the field that names a row) and makes its edit form.
 */
public abstract class ListeOhneDetail extends JPanel implements InterfacePanelEinstellungen_Detail {

    protected final Controller controller;
    protected final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

    protected ListeOhneDetail(Controller controller, String nameKey, int tabNr, int feldNoDel) {
        this.controller = controller;
        config.setJtreeName(controller.s(nameKey));
        config.setTabelleNummer(tabNr);
        config.setPanelDetailHide(true);
        config.setFeldNoDel(feldNoDel);
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    /** Null: the list only offers its rows for choice. */
    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        return null;
    }

    @Override
    public void showDataboxZeile(List list) {
    }
}
