package galribex.tmUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;

import galribex.Controller;

/**
 * An exact amount of money with two decimals. Stored as plain text such as "1234.50"; shown with
 * the grouping and decimal sign of the default locale.
 */
public class TmBetrag {

    private final BigDecimal wert;

    public TmBetrag() {
        this(BigDecimal.ZERO);
    }

    private TmBetrag(BigDecimal wert) {
        this.wert = wert.setScale(2, RoundingMode.HALF_UP);
    }

    public TmBetrag plus(TmBetrag anderer) {
        return new TmBetrag(wert.add(anderer.wert));
    }

    /** The amount of stored text; "" is zero, bad text throws NumberFormatException. */
    public static TmBetrag getDbToTmbetrag(String db) {
        if (db == null || db.trim().isEmpty()) {
            return new TmBetrag();
        }
        return new TmBetrag(new BigDecimal(db.trim()));
    }

    public String getTmbetragToDb() {
        return wert.toPlainString();
    }

    public String getTmbetragToGui(Controller controller) {
        return format().format(wert);
    }

    /** The shown form of a stored amount; bad text shows as "". */
    public static String dbToGui(Controller controller, String db) {
        try {
            return getDbToTmbetrag(db).getTmbetragToGui(controller);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** The amount of shown text, zero when it does not parse. */
    public static TmBetrag parseGuiToTmbetrag_OhneException(Controller controller, String gui) {
        if (gui == null) {
            return new TmBetrag();
        }
        DecimalFormat format = format();
        format.setParseBigDecimal(true);
        ParsePosition pos = new ParsePosition(0);
        Object zahl = format.parse(gui.trim(), pos);
        if (zahl == null || pos.getIndex() != gui.trim().length()) {
            return new TmBetrag();
        }
        return new TmBetrag((BigDecimal) zahl);
    }

    private static DecimalFormat format() {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance());
    }
}
