package quavalia;

import galribex.Controller;

/** Layout and sorting of table 10022, which no screen reads. */
final class ViewSetup10022 {

    static void setup(Controller controller, int tabNr, int nr) {
        ViewSetup.setupEinfach(controller, tabNr, nr);
    }
}
