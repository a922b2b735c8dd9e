package galribex.databox;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** One row of a table: a unique id and string fields by index. A field never set reads as "". */
public class DataboxZeile implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int id;
    private final Map<Integer, String> felder = new HashMap<>();

    public DataboxZeile(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String get(int i) {
        String wert = felder.get(i);
        return wert == null ? "" : wert;
    }

    public void set(int i, String value) {
        felder.put(i, value == null ? "" : value);
    }

    /** Whether the text is empty or one of the fields contains it, ignoring case. */
    public boolean enthaelt(String text) {
        String gesucht = text.toUpperCase();
        return gesucht.isEmpty() || felder.values().stream().anyMatch(wert -> wert.toUpperCase().contains(gesucht));
    }
}
