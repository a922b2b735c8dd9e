package quavalia.events;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A double-click on a position does what the edit button does, when that button is enabled. */
final class MausHandler extends MouseAdapter {

    private final InvoiceEditPanel panel;

    MausHandler(InvoiceEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2 && panel.editButton.isEnabled()) {
            panel.editButton.doClick();
        }
    }
}
