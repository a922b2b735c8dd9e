/*
 * Defers the first load of a PatientenPanel until it really appears on screen. The constructor
 * registers the loader as a hierarchy listener. On the first change that leaves the panel showing,
 * it unregisters itself and calls refresh, so that load runs once.
 */
package quavalia.patienten;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/** Laedt das Panel (refresh), sobald es zum ersten Mal angezeigt wird. */
final class PanelLoader implements HierarchyListener {

    private final PatientenPanel panel;

    PanelLoader(PatientenPanel panel) {
        this.panel = panel;
        panel.addHierarchyListener(this);
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && panel.isShowing()) {
            // The listener is removed before refresh, so later hiding and reshowing does not
            // trigger another load.
            panel.removeHierarchyListener(this);
            panel.refresh();
        }
    }
}
