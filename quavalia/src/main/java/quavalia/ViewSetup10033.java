package quavalia;

import galribex.Controller;

/** Layout and sorting of table 10033, which no screen reads. */
final class ViewSetup10033 {

    static void setup(Controller controller, int tabNr, int nr) {
        ViewSetup.setupEinfach(controller, tabNr, nr);
    }
}
