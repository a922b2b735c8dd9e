package quavalia.events;

import galribex.databox.DataboxZeile;
import galribex.einstellungen.IAuswahlListener;
import galribex.tmUtils.TmUtils;

/** The chosen invoice name (table 10005, field 6) goes into the name combo. */
final class NameSelectCallback implements IAuswahlListener {

    private final InvoiceEditPanel panel;

    NameSelectCallback(InvoiceEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void ausgewaehlt(DataboxZeile zeile) {
        TmUtils.setComboItem(zeile.get(6), panel.nameCombo);
    }
}
