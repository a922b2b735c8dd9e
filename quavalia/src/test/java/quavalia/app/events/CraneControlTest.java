/*
 * Checks the CraneControl panel inside a freshly built main window. Each test presses its buttons
 * by their exact text on the event thread and reads all its labels in component order. The labels
 * start at bridge 0, trolley 0, height 10, load hanging, and each press is expected to move one
 * value by one step and stop at the ends.
 */
package quavalia.app.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import quavalia.Gui;
import quavalia.MainApplication;

class CraneControlTest {

    private CraneControl kran;

    @BeforeEach
    void kranTab() throws Exception {
        Gui.neuerDatenordner();
        Gui.edt(() -> {
            MainApplication app = new MainApplication("tm06_kran", "V");
            // Uses the first CraneControl found in the window; it is built and searched on the
            // event thread because these are Swing components.
            kran = Gui.alle(app.getGui(), CraneControl.class, c -> true).get(0);
        });
    }

    @AfterEach
    void aufraeumen() throws Exception {
        Gui.schliesseAlles();
    }

    private void druecke(String text, int mal) throws Exception {
        // Takes the first button with exactly this text; no match throws
        // IndexOutOfBoundsException.
        JButton knopf = Gui.alle(kran, JButton.class, b -> text.equals(b.getText())).get(0);
        for (int i = 0; i < mal; i++) {
            Gui.edt(knopf::doClick);
        }
    }

    private List<String> anzeige() {
        // The expected lists depend on the labels keeping the order bridge, trolley, height, load.
        return Gui.alle(kran, JLabel.class, l -> true).stream().map(JLabel::getText).toList();
    }

    @Test
    void jederKnopfAendertSeinenZustandUmEinenSchritt() throws Exception {
        assertEquals(List.of("Bruecke: 0", "Laufkatze: 0", "Hoehe: 10", "Last: Haengt"), anzeige());
        druecke("Bruecke rechts", 3);
        druecke("Bruecke links", 1);
        druecke("Laufkatze rechts", 4);
        druecke("Laufkatze links", 1);
        druecke("Senken", 5);
        druecke("Heben", 2);
        // Bridge is 3 − 1 = 2, trolley is 4 − 1 = 3 and height is 10 − 5 + 2 = 7.
        assertEquals(List.of("Bruecke: 2", "Laufkatze: 3", "Hoehe: 7", "Last: Haengt"), anzeige());
        druecke("Abwerfen", 1);
        assertEquals("Last: Abgeworfen", anzeige().get(3));
    }

    @Test
    void eineFahrtUeberDasEndeBleibtAmEnde() throws Exception {
        druecke("Bruecke links", 2);
        druecke("Heben", 1);
        druecke("Laufkatze rechts", 12);
        druecke("Senken", 11);
        // The bridge stays at 0 after two moves left, the trolley stops at 10 after twelve moves
        // right, and the height ends at 0.
        assertEquals(List.of("Bruecke: 0", "Laufkatze: 10", "Hoehe: 0", "Last: Haengt"), anzeige());
    }
}
