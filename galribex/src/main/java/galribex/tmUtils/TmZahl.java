package galribex.tmUtils;

import java.text.NumberFormat;

import galribex.Controller;

/** Whole numbers as the program shows them. */
public class TmZahl {

    public static String getZahlToString(Controller controller, int zahl) {
        return NumberFormat.getIntegerInstance().format(zahl);
    }
}
