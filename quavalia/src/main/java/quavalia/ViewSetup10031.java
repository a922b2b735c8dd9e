package quavalia;

import galribex.Controller;

/** Layout and sorting of table 10031, the designations: the same fields as the invoice names. */
final class ViewSetup10031 {

    static void setup(Controller controller, int tabNr, int nr) {
        ViewSetup10005.setup(controller, tabNr, nr);
    }
}
