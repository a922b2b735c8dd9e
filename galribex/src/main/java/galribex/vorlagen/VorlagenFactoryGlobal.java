/*
 * Returns the built-in texts of the delivery document as fixed strings: an XHTML page and two CSS
 * sheets.
 */
package galribex.vorlagen;

/** The system templates of the delivery document: the page and its two style sheets. */
public class VorlagenFactoryGlobal {

    public static String getVorlage_delivery_xhtml() {
        // The page has an empty body and links a screen sheet named delivery_screen and a print
        // sheet named delivery_file.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n"
                + "<head><title>delivery</title>\n"
                + "<link rel=\"stylesheet\" type=\"text/css\" media=\"screen\" href=\"delivery_screen\"/>\n"
                + "<link rel=\"stylesheet\" type=\"text/css\" media=\"print\" href=\"delivery_file\"/>\n"
                + "</head>\n<body>\n</body>\n</html>\n";
    }

    public static String getVorlage_delivery_screen_css() {
        return "body { font-family: sans-serif; font-size: 12pt; margin: 1em; }\n";
    }

    public static String getVorlage_delivery_file_css() {
        return "@page { size: A4; margin: 2cm; }\nbody { font-family: sans-serif; font-size: 10pt; }\n";
    }
}
