/*
 * Holds one setting for Data.Einstellungen, which serializes the whole list; the name is fixed,
 * while the value is mutable so setEinstellung can change it in place.
 */
package galribex.dto;

import java.io.Serializable;

/** One saved setting: a name and its value. */
public class EinstellungenDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private String value;

    public EinstellungenDto(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
