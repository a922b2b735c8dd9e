package galribex.einstellungen.miListe;

import java.util.List;

import javax.swing.JPanel;

/** The detail view of a list: its configuration, its edit form and the view of the chosen rows. */
public interface InterfacePanelEinstellungen_Detail {

    JPanel getPanel();

    PanelEinstellungListeConfig getConfig();

    /** A new edit form, or null: then the list offers no new, change or delete. */
    InterfacePanel_Edit getPanelEinstellung_Edit();

    /** Shows the chosen rows (DataboxZeile); an empty list when none is chosen. */
    void showDataboxZeile(List list);
}
