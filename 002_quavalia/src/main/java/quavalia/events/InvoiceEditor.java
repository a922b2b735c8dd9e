package quavalia.events;

import javax.swing.JPanel;

import galribex.Controller;
import galribex.databox.DataboxZeile;
import galribex.einstellungen.IListener;
import galribex.einstellungen.miListe.InterfacePanel_Edit;
import galribex.tmUtils.TmTimestamp;

/**
 * The edit form of the invoice list: it holds an InvoiceEditPanel. A new invoice gets its row (and
 * so its id, which its positions point to) when the form is built; getObj hands that row to the
 * list for saving.
 */
public final class InvoiceEditor implements InterfacePanel_Edit {

    private final Controller controller;
    private DataboxZeile zeile;
    private InvoiceEditPanel panel;

    public InvoiceEditor(Controller controller) {
        this.controller = controller;
    }

    /** The form; without a row shown before, the form of a new invoice. */
    @Override
    public JPanel getPanel() {
        if (panel == null) {
            zeile = controller.newDto();
            panel = new InvoiceEditPanel(controller, this, null, zeile.getId(), TmTimestamp.getCurTimeStamp());
        }
        return panel;
    }

    @Override
    public void setObjToGui(DataboxZeile zeile) {
        this.zeile = zeile;
        panel = new InvoiceEditPanel(controller, this, zeile, zeile.getId(), zeile.get(0));
    }

    @Override
    public void setGuiToObj(DataboxZeile zeile) {
        panel.saveData(zeile);
    }

    @Override
    public boolean sindEingabenKorrekt() {
        return panel.validateInput();
    }

    @Override
    public DataboxZeile getObj() {
        return zeile;
    }

    @Override
    public String getPanelTitelEdit() {
        return "";
    }

    @Override
    public String getPanelTitelNew() {
        return "";
    }

    /** Enter does not save an invoice. */
    @Override
    public void setEnterKeyListener(IListener listener) {
    }

    /** Called on every change of a field of the form: nothing to do. */
    @Override
    public void feldeGeaendert(int modus) {
    }

    @Override
    public boolean isFormInitialisiert() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean tabEscFragen() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String tabFrageTitle() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String tabFrageMess() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean tabEscClickSave() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void tabEscClickCancel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void tabClose(int click) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
