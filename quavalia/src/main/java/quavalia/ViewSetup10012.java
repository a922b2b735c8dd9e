package quavalia;

import galribex.Controller;

/** Layout and sorting of table 10012, which no screen reads. */
final class ViewSetup10012 {

    static void setup(Controller controller, int tabNr, int nr) {
        ViewSetup.setupEinfach(controller, tabNr, nr);
    }
}
