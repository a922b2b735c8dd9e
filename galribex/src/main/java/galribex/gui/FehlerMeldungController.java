/*
 * Gathers the names of empty fields and of incorrect fields in two lists and, on
 * showFehlermeldung, joins them into one text for controller.showFehler. istFehlerhaft tells
 * whether either list holds a name; a name added twice is listed twice.
 */
package galribex.gui;

import java.util.ArrayList;
import java.util.List;

import galribex.Controller;

/** Collects the errors of a form and shows them all in one dialog. */
public class FehlerMeldungController {

    private final Controller controller;
    private final List<String> leereFelder = new ArrayList<>();
    private final List<String> inkorrekteFelder = new ArrayList<>();

    public FehlerMeldungController(Controller controller) {
        this.controller = controller;
    }

    public void addFehlerLeeresFeld(String feldName) {
        leereFelder.add(feldName);
    }

    public void addFehlerInkorrektesFeld(String feldName) {
        inkorrekteFelder.add(feldName);
    }

    public boolean istFehlerhaft() {
        return !leereFelder.isEmpty() || !inkorrekteFelder.isEmpty();
    }

    public void showFehlermeldung() {
        StringBuilder text = new StringBuilder();
        liste(text, "folgende_felder_duerfen_nicht_leer_sein", leereFelder);
        liste(text, "folgende_felder_sind_inkorrekt", inkorrekteFelder);
        controller.showFehler(text.toString().trim());
    }

    /**
     * A non-empty list adds its translated heading with a colon, one "- name" line per field and a
     * blank line; for one empty field "Name" the trimmed text is the heading line followed by "-
     * Name".
     */
    private void liste(StringBuilder text, String key, List<String> felder) {
        if (!felder.isEmpty()) {
            text.append(controller.s(key)).append(":\n");
            for (String feld : felder) {
                text.append("- ").append(feld).append('\n');
            }
            text.append('\n');
        }
    }
}
