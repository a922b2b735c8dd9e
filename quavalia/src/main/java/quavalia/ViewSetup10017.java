package quavalia;

import galribex.Controller;

/** Layout and sorting of table 10017, which no screen reads. */
final class ViewSetup10017 {

    static void setup(Controller controller, int tabNr, int nr) {
        ViewSetup.setupEinfach(controller, tabNr, nr);
    }
}
