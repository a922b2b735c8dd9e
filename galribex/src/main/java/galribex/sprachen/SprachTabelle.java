/*
 * Holds a fixed, ordered list of the languages the program offers, filled once in the static
 * block. get looks a language up by its program code, and getAlle hands out a read-only view in
 * the same order as the block adds them.
 */
package galribex.sprachen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Every language the program knows, by its code. */
public class SprachTabelle {

    private static final List<SprachInfo> ALLE = new ArrayList<>();

    static {
        add("en", "en", "englisch");
        add("de", "de", "deutsch");
        add("fr", "fr", "franzoesisch");
        add("es", "es", "spanisch");
        add("it", "it", "italienisch");
        add("pt", "pt", "portugiesisch");
        add("nl", "nl", "niederlaendisch");
        // The program code and the locale code may differ: "dk" builds its locale from "da" and
        // "se" from "sv", so lookups by code must use the first argument.
        add("dk", "da", "daenisch");
        add("se", "sv", "schwedisch");
        add("no", "no", "norwegisch");
        add("fi", "fi", "finnisch");
        add("et", "et", "estnisch");
        add("lv", "lv", "lettisch");
        add("lt", "lt", "litauisch");
        add("pl", "pl", "polnisch");
        add("cs", "cs", "tschechisch");
        add("sk", "sk", "slowakisch");
        add("sl", "sl", "slowenisch");
        add("hr", "hr", "kroatisch");
        add("sr", "sr", "serbisch");
        add("bg", "bg", "bulgarisch");
        add("hu", "hu", "ungarisch");
        add("ro", "ro", "rumaenisch");
        add("el", "el", "griechisch");
        add("ru", "ru", "russisch");
        add("uk", "uk", "ukrainisch");
        add("tr", "tr", "tuerkisch");
        add("ja", "ja", "japanisch");
        add("ko", "ko", "koreanisch");
        add("zh", "zh", "chinesisch");
        add("vi", "vi", "vietnamesisch");
        add("th", "th", "thailaendisch");
        add("id", "id", "indonesisch");
    }

    private static void add(String code, String localeCode, String nameSchluessel) {
        ALLE.add(new SprachInfo(code, localeCode, nameSchluessel));
    }

    /** The language of a code, null when the code is unknown. */
    public static SprachInfo get(String code) {
        // A linear scan; the first entry with an equal code wins, and an unknown or null code
        // gives null.
        for (SprachInfo info : ALLE) {
            if (info.getCode().equals(code)) {
                return info;
            }
        }
        return null;
    }

    public static List<SprachInfo> getAlle() {
        // Callers get a view that rejects changes, so the list only grows through the static
        // block.
        return Collections.unmodifiableList(ALLE);
    }
}
