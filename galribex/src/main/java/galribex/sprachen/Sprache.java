package galribex.sprachen;

import java.util.HashMap;
import java.util.Map;

/**
 * The texts of one language: German keys and their translations in dict. A key the language lacks,
 * or a language without texts, gives the key itself as plain German, underscores as spaces.
 */
public class Sprache {

    private static final Map<String, Sprache> GELADEN = new HashMap<>();

    protected final Map<String, String> dict;

    public Sprache() {
        dict = new HashMap<>();
    }

    public static String uebersetze(String key, String lang) {
        Sprache sprache = fuer(lang);
        String text = sprache == null ? null : sprache.dict.get(key);
        if (text != null || key.isEmpty()) {
            return text != null ? text : key;
        }
        return Character.toUpperCase(key.charAt(0)) + key.substring(1).replace('_', ' ');
    }

    /** The texts of a language code, null for a language that has none. */
    private static synchronized Sprache fuer(String lang) {
        if (!"ko".equals(lang)) {
            return null;
        }
        return GELADEN.computeIfAbsent(lang, l -> new Sprache_ko());
    }
}
