package galribex.tmUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import galribex.Controller;
import galribex.sprachen.SprachInfo;
import galribex.sprachen.SprachTabelle;

/**
 * Dates: stored in rows as "yyyy-MM-dd", shown as "dd.MM.yyyy". Both are read strictly, so a
 * date that does not exist is refused rather than rolled over.
 */
public class TmDatum {

    private static final String FORMAT_DB = "yyyy-MM-dd";
    private static final String FORMAT_GUI = "dd.MM.yyyy";

    private static Date parse(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date plus an amount of a Calendar field (Calendar.MONTH, Calendar.DAY_OF_MONTH, ...). */
    public static Date getDatum_Plus(Date datum, int calendarFeld, int anzahl) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(datum);
        cal.add(calendarFeld, anzahl);
        return cal.getTime();
    }

    /** The date of a stored date, null for "" or bad text. */
    public static Date dbToDate(String db) {
        return parse(db, FORMAT_DB);
    }

    public static Date getDateFrom_String(String tag, String monat, String jahr) {
        return parse(tag + "." + monat + "." + jahr, "d.M.yyyy");
    }

    /** The date written out in the current language, e.g. "Donnerstag, 17. Dezember 2026". */
    public static String toDatumAusgeschrieben(Controller controller, Date datum) {
        SprachInfo info = SprachTabelle.get(controller.getLang());
        return info == null ? DateFormat.getDateInstance(DateFormat.FULL).format(datum)
                : DateFormat.getDateInstance(DateFormat.FULL, info.getLocale()).format(datum);
    }

    /** The shown date of a stored timestamp, "" when it does not parse. */
    public static String getGuiDatumAusTS(Controller controller, String timestamp) {
        Date datum = TmTimestamp.getDateFromTimeStamp(timestamp, TmTimestamp.FORMAT);
        return datum == null ? "" : new SimpleDateFormat(FORMAT_GUI).format(datum);
    }

    public static String getCurDatum(Controller controller) {
        return new SimpleDateFormat(FORMAT_GUI).format(new Date());
    }

    /** The shown form of a stored date, "" when it does not parse. */
    public static String dbToGui(Controller controller, String db) {
        Date datum = parse(db, FORMAT_DB);
        return datum == null ? "" : new SimpleDateFormat(FORMAT_GUI).format(datum);
    }

    /** The stored form of a shown date, null when it does not parse. */
    public static String guiToDb(Controller controller, String gui) {
        Date datum = parse(gui, FORMAT_GUI);
        return datum == null ? null : new SimpleDateFormat(FORMAT_DB).format(datum);
    }
}
