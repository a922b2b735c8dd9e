package galribex.tmUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Times of day. */
public class TmZeit {

    /** The time of a stored timestamp in the given format, "" when it does not parse. */
    public static String getGuiZeitAusTS(String format, String timestamp) {
        Date datum = TmTimestamp.getDateFromTimeStamp(timestamp, TmTimestamp.FORMAT);
        return datum == null ? "" : new SimpleDateFormat(format).format(datum);
    }
}
