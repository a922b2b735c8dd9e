package quavalia.app.patient.list;

import java.util.List;

import javax.swing.JPanel;

import galribex.Controller;
import galribex.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import galribex.einstellungen.miListe.InterfacePanel_Edit;
import galribex.einstellungen.miListe.PanelEinstellungListeConfig;

/** The list of patients (customers, table 1120), opened by the invoice form as a picker. */
public final class PatientSettingsPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

    private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

    public PatientSettingsPanel(Controller controller) {
        config.setJtreeName(controller.s("patienten"));
        config.setTabelleNummer(1120);
        config.setMultiSelect(false);
        config.setFeldNoDel(4);
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    /** Patients are not edited here: the list only offers them for choice. */
    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        return null;
    }

    @Override
    public void showDataboxZeile(List list) {
    }
}
