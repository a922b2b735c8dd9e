package galribex.einstellungen.miListe;

import galribex.Controller;

/** One list, as a panel for a tab or a DialogEinstellungenDict; the filter may be null. */
public class PE_TAB extends PanelEinstellungListe {

    public PE_TAB(Controller controller, InterfacePanelEinstellungen_Detail detail,
            PanelEinstellungListe_Filter_BenDef filter) {
        super(controller, detail, filter);
    }
}
