package galribex.sprachen;

import java.util.Locale;

/** A language the program offers: its code, its locale and the key of its name. */
public class SprachInfo {

    private final String code;
    private final Locale locale;
    private final String nameSchluessel;

    SprachInfo(String code, String localeCode, String nameSchluessel) {
        this.code = code;
        this.locale = new Locale(localeCode);
        this.nameSchluessel = nameSchluessel;
    }

    public String getCode() {
        return code;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getNameSchluessel() {
        return nameSchluessel;
    }

    /** The translated name followed by the language's own name, e.g. "Koreanisch (한국어)". */
    public String getAnzeigeName(String uebersetzterName) {
        String eigenerName = locale.getDisplayLanguage(locale);
        if (eigenerName.isEmpty() || eigenerName.equalsIgnoreCase(uebersetzterName)) {
            return uebersetzterName;
        }
        return uebersetzterName + " (" + eigenerName + ")";
    }

    @Override
    public String toString() {
        String name = locale.getDisplayLanguage(locale);
        return name.isEmpty() ? code : name;
    }
}
