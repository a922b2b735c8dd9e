/*
 * Tests the invoice edit form as it is opened from the invoice list tab of a freshly built main
 * window. Rows are put straight into the program's tables with zeile. The form is opened with the
 * list's "Hinzufuegen" or "Aendern" button, filled on the event thread and saved, and results are
 * read back from the tables by field index. Buttons that open modal dialogs are pressed through
 * invokeLater (spaeter), and the dialogs are found and answered with Gui.warteAuf and the waits
 * below. Form fields the test cannot name directly are read by reflection in feld. Every test
 * starts with a new data folder, invoice prefix "R", counter 41 and currency "€".
 */
package quavalia.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import quavalia.Gui;
import quavalia.MainApplication;

import galribex.databox.DataboxZeile;
import galribex.databox.tabelle.TabellenModell;
import galribex.einstellungen.miListe.DialogEinstellungenDict;
import galribex.einstellungen.miListe.PE_TAB;
import galribex.gui.standard.TmPanelMerkmale;
import galribex.tmUtils.TmBetrag;
import galribex.tmUtils.TmDatum;
import galribex.tmUtils.TmUtils;

/** The invoice form as the invoice list of the main window opens it. */
class InvoiceEditorTest {

    /**
     * Fixed value for field 0 of invoice rows; the saved-invoice test expects it to be shown as
     * "05.03.2025" and "10:11:12".
     */
    private static final String TS = "2025-03-05 10:11:12.000";
    private MainApplication app;

    @BeforeEach
    void start() throws Exception {
        Gui.neuerDatenordner();
        // The application is built on the event thread; the settings after it are what the
        // new-number cases are traced from.
        Gui.edt(() -> app = new MainApplication("tm06_kran", "V"));
        app.setEinstellung("num.praefix.10000", "R");
        app.setEinstellung("num.nummer.10000", "41");
        app.setEinstellung("waehrungszeichen", "€");
    }

    @AfterEach
    void ende() throws Exception {
        Gui.schliesseAlles();
    }

    @Test
    void neueRechnungZiehtNummerUndLegtKundenUndBezeichnungAn() throws Exception {
        // With counter 41 and an invoice R42 already stored, the new form is expected to propose
        // R43, and saving stores "43" as the counter.
        zeile(10000, 0, TS, 8, "R42");
        zeile(10005, 4, "J", 6, "Behandlung");
        InvoiceEditPanel p = oeffne(null);
        Gui.edt(() -> {
            assertEquals("R43", p.numberField.getText());
            assertEquals(TmDatum.getCurDatum(app), this.<JTextField>feld(p, "invoiceDateField").getText());
            assertEquals("Behandlung", TmUtils.getComboValue(p.nameCombo));
            // Both amount fields are expected to carry a "€" label.
            assertEquals(2, Gui.alle(p, JLabel.class, l -> "€".equals(l.getText())).size());
            TmUtils.setComboItem("Kontrolle", p.nameCombo);
            p.customerNumberField.setText("K7");
            p.lastNameField.setText("Berg");
            p.streetField.setText("Weg 1");
            p.emailField.setText("b@x.de");
            p.phoneField.setText("123");
        });
        speichere(p);

        assertEquals("43", app.getEinstellung("num.nummer.10000"));
        assertEquals(2, tabelle(liste()).getRowCount());
        assertEquals("Kontrolle", finde(10000, 8, "R43").get(4));
        // The customer row created from K7 is keyed by its id, given as a string in field 0 of its
        // address and contact rows.
        String kunde = Integer.toString(finde(1120, 4, "K7").getId());
        DataboxZeile adresse = finde(1124, 0, kunde);
        assertEquals(List.of("Berg", "Weg 1", "J"), List.of(adresse.get(4), adresse.get(6), adresse.get(12)));
        List<String> kontakte = new ArrayList<>();
        for (DataboxZeile z : app.getData().getTabelle(1127, 0).getZeilen()) {
            // A contact row of any other customer becomes "fremd", so a stray row fails the
            // comparison.
            kontakte.add(z.get(0).equals(kunde) ? z.get(3) + "=" + z.get(4) + "/" + z.get(6) : "fremd");
        }
        // The e-mail contact is flagged "J" and the phone contact "N".
        assertEquals(List.of(app.s("e-mail") + "=b@x.de/J", app.s("telefon") + "=123/N"), kontakte);
        assertEquals("J", finde(10005, 6, "Kontrolle").get(4));
        assertEquals("N", finde(10005, 6, "Behandlung").get(4));
    }

    @Test
    void gespeicherteRechnungZeigtJedesFeldUndBehaeltBeimSpeichernIhreNummer() throws Exception {
        DataboxZeile r = zeile(10000, 0, TS, 2, "2025-04-06 13:14:15.000", 4, "Kontrolle", 6, "2025-03-05", 8, "R7",
                27, "offen", 28, "K1", 29, "Berg", 30, "Ida", 31, "Weg 1", 32, "12345", 33, "Kiel", 34, "Polen",
                35, "Frau", 36, "Liebe Ida", 37, "i@x.de", 38, "555", 44, "10.00", 45, "11.90", 66, "KK:AOK");
        // A second invoice with another number, so the form has to show the row actually selected
        // in the list.
        zeile(10000, 0, "2025-01-01 00:00:00.000", 8, "R8");
        InvoiceEditPanel p = oeffne(r);
        Gui.edt(() -> {
            assertEquals(List.of("Kontrolle", "offen", "05.03.2025", "R7", "K1", "Berg", "Ida", "Weg 1", "12345", "Kiel",
                    "Polen", "Frau", "Liebe Ida", "i@x.de", "555", TmBetrag.dbToGui(app, "10.00"), TmBetrag.dbToGui(app, "11.90")),
                    List.of(TmUtils.getComboValue(p.nameCombo), TmUtils.getComboValue(p.statusCombo),
                            this.<JTextField>feld(p, "invoiceDateField").getText(), p.numberField.getText(),
                            p.customerNumberField.getText(), p.lastNameField.getText(), p.firstNameField.getText(),
                            p.streetField.getText(), p.zipField.getText(), p.cityField.getText(),
                            TmUtils.getComboValue(p.countryCombo), TmUtils.getComboValue(p.salutationCombo),
                            p.greetingField.getText(), p.emailField.getText(), p.phoneField.getText(),
                            p.netField.getText(), p.grossField.getText()));
            // Field 0 and field 2 each appear as a date and a time label, and "KK:AOK" in field 66
            // appears as "Krankenkasse: AOK".
            for (String text : List.of("05.03.2025", "10:11:12", "06.04.2025", "13:14:15", "Krankenkasse: AOK")) {
                assertFalse(Gui.alle(p, JLabel.class, l -> text.equals(l.getText())).isEmpty(), text);
            }
        });
        // Its own number does not count as taken.
        speichere(p);
        assertEquals("R7", r.get(8));
        // Field 2 no longer holds its stored value, so saving rewrote it.
        assertFalse(r.get(2).startsWith("2025"));
    }

    @Test
    void pruefungWeistVergebeneNummerUndFalschesDatumAbLeeresDatumGeht() throws Exception {
        zeile(10000, 0, TS, 8, "R1");
        InvoiceEditPanel p = oeffne(null);
        JTextField datum = feld(p, "invoiceDateField");
        Gui.edt(() -> p.numberField.setText("R1"));
        // A number already used by another invoice blocks saving with an error message.
        speichereMitFehler(p, "Die nummer ist bereits vergeben");
        Gui.edt(() -> {
            p.numberField.setText("R2");
            // 31 February does not exist, so the error is expected to mention the date.
            datum.setText("31.02.2026");
        });
        speichereMitFehler(p, app.s("datum"));
        Gui.edt(() -> datum.setText(""));
        speichere(p);
        // An empty date is accepted and saved as an empty field 6.
        assertEquals("", finde(10000, 8, "R2").get(6));
    }

    @Test
    void zahlerKrankenkassePatientOderStandardUndKeinNeuerKunde() throws Exception {
        // A row of table 1134 with name in field 2, street 6, city 8 and e-mail 11, which the
        // payer choice below copies into the form.
        zeile(1134, 2, "AOK Nord", 6, "Kassenweg 1", 8, "Hamburg", 11, "kasse@x.de");
        kunde("K1", "Berg", "Weg 1");
        kunde("K2", "Roth", "Allee 2");
        InvoiceEditPanel p = oeffne(null);
        Gui.edt(() -> p.customerNumberField.setText("K2"));
        // Typing a customer number fills the address; the result is polled, not read at once.
        warte(() -> "Roth".equals(p.lastNameField.getText()));

        zahler(p, "Krankenkasse...", z -> z.get(2).equals("AOK Nord"));
        Gui.edt(() -> assertEquals(List.of("Krankenkasse: AOK Nord", "AOK Nord", "Kassenweg 1", "Hamburg", "kasse@x.de"),
                List.of(this.<JLabel>feld(p, "payerInfoLabel").getText(), p.lastNameField.getText(), p.streetField.getText(),
                        p.cityField.getText(), p.emailField.getText())));
        zahler(p, "Patient...", z -> z.get(4).equals("K1"));
        // A patient payer fills the name from K1 but leaves the customer number at K2.
        Gui.edt(() -> assertEquals(List.of("Patient: K1", "Berg", "K2"), List.of(this.<JLabel>feld(p, "payerInfoLabel").getText(),
                p.lastNameField.getText(), p.customerNumberField.getText())));
        zahler(p, "Standard", null);
        // "Standard" clears the payer label and restores K2's own address; the street shows "Allee
        // 2 " because it is street, a space and an empty house number, as "Ring 3" is built at
        // 707.
        Gui.edt(() -> assertEquals(List.of("", "Roth", "Allee 2 "), List.of(this.<JLabel>feld(p, "payerInfoLabel").getText(),
                p.lastNameField.getText(), p.streetField.getText())));

        zahler(p, "Krankenkasse...", z -> z.get(2).equals("AOK Nord"));
        Gui.edt(() -> p.customerNumberField.setText("K9"));
        speichere(p);
        // The health-insurance payer is stored in field 66 as "KK:" followed by its name.
        assertEquals("KK:AOK Nord", finde(10000, 28, "K9").get(66));
        // The customer table still holds only K1 and K2, so the unknown K9 under this payer
        // created no customer.
        assertEquals(2, app.getData().getTabelle(1120, 0).getZeilen().size());
    }

    @Test
    void kundeAusDerListeOderPerNummerOderNachname() throws Exception {
        kunde("K1", "Berg", "Weg 1");
        kunde("K2", "Roth", "Allee 2");
        InvoiceEditPanel p = oeffne(null);
        spaeter(feld(p, "customerSelectButton"));
        waehle(z -> z.get(4).equals("K1"));
        // These values come from the rows that kunde writes for K1.
        Gui.edt(() -> assertEquals(List.of("K1", "Berg", "Weg 1 ", "Frau", "Hallo K1", "K1@x.de", "K1-tel"),
                List.of(p.customerNumberField.getText(), p.lastNameField.getText(), p.streetField.getText(),
                        TmUtils.getComboValue(p.salutationCombo), p.greetingField.getText(), p.emailField.getText(),
                        p.phoneField.getText())));
        Gui.edt(() -> p.customerNumberField.setText("K2"));
        warte(() -> "Roth".equals(p.lastNameField.getText()) && "K2@x.de".equals(p.emailField.getText()));
        Gui.edt(() -> p.lastNameField.setText("Berg"));
        // Typing a known last name is expected to switch the customer number and address to that
        // customer.
        warte(() -> "K1".equals(p.customerNumberField.getText()) && "Weg 1 ".equals(p.streetField.getText()));
    }

    @Test
    void bezeichnungUndStatusAusIhrenListenNeuerStatusLaesstSichAnlegen() throws Exception {
        zeile(10005, 4, "N", 6, "Kontrolle");
        InvoiceEditPanel p = oeffne(null);
        spaeter(feld(p, "nameSelectButton"));
        waehle(z -> z.get(6).equals("Kontrolle"));
        Gui.edt(() -> assertEquals("Kontrolle", TmUtils.getComboValue(p.nameCombo)));

        spaeter(feld(p, "statusSelectButton"));
        // The status picker's own "Hinzufuegen" opens an edit form titled "Status - Hinzufuegen";
        // the new status is saved there and then picked.
        spaeter(knopf(auswahlListe(), "Hinzufuegen"));
        List<JTextField> felder = formular("Status - Hinzufuegen");
        Gui.edt(() -> {
            felder.get(0).setText("gemahnt");
            knopf(SwingUtilities.getWindowAncestor(felder.get(0)), "Speichern").doClick();
        });
        waehle(z -> z.get(2).equals("gemahnt"));
        Gui.edt(() -> assertEquals("gemahnt", TmUtils.getComboValue(p.statusCombo)));
    }

    @Test
    void positionenHinzufuegenAendernLoeschenMitZaehlerUndSummen() throws Exception {
        DataboxZeile massage = zeile(10007, 5, "Massage", 11, "1.00", 12, "30.00", 13, "19.00", 14, "5.70", 15, "35.70", 16, "30.00");
        zeile(10007, 5, "Beratung", 11, "1.00", 12, "80.00", 13, "19.00", 14, "15.20", 15, "95.20", 16, "80.00");
        DataboxZeile frueher = zeile(10000, 0, TS, 8, "R1", 28, "K1");
        // A position of K1's earlier invoice R1 pointing to the Massage catalog row (field 4)
        // through that invoice's id (field 3).
        zeile(10001, 3, Integer.toString(frueher.getId()), 4, Integer.toString(massage.getId()));
        InvoiceEditPanel p = oeffne(null);
        Gui.edt(() -> p.customerNumberField.setText("K1"));

        // An extra service, first entered into the catalog through its own form.
        spaeter(feld(p, "addExtraButton"));
        spaeter(knopf(auswahlListe(), "Hinzufuegen"));
        List<JTextField> felder = formular("Leistungen - Hinzufuegen");
        Gui.edt(() -> {
            String[] werte = {"Fango", "102", "2", "Stk", TmBetrag.dbToGui(app, "12.50"), "7"};
            for (int i = 0; i < werte.length; i++) {
                felder.get(i).setText(werte[i]);
            }
            knopf(SwingUtilities.getWindowAncestor(felder.get(0)), "Speichern").doClick();
        });
        waehle(z -> z.get(5).equals("Fango"));
        // 2 × 12.50 = 25.00 net, 7 percent of that is 1.75, giving 26.75 gross.
        pruefe(p, "[1]", "25.00", "26.75");
        DataboxZeile fango = position(p, "Fango");
        assertEquals(List.of("102", "12.50", "2.00", "Stk", "25.00", "7.00", "1.75", "26.75"),
                List.of(fango.get(6), fango.get(8), fango.get(9), fango.get(10), fango.get(11), fango.get(12), fango.get(13), fango.get(14)));

        // Not yet billed: Massage is on the customer's earlier invoice, Fango on this one.
        spaeter(feld(p, "addUnbilledButton"));
        PE_TAB offen = auswahlListe();
        // Only one row is offered as not yet billed, which is Beratung.
        Gui.edt(() -> assertEquals(1, tabelle(offen).getRowCount()));
        waehle(z -> true);
        // Adding Beratung gives 25.00 + 80.00 = 105.00 net and 26.75 + 95.20 = 121.95 gross.
        pruefe(p, "[2]", "105.00", "121.95");

        waehleZeilen(p, "Beratung");
        spaeter(p.editButton);
        // The edit question is the message box whose message is not a plain String, since it holds
        // its own input fields.
        JOptionPane frage = Gui.warteAuf(JOptionPane.class, o -> !(o.getMessage() instanceof String));
        Gui.edt(() -> {
            List<JTextField> eingaben = Gui.alle(frage, JTextField.class, f -> true);
            eingaben.get(0).setText("3");
            eingaben.get(1).setText("10");
            knopf(frage, "Speichern").doClick();
        });
        // Inputs 3 and 10 make Beratung 30.00 net and 35.70 gross, so the sums become 25.00 +
        // 30.00 = 55.00 and 26.75 + 35.70 = 62.45.
        pruefe(p, "[2]", "55.00", "62.45");
        assertEquals(List.of("30.00", "5.70", "35.70"), List.of(position(p, "Beratung").get(11), position(p, "Beratung").get(13),
                position(p, "Beratung").get(14)));

        waehleZeilen(p, "Beratung", "Fango");
        spaeter(feld(p, "deleteButton"));
        Gui.klicke("Ja");
        pruefe(p, "[0]", "0.00", "0.00");
        // Only the position of the earlier invoice R1 is left in table 10001.
        assertEquals(1, app.getData().getTabelle(10001, 0).getZeilen().size());
        // Saved under the id its positions point to.
        speichere(p);
        // With counter 41 and only R1 stored, the number is R42.
        assertEquals(p.parentId, finde(10000, 8, "R42").getId());
    }

    @Test
    void merkmaleHinzufuegenAendernLoeschenUndWiederOeffnen() throws Exception {
        DataboxZeile r = zeile(10000, 0, TS, 8, "R5");
        InvoiceEditPanel p = oeffne(r);
        TmPanelMerkmale merkmale = Gui.alle(p, TmPanelMerkmale.class, m -> true).get(0);
        JTable tabelle = Gui.alle(merkmale, JTable.class, t -> true).get(0);
        merkmal(merkmale, "Merkmal hinzufuegen", "Arzt", "Weber");
        merkmal(merkmale, "Merkmal hinzufuegen", "Termin", "Mo");
        Gui.edt(() -> tabelle.setRowSelectionInterval(1, 1));
        merkmal(merkmale, "Merkmal aendern", "Termin", "Di");
        Gui.edt(() -> tabelle.setRowSelectionInterval(0, 0));
        // Row 0 (Arzt) is deleted after confirmation, so after reopening only the changed row
        // Termin = Di is expected.
        spaeter(knopf(merkmale, "Loeschen"));
        Gui.klicke("Ja");
        speichere(p);

        InvoiceEditPanel wieder = oeffne(r);
        JTable neu = Gui.alle(Gui.alle(wieder, TmPanelMerkmale.class, m -> true).get(0), JTable.class, t -> true).get(0);
        Gui.edt(() -> {
            assertEquals(1, neu.getRowCount());
            assertEquals(List.of("Termin", "Di"), List.of(neu.getValueAt(0, 0), neu.getValueAt(0, 1)));
        });
    }

    @Test
    void knoepfeFolgenDerAuswahlHonorarSperrtUndSummenZaehlenNurDieEigenenPositionen() throws Exception {
        DataboxZeile r = zeile(10000, 0, TS, 8, "R5");
        String id = Integer.toString(r.getId());
        zeile(10001, 3, id, 5, "a", 11, "10.00", 14, "11.90");
        zeile(10001, 3, id, 5, "b", 11, "5.50", 14, "5.89");
        zeile(10001, 3, id, 5, "h", 15, "J", 11, "1.00", 14, "1.00");
        zeile(10001, 3, "999", 5, "fremd", 11, "100.00", 14, "119.00");
        InvoiceEditPanel p = oeffne(r);
        JButton loeschen = feld(p, "deleteButton");
        String[][] auswahl = {{}, {"a"}, {"h"}, {"a", "b"}, {"a", "h"}};
        // No selection gives both off, one ordinary row gives both on, and two ordinary rows give
        // delete only.
        String[] erwartet = {"false/false", "true/true", "false/false", "false/true", "false/false"};
        for (int i = 0; i < auswahl.length; i++) {
            waehleZeilen(p, auswahl[i]);
            AtomicBoolean[] knoepfe = {new AtomicBoolean(), new AtomicBoolean()};
            Gui.edt(() -> {
                knoepfe[0].set(p.editButton.isEnabled());
                knoepfe[1].set(loeschen.isEnabled());
            });
            assertEquals(erwartet[i], knoepfe[0].get() + "/" + knoepfe[1].get(), String.join(",", auswahl[i]));
        }
        Gui.edt(() -> InvoiceEditPanel.updateSums(p));
        // Only the three rows of this invoice count: 10.00 + 5.50 + 1.00 = 16.50 and 11.90 + 5.89
        // + 1.00 = 18.79; the row of invoice 999 is left out.
        pruefe(p, "[3]", "16.50", "18.79");
    }

    @Test
    void fillFromPatientNimmtDiePrimaereAdresseSonstDieLetzte() throws Exception {
        DataboxZeile k = zeile(1120, 4, "K1", 5, "Frau", 6, "Liebe Ida");
        DataboxZeile ohne = zeile(1120, 4, "K2", 6, "Nur Name");
        String id = Integer.toString(k.getId());
        // A primary address of another customer, which must be ignored.
        zeile(1124, 0, "999", 4, "Fremd", 12, "J");
        zeile(1124, 0, id, 4, "Alt", 12, "N");
        DataboxZeile haupt = zeile(1124, 0, id, 4, "Haupt", 6, "Ring", 7, "3", 12, "J");
        zeile(1124, 0, id, 4, "Neu", 12, "N");
        zeile(1127, 0, id, 3, app.s("e-mail"), 4, "a@x", 6, "N");
        zeile(1127, 0, id, 3, app.s("e-mail"), 4, "b@x", 6, "J");
        zeile(1127, 0, id, 3, app.s("e-mail"), 4, "c@x", 6, "N");
        zeile(1127, 0, id, 3, app.s("telefon"), 4, "1", 6, "N");
        zeile(1127, 0, id, 3, app.s("telefon"), 4, "2", 6, "N");
        InvoiceEditPanel p = oeffne(null);
        Gui.edt(() -> {
            p.fillFromPatient(k);
            // The primary address Haupt wins, the street joins fields 6 and 7, the e-mail flagged
            // "J" wins, and with no phone flagged the last one, "2", is taken.
            assertEquals(List.of("Haupt", "Ring 3", "b@x", "2", "Liebe Ida"), List.of(p.lastNameField.getText(),
                    p.streetField.getText(), p.emailField.getText(), p.phoneField.getText(), p.greetingField.getText()));
            haupt.set(12, "N");
            p.fillFromPatient(k);
            // With no address flagged "J", the last address, Neu, is taken.
            assertEquals("Neu", p.lastNameField.getText());
            p.fillFromPatient(ohne);
            // A customer without address or contact rows shows the value of its field 6 as last
            // name and leaves the other fields empty.
            assertEquals(List.of("Nur Name", "", "", ""), List.of(p.lastNameField.getText(), p.streetField.getText(),
                    p.emailField.getText(), p.phoneField.getText()));
        });
    }

    // --- helpers ---

    /** Adds a row to a table: field, value, field, value ... */
    private DataboxZeile zeile(int tabNr, Object... felder) {
        DataboxZeile z = app.newDto();
        for (int i = 0; i < felder.length; i += 2) {
            // Arguments must be alternating Integer field numbers and String values; an odd count
            // or a wrong type throws.
            z.set((Integer) felder[i], (String) felder[i + 1]);
        }
        app.getData().add(tabNr, z);
        // The row object itself is returned, so a test can read the same object after the form has
        // saved into it.
        return z;
    }

    /** A customer with a primary address, an e-mail and a phone row. */
    private void kunde(String nr, String name, String strasse) {
        // A customer with salutation "Frau" and greeting "Hallo " plus its number; the address and
        // both contacts are flagged "J" and keyed by the customer's id.
        String id = Integer.toString(zeile(1120, 4, nr, 5, "Frau", 6, "Hallo " + nr).getId());
        zeile(1124, 0, id, 4, name, 6, strasse, 12, "J");
        zeile(1127, 0, id, 3, app.s("e-mail"), 4, nr + "@x.de", 6, "J");
        zeile(1127, 0, id, 3, app.s("telefon"), 4, nr + "-tel", 6, "J");
    }

    private DataboxZeile finde(int tabNr, int feld, String wert) {
        for (DataboxZeile z : app.getData().getTabelle(tabNr, 0).getZeilen()) {
            if (z.get(feld).equals(wert)) {
                return z;
            }
        }
        // Fails naming the table and value when no row matches; otherwise the first match is
        // returned.
        throw new AssertionError(tabNr + ": " + wert);
    }

    private PE_TAB liste() throws Exception {
        // Switches the first tabbed pane to index 1 and waits for a PE_TAB in the main window,
        // which these tests use as the invoice list.
        Gui.edt(() -> Gui.alle(app.getGui(), javax.swing.JTabbedPane.class, t -> true).get(0).setSelectedIndex(1));
        return Gui.warteAuf(PE_TAB.class, t -> SwingUtilities.getWindowAncestor(t) == app.getGui());
    }

    /** Opens the form from the invoice list: "Hinzufuegen", or the row chosen and "Aendern". */
    private InvoiceEditPanel oeffne(DataboxZeile rechnung) throws Exception {
        PE_TAB liste = liste();
        Gui.edt(() -> {
            // Reloads the list so rows added with zeile appear before a row is selected.
            liste.neuLaden();
            TabellenModell model = (TabellenModell) tabelle(liste).getModel();
            for (int i = 0; i < model.getRowCount(); i++) {
                // Matches by object identity, so exactly the given row is selected; with null
                // nothing is selected and "Hinzufuegen" is used.
                if (model.getObjNachIndex(i) == rechnung) {
                    tabelle(liste).setRowSelectionInterval(i, i);
                }
            }
        });
        spaeter(knopf(liste, rechnung == null ? "Hinzufuegen" : "Aendern"));
        return Gui.warteAuf(InvoiceEditPanel.class, p -> true);
    }

    private void speichere(InvoiceEditPanel p) throws Exception {
        spaeter(knopf(SwingUtilities.getWindowAncestor(p), "Speichern"));
        // A save counts as done once the form is no longer showing.
        warte(() -> !p.isShowing());
    }

    private void speichereMitFehler(InvoiceEditPanel p, String text) throws Exception {
        spaeter(knopf(SwingUtilities.getWindowAncestor(p), "Speichern"));
        Gui.warteAuf(JOptionPane.class, o -> String.valueOf(o.getMessage()).contains(text));
        Gui.klicke("OK");
        // After a rejected save the form must still be open.
        assertTrue(p.isShowing());
    }

    /**
     * The payer button offers choices by text; a row is picked only when a predicate is given, and
     * "Standard" passes null.
     */
    private void zahler(InvoiceEditPanel p, String wahl, Predicate<DataboxZeile> zeile) throws Exception {
        spaeter(feld(p, "payerSelectButton"));
        Gui.klicke(wahl);
        if (zeile != null) {
            waehle(zeile);
        }
    }

    private PE_TAB auswahlListe() throws Exception {
        // Pickers are told apart from the invoice list by their DialogEinstellungenDict window.
        return Gui.warteAuf(PE_TAB.class, t -> SwingUtilities.getWindowAncestor(t) instanceof DialogEinstellungenDict);
    }

    /** Chooses the matching rows of the open picker and presses its "Auswaehlen". */
    private void waehle(Predicate<DataboxZeile> passt) throws Exception {
        PE_TAB tab = auswahlListe();
        Gui.edt(() -> {
            TabellenModell model = (TabellenModell) tabelle(tab).getModel();
            for (int i = 0; i < model.getRowCount(); i++) {
                if (passt.test(model.getObjNachIndex(i))) {
                    // Adds to the picker's selection without clearing it first, then waits until
                    // the picker closes.
                    tabelle(tab).addRowSelectionInterval(i, i);
                }
            }
        });
        Gui.klicke("Auswaehlen");
        warte(() -> !tab.isShowing());
    }

    /** The text fields of the list's edit form with this title, in order. */
    private List<JTextField> formular(String titel) throws Exception {
        JTextField erstes = Gui.warteAuf(JTextField.class, f -> SwingUtilities.getWindowAncestor(f) instanceof Dialog
                && titel.equals(((Dialog) SwingUtilities.getWindowAncestor(f)).getTitle()));
        // Text fields come back in component order, which the tests use to know which field is
        // which.
        return Gui.alle(SwingUtilities.getWindowAncestor(erstes), JTextField.class, f -> true);
    }

    private void merkmal(TmPanelMerkmale merkmale, String knopf, String name, String wert) throws Exception {
        spaeter(knopf(merkmale, knopf));
        JOptionPane frage = Gui.warteAuf(JOptionPane.class, o -> true);
        Gui.edt(() -> {
            // The first combo takes the name and the second the value.
            List<JComboBox> combos = Gui.alle(frage, JComboBox.class, c -> true);
            combos.get(0).setSelectedItem(name);
            combos.get(1).setSelectedItem(wert);
            knopf(frage, "Speichern").doClick();
        });
        warte(() -> !frage.isShowing());
    }

    private void waehleZeilen(InvoiceEditPanel p, String... namen) throws Exception {
        Gui.edt(() -> {
            JTable tabelle = feld(p, "itemTable");
            // Clears the selection first, so each call sets exactly the rows named; with no names
            // nothing stays selected.
            tabelle.clearSelection();
            for (String name : namen) {
                for (int i = 0; i < tabelle.getRowCount(); i++) {
                    if (p.tableModel.getObjNachIndex(i).get(5).equals(name)) {
                        tabelle.addRowSelectionInterval(i, i);
                    }
                }
            }
        });
    }

    private DataboxZeile position(InvoiceEditPanel p, String name) {
        for (int i = 0; i < p.tableModel.getRowCount(); i++) {
            if (p.tableModel.getObjNachIndex(i).get(5).equals(name)) {
                return p.tableModel.getObjNachIndex(i);
            }
        }
        // Fails with the name when no position in field 5 has it; otherwise the first match is
        // returned.
        throw new AssertionError(name);
    }

    /** The count label and the net and gross sums of the form. */
    private void pruefe(InvoiceEditPanel p, String anzahl, String netto, String brutto) throws Exception {
        warte(() -> anzahl.equals(this.<JLabel>feld(p, "countLabel").getText()));
        // The amount fields show display-formatted values, so the expected database amounts are
        // converted with TmBetrag.dbToGui before comparing.
        Gui.edt(() -> assertEquals(List.of(TmBetrag.dbToGui(app, netto), TmBetrag.dbToGui(app, brutto)),
                List.of(p.netField.getText(), p.grossField.getText())));
    }

    private static JTable tabelle(Container in) {
        // The first table in depth-first order; a missing table throws IndexOutOfBoundsException.
        return Gui.alle(in, JTable.class, t -> true).get(0);
    }

    private static void spaeter(AbstractButton knopf) {
        // invokeLater lets the test thread go on while the click opens a modal dialog.
        SwingUtilities.invokeLater(knopf::doClick);
    }

    private static AbstractButton knopf(Container in, String text) {
        // The first button with exactly this text; no match throws IndexOutOfBoundsException.
        return Gui.alle(in, AbstractButton.class, b -> text.equals(b.getText())).get(0);
    }

    @SuppressWarnings("unchecked")
    private <T> T feld(Object objekt, String name) {
        try {
            java.lang.reflect.Field f = InvoiceEditPanel.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(objekt);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits up to ten seconds until the condition, read on the event thread, holds. */
    private static void warte(Callable<Boolean> bedingung) throws Exception {
        for (int i = 0; i < 200; i++) {
            AtomicBoolean ja = new AtomicBoolean();
            Gui.edt(() -> {
                try {
                    ja.set(bedingung.call());
                } catch (Exception e) {
                    // An exception from the condition is rethrown out of the event-thread call, so
                    // it ends the wait at once instead of being retried.
                    throw new IllegalStateException(e);
                }
            });
            if (ja.get()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Bedingung nicht erreicht");
    }
}
