package galribex.tmUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Timestamps as the rows store them (fields 0 and 2 of most rows). */
public class TmTimestamp {

    public static final String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    public static String getCurTimeStamp() {
        return new SimpleDateFormat(FORMAT).format(new Date());
    }

    /** The date of a timestamp in the given pattern, null when it does not parse. */
    public static Date getDateFromTimeStamp(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
