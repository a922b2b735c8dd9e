package quavalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import galribex.Data;
import galribex.gui.wizard.DialogWizard;

class QuavaLiaStartTest {

    @AfterEach
    void aufraeumen() throws Exception {
        Gui.schliesseAlles();
    }

    @Test
    void ersterStartZeigtDenAssistentenUndLegtDenDatenordnerAn() throws Exception {
        String ordner = Gui.neuerDatenordner();
        Thread main = Gui.imHintergrund(() -> QuavaLia.main(new String[] {"data=" + ordner, "lang=de"}));

        JTextField praefix = Gui.warteAuf(JTextField.class, f -> f.getParent() != null
                && javax.swing.SwingUtilities.getWindowAncestor(f) instanceof DialogWizard && f.getText().isEmpty());
        Gui.edt(() -> praefix.setText("R-"));
        Gui.klicke("Fertig");
        main.join(10000);

        for (String datei : new String[] {"ARIALUNI.TTF", "Logo.png", "DATA102", "vorlagen/delivery", "vorlagen/delivery_screen", "vorlagen/delivery_file"}) {
            assertTrue(new File(ordner, datei).exists(), datei);
        }
        Data data = new Data();
        assertEquals("R-", data.getEinstellungen().getEinstellung("num.praefix.10000"));
        assertEquals("€", data.getEinstellungen().getEinstellung("waehrungszeichen"));
        assertNotNull(data.getEinstellungen().getEinstellung("es_dt"));
        for (int tabNr : new int[] {1100, 1110, 1111, 1120, 1134, 1140, 1141, 1142, 1143, 1144, 10000, 10001, 10020, 10031, 10033}) {
            assertNotNull(data.getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, 0), "Layout " + tabNr);
        }
    }
}
