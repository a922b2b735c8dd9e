package quavalia.events;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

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
    private JPanel huelle;

    public InvoiceEditor(Controller controller) {
        this.controller = controller;
    }

    /**
     * The form (without a row shown before, that of a new invoice), scrolling where it is larger
     * than the screen, so that the dialog's buttons stay in reach.
     */
    @Override
    public JPanel getPanel() {
        if (panel == null) {
            zeile = controller.newDto();
            panel = new InvoiceEditPanel(controller, this, null, zeile.getId(), TmTimestamp.getCurTimeStamp());
        }
        if (huelle == null) {
            JScrollPane scroll = new JScrollPane(panel);
            Dimension bildschirm = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension groesse = scroll.getPreferredSize();
            scroll.setPreferredSize(new Dimension(Math.min(groesse.width, bildschirm.width - 40),
                    Math.min(groesse.height, bildschirm.height - 120)));
            huelle = new JPanel(new BorderLayout());
            huelle.add(scroll);
        }
        return huelle;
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
}
