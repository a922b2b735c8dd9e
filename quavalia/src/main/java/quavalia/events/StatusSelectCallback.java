package quavalia.events;

import galribex.databox.DataboxZeile;
import galribex.einstellungen.IAuswahlListener;
import galribex.tmUtils.TmUtils;

/** The chosen status (table 10006, field 2) goes into the status combo. */
final class StatusSelectCallback implements IAuswahlListener {

    private final InvoiceEditPanel panel;

    StatusSelectCallback(InvoiceEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void ausgewaehlt(DataboxZeile zeile) {
        TmUtils.setComboItem(zeile.get(2), panel.statusCombo);
    }
}
