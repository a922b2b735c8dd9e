package quavalia.app.patient.list;

import quavalia.app.settings.lists.ListeOhneDetail;

import galribex.Controller;

/** The list of patients (customers, table 1120), opened by the invoice form as a picker. */
public final class PatientSettingsPanel extends ListeOhneDetail {

    public PatientSettingsPanel(Controller controller) {
        super(controller, "patienten", 1120, 4);
        config.setMultiSelect(false);
    }
}
