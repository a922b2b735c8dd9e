package quavalia;

import galribex.Controller;

/** Layout and sorting of table 1142, which no screen reads. */
final class ViewSetup1142 {

    static void setup(Controller controller, int tabNr, int nr) {
        ViewSetup.setupEinfach(controller, tabNr, nr);
    }
}
