package quavalia;

import galribex.Controller;

/** Layout and sorting of table 1143, which no screen reads. */
final class ViewSetup1143 {

    static void setup(Controller controller, int tabNr, int nr) {
        ViewSetup.setupEinfach(controller, tabNr, nr);
    }
}
