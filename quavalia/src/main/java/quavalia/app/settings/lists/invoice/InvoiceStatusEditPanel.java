package quavalia.app.settings.lists.invoice;

import galribex.Controller;

/** Edit form of one invoice status (table 10006, field 2). */
final class InvoiceStatusEditPanel extends FelderEditPanel {

    InvoiceStatusEditPanel(Controller controller) {
        super(controller, new int[] {2}, new String[] {"status"});
    }
}
