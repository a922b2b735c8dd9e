package quavalia.events;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Keeps the edit and delete buttons of the position table in step with its selection. */
final class ListSelectionLis implements ListSelectionListener {

    private final InvoiceEditPanel panel;

    ListSelectionLis(InvoiceEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        panel.updateButtons();
    }
}
