/*
 * Starts the application. It parses the command line, initialises the GalriBex framework and picks
 * a language, then shows a start window. It then builds a MainApplication and prepares its stored
 * table layouts, sort orders, combo tables and templates, and finally opens either a wizard or a
 * language dialog. Every table step reads or writes settings reached through app.getData(), so the
 * MainApplication must exist before any of them. For tables set up inline here, a stored column
 * layout or sort order is kept only while its version string equals the literal in the code;
 * otherwise a fresh one is built and stored. In a test version the run ends with a check against
 * an install timestamp kept in the database settings, and that check can end the process.
 */
package quavalia;

import java.awt.Image;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import quavalia.gui.LanguageDialog;

import galribex.Data;
import galribex.GalriBex;
import galribex.databox.Databox_Combobox;
import galribex.databox.tabelle.TabellenColumns;
import galribex.databox.tabelle.TabellenSortierung;
import galribex.databox.tabelle.TabellenSortierungsFeld;
import galribex.gui.wizard.DialogWizard;
import galribex.startfenster.ImagePanel;
import galribex.startfenster.StartBild;
import galribex.startfenster.StartFenster;
import galribex.tmUtils.TmDatum;
import galribex.tmUtils.TmLog;
import galribex.tmUtils.TmString;
import galribex.tmUtils.TmTimestamp;
import galribex.vorlagen.VorlagenFactoryGlobal;

/**
 * Holds only static launcher state, the data directory name and the language list, plus the main
 * entry point.
 */
public class QuavaLia {

    /**
     * Relative data directory handed to GalriBex.parseArgs: two name segments joined with
     * File.separator, so the separator is a backslash on Windows and a slash on other systems.
     */
    private static final String APP_DATA_DIR = new StringBuilder("Musterfirma").append(File.separator).append("kran").toString();
    /**
     * Thirty-three language codes, shared by the start-up language selection and by
     * LanguageDialog. Arrays.asList returns a fixed-size list, so calling add or remove on it at
     * runtime throws UnsupportedOperationException; change the codes here instead.
     */
    static final List LANGUAGES = Arrays.asList("en", "de", "fr", "es", "it", "pt",
            "nl", "dk", "se", "no", "fi", "et", "lv", "lt", "pl", "cs", "sk", "sl",
            "hr", "sr", "bg", "hu", "ro", "el", "ru", "uk", "tr", "ja", "ko", "zh",
            "vi", "th", "id");

    /**
     * Every step runs in sequence on the calling thread. An exception from any setup call ends
     * main before hideStartFenster is reached, so the start window would then stay up.
     */
    public static void main(String[] args) {
        // Assigned before any other GalriBex call, so the value is already in place when parseArgs
        // and initStandard run.
        GalriBex.DEMO_PRO = "demo";
        new Date().after(new Date(114, 8, 15));
        // The arguments and the data directory are parsed before initStandard, so they are already
        // known when the framework is initialised.
        GalriBex.parseArgs(args, APP_DATA_DIR);
        GalriBex.initStandard("kran");
        // On macOS and on a UWP start the one-argument selectLang is used. Every other platform
        // calls the overload with the extra true flag, and all three calls pass the same LANGUAGES
        // list.
        if (MainApplication.isMacOs()) {
            GalriBex.selectLang(LANGUAGES);
        } else if (GalriBex.isUwpStart()) {
            GalriBex.selectLang(LANGUAGES);
        } else {
            GalriBex.selectLang(LANGUAGES, true );
        }
        // The image is looked up relative to QuavaLia.class. The start window built from it stays
        // visible through all the setup below, until hideStartFenster is called in one of the two
        // dialog branches.
        Image startbild_img = StartBild.laden(QuavaLia.class, "tm06_kran");
        ImagePanel startbild = new ImagePanel(startbild_img);
        // Same version literal as the MainApplication constructor below; change both together, or
        // the start window and the application will carry different version strings.
        StartFenster startfenster = new StartFenster("V2.01.29", startbild);

        // Everything after this line works through app.getData(), so no table or template step may
        // be moved above it.
        MainApplication app = new MainApplication("tm06_kran", "V2.01.29");
        // Table 1100 is set up by ViewSetup1100 once for each of the view numbers 0, 1 and 100.
        // This second key plays the same role as the nr variables in the inline blocks below.
        ViewSetup1100.setup(app, 1100, 0);
        ViewSetup1100.setup(app, 1100, 1);
        ViewSetup1100.setup(app, 1100, 100);
        // Inline layout for table 1110, keyed by (1110, 0). The stored columns are reused only
        // when their version equals "1.06" by String.equals. A stored "1.05", or even "1.6", fails
        // that test, and the layout is rebuilt from the columns below.
        int nr1110 = 0;
        int tabNr1110 = 1110;
        String spaltenVersion1110 = "1.06";
        TabellenColumns tabellenColumns1110 = app.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr1110, nr1110);
        // A null result means no layout is stored yet for this key. Raising spaltenVersion1110 is
        // how layouts already saved by earlier starts get replaced with the columns listed here.
        if (tabellenColumns1110 == null
                || !tabellenColumns1110.getVersion().equals(spaltenVersion1110)) {
            tabellenColumns1110 = new TabellenColumns(tabNr1110, nr1110, spaltenVersion1110);
            tabellenColumns1110.addColumn(1, "nummer", 1, 77, 2, 6);
            tabellenColumns1110.addColumn(2, "bezeichnung", 2, 243, 2, 0);
            tabellenColumns1110.addColumn(3, "kategorie", 0, 197, 2, 0);
            tabellenColumns1110.addColumn(5, "zustand", -1, 217, 2, 0);
            tabellenColumns1110.addColumn(6, "lagerplatz", -1, 80, 2, 0);
            tabellenColumns1110.addColumn(7, "zusatzfeld_1", -1, 140, 2, 0);
            tabellenColumns1110.addColumn(8, "zusatzfeld_2", -1, 140, 2, 0);
            tabellenColumns1110.addColumn(9, "zusatzfeld_3", -1, 140, 2, 0);
            tabellenColumns1110.addColumn(10, "preis_per_stunde", 3, 94, 4, 7);
            tabellenColumns1110.addColumn(11, "preis_per_tag", 4, 107, 4, 7);
            tabellenColumns1110.addColumn(12, "preis_per_woche", 5, 88, 4, 7);
            // Storing the rebuilt layout under the new version means the next start finds a
            // matching version and skips this block.
            app.getData().getTabellenSpalten().set(tabellenColumns1110);
        }
        // The sort order is versioned separately from the columns ("1.05" here against "1.06" for
        // the columns), so either can be reset without touching the other.
        TabellenSortierung tabellenSortierung1110 = app.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr1110, nr1110);
        String versionTabellenSortierung1110 = "1.05";
        if (tabellenSortierung1110 == null
                || !tabellenSortierung1110.getVersion().equals(versionTabellenSortierung1110)) {
            // Holds a single sort field. The array type allows more, but every inline sort block
            // in this method passes exactly one.
            TabellenSortierungsFeld[] feld = {new TabellenSortierungsFeld(1, 6)};
            tabellenSortierung1110 = new TabellenSortierung(tabNr1110, nr1110, versionTabellenSortierung1110, false, feld);
            app.getData().getTabellenSortierungen().set(tabellenSortierung1110);
        }

        // Tables 1111 and 1120 are set up by their own ViewSetup classes, each for view numbers 0
        // and 1.
        ViewSetup1111.setup(app, 1111, 0);
        ViewSetup1111.setup(app, 1111, 1);

        ViewSetup1120.setup(app, 1120, 0);
        ViewSetup1120.setup(app, 1120, 1);

        // Inline layout for table 1140. Tables 1140, 1141 and 1144 start with the same five
        // columns, passed with identical arguments, and differ only from the sixth column on.
        int nr1140 = 0;
        int tabNr1140 = 1140;
        String spaltenVersion1140 = "1.08";
        TabellenColumns tabellenColumns1140 = app.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr1140, nr1140);
        if (tabellenColumns1140 == null
                || !tabellenColumns1140.getVersion().equals(spaltenVersion1140)) {
            tabellenColumns1140 = new TabellenColumns(tabNr1140, nr1140, spaltenVersion1140);
            // Both createtime and createdt are added with first argument 0, and both updatetime
            // and updatedt with 2. The same pairs appear in tables 1141, 1144, 10001 and 10020.
            tabellenColumns1140.addColumn(0, "createtime", -1, 200, 2, 2);
            tabellenColumns1140.addColumn(0, "createdt", -1, 113, 2, 1);
            tabellenColumns1140.addColumn(2, "updatetime", -1, 200, 2, 2);
            tabellenColumns1140.addColumn(2, "updatedt", -1, 200, 2, 1);
            tabellenColumns1140.addColumn(4, "datum", 0, 77, 2, 3);
            tabellenColumns1140.addColumn(5, "erkrankung", 1, 120, 2, 0);
            tabellenColumns1140.addColumn(7, "ab", 3, 82, 2, 0);
            tabellenColumns1140.addColumn(8, "bis", 4, 81, 2, 0);
            tabellenColumns1140.addColumn(9, "wichtig", 2, 68, 2, 5);
            tabellenColumns1140.addColumn(10, "details", -1, 120, 2, 0);
            app.getData().getTabellenSpalten().set(tabellenColumns1140);
        }
        TabellenSortierung tabellenSortierung1140 = app.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr1140, nr1140);
        String versionTabellenSortierung1140 = "1.06";
        if (tabellenSortierung1140 == null
                || !tabellenSortierung1140.getVersion().equals(versionTabellenSortierung1140)) {
            // Sort field (4, 3) is shared by tables 1140, 1141 and 1144. Its first value matches
            // the first argument of each table's datum column.
            TabellenSortierungsFeld[] feld = {new TabellenSortierungsFeld(4, 3)};
            tabellenSortierung1140 = new TabellenSortierung(tabNr1140, nr1140, versionTabellenSortierung1140, false, feld);
            app.getData().getTabellenSortierungen().set(tabellenSortierung1140);
        }

        // Inline layout for table 1141, checked against the same column version string, "1.08", as
        // tables 1140 and 1144.
        int nr1141 = 0;
        int tabNr1141 = 1141;
        String spaltenVersion1141 = "1.08";
        TabellenColumns tabellenColumns1141 = app.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr1141, nr1141);
        if (tabellenColumns1141 == null
                || !tabellenColumns1141.getVersion().equals(spaltenVersion1141)) {
            tabellenColumns1141 = new TabellenColumns(tabNr1141, nr1141, spaltenVersion1141);
            tabellenColumns1141.addColumn(0, "createtime", -1, 200, 2, 2);
            tabellenColumns1141.addColumn(0, "createdt", -1, 113, 2, 1);
            tabellenColumns1141.addColumn(2, "updatetime", -1, 200, 2, 2);
            tabellenColumns1141.addColumn(2, "updatedt", -1, 200, 2, 1);
            tabellenColumns1141.addColumn(4, "datum", 0, 77, 2, 3);
            tabellenColumns1141.addColumn(5, "beschwerdenbezeichnung", 1, 244, 2, 0);
            tabellenColumns1141.addColumn(7, "beschwerdenbeginn", 2, 120, 2, 0);
            tabellenColumns1141.addColumn(8, "beschwerdenende", 3, 120, 2, 0);
            tabellenColumns1141.addColumn(9, "beschreibung", 4, 330, 2, 0);
            tabellenColumns1141.addColumn(10, "wann_tritt_auf", -1, 120, 2, 0);
            tabellenColumns1141.addColumn(11, "ausloeser", -1, 120, 2, 0);
            app.getData().getTabellenSpalten().set(tabellenColumns1141);
        }
        TabellenSortierung tabellenSortierung1141 = app.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr1141, nr1141);
        String versionTabellenSortierung1141 = "1.06";
        if (tabellenSortierung1141 == null
                || !tabellenSortierung1141.getVersion().equals(versionTabellenSortierung1141)) {
            TabellenSortierungsFeld[] feld = {new TabellenSortierungsFeld(4, 3)};
            tabellenSortierung1141 = new TabellenSortierung(tabNr1141, nr1141, versionTabellenSortierung1141, false, feld);
            app.getData().getTabellenSortierungen().set(tabellenSortierung1141);
        }

        // Tables 1142 and 1143 are delegated, each for view numbers 0 and 1.
        ViewSetup1142.setup(app, 1142, 0);
        ViewSetup1142.setup(app, 1142, 1);

        ViewSetup1143.setup(app, 1143, 0);
        ViewSetup1143.setup(app, 1143, 1);

        // Inline layout for table 1144. Its sort version is "1.07", while tables 1140 and 1141 use
        // "1.06"; each version is compared on its own.
        int nr1144 = 0;
        int tabNr1144 = 1144;
        String spaltenVersion1144 = "1.08";
        TabellenColumns tabellenColumns1144 = app.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr1144, nr1144);
        if (tabellenColumns1144 == null
                || !tabellenColumns1144.getVersion().equals(spaltenVersion1144)) {
            tabellenColumns1144 = new TabellenColumns(tabNr1144, nr1144, spaltenVersion1144);
            tabellenColumns1144.addColumn(0, "createtime", -1, 200, 2, 2);
            tabellenColumns1144.addColumn(0, "createdt", -1, 113, 2, 1);
            tabellenColumns1144.addColumn(2, "updatetime", -1, 200, 2, 2);
            tabellenColumns1144.addColumn(2, "updatedt", -1, 200, 2, 1);
            tabellenColumns1144.addColumn(4, "datum", 0, 77, 2, 3);
            tabellenColumns1144.addColumn(5, "diagnose", 1, 203, 2, 0);
            tabellenColumns1144.addColumn(7, "beschreibung", 2, 607, 2, 0);
            tabellenColumns1144.addColumn(8, "behandlung", -1, 120, 2, 0);
            tabellenColumns1144.addColumn(9, "medikamente", -1, 120, 2, 0);
            app.getData().getTabellenSpalten().set(tabellenColumns1144);
        }
        TabellenSortierung tabellenSortierung1144 = app.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr1144, nr1144);
        String versionTabellenSortierung1144 = "1.07";
        if (tabellenSortierung1144 == null
                || !tabellenSortierung1144.getVersion().equals(versionTabellenSortierung1144)) {
            TabellenSortierungsFeld[] feld = {new TabellenSortierungsFeld(4, 3)};
            tabellenSortierung1144 = new TabellenSortierung(tabNr1144, nr1144, versionTabellenSortierung1144, false, feld);
            app.getData().getTabellenSortierungen().set(tabellenSortierung1144);
        }

        // Combo tables are set up from a table number, a view number, a version string and an
        // optional list of entries. Tables 1106, 1107, 1108 and 1113 pass null for the list.
        Databox_Combobox.initTabelleCombo(app, 1106, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(app, 1107, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(app, 1108, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(app, 1113, 0, "1.02", null);
        // Entries are written as lowercase keys, in the same style as the column names, not as
        // display text.
        Databox_Combobox.initTabelleCombo(app, 1114, 0, "1.02", Arrays.asList("internet", "internetseite", "telefon"));
        Databox_Combobox.initTabelleCombo(app, 1133, 0, "1.02", Arrays.asList("arabisch", "deutsch", "englisch", "spanisch", "franzoesisch", "italienisch",
                "indisch", "japanisch", "koreanisch", "polnisch", "portugiesisch", "russisch", "chinesisch"));

        // Tabelle 1134
        int nr1134 = 0;
        // Inline layout for table 1134, following the same version-gated pattern as the tables
        // above.
        int tabNr1134 = 1134;
        String spaltenVersion1134 = "1.03";
        TabellenColumns tabellenColumns1134 = app.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr1134, nr1134);
        if (tabellenColumns1134 == null
                || !tabellenColumns1134.getVersion().equals(spaltenVersion1134)) {
            tabellenColumns1134 = new TabellenColumns(tabNr1134, nr1134, spaltenVersion1134);
            tabellenColumns1134.addColumn(2, "bezeichnung", 0, 220, 2, 0);
            tabellenColumns1134.addColumn(5, "name_2", -1, 150, 2, 0);
            tabellenColumns1134.addColumn(6, "strasse,_hausnummer", 1, 160, 2, 0);
            tabellenColumns1134.addColumn(7, "plz", 2, 60, 2, 0);
            tabellenColumns1134.addColumn(8, "ort", 3, 120, 2, 0);
            tabellenColumns1134.addColumn(9, "land", -1, 100, 2, 0);
            tabellenColumns1134.addColumn(10, "ansprechpartner", -1, 120, 2, 0);
            tabellenColumns1134.addColumn(11, "e-mail", 4, 140, 2, 0);
            tabellenColumns1134.addColumn(12, "telefon", 5, 110, 2, 0);
            app.getData().getTabellenSpalten().set(tabellenColumns1134);
        }
        // Runs on every start, after the column check, whether or not the layout was just rebuilt.
        // Table 1134 is the only table passed to translateDataboxTabelle in this method.
        GalriBex.translateDataboxTabelle(app, tabNr1134, nr1134, 1, 2);
        TabellenSortierung tabellenSortierung1134 = app.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr1134, nr1134);
        String versionTabellenSortierung1134 = "1.02";
        if (tabellenSortierung1134 == null
                || !tabellenSortierung1134.getVersion().equals(versionTabellenSortierung1134)) {
            TabellenSortierungsFeld[] feld = {new TabellenSortierungsFeld(2, 0)};
            // The boolean argument is true here, as it is for table 10001. Tables 1110 to 1144 and
            // 10020 pass false.
            tabellenSortierung1134 = new TabellenSortierung(tabNr1134, nr1134, versionTabellenSortierung1134, true, feld);
            app.getData().getTabellenSortierungen().set(tabellenSortierung1134);
        }
        // Table 1134 is also the only table sorted straight away. It is sorted with whichever sort
        // order came out of the version check above, whether that order was already stored or just
        // created.
        app.getData().getTabelle(tabNr1134, nr1134).sortListe(tabellenSortierung1134);

        // Combo tables 1150 to 1158 (there is no call for 1157) all use version "1.01" and no list
        // of entries.
        Databox_Combobox.initTabelleCombo(app, 1150, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(app, 1151, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(app, 1152, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(app, 1153, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(app, 1154, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(app, 1155, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(app, 1156, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(app, 1158, 0, "1.01", null);

        // ViewSetup10000 is called for view numbers 0, 1, 2 and 10.
        ViewSetup10000.setup(app, 10000, 0);
        ViewSetup10000.setup(app, 10000, 1);
        ViewSetup10000.setup(app, 10000, 2);
        ViewSetup10000.setup(app, 10000, 10);


        // Tabelle 10001
        int nr10001 = 0;
        int tabNr10001 = 10001;
        // Table 10001 is at column version "1.19". Any change to the columns below needs a new
        // version string here, or stored layouts that already carry "1.19" will keep their old
        // columns.
        String spaltenVersion10001 = "1.19";
        TabellenColumns tabellenColumns10001 = app.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr10001, nr10001);
        if (tabellenColumns10001 == null
                || !tabellenColumns10001.getVersion().equals(spaltenVersion10001)) {
            tabellenColumns10001 = new TabellenColumns(tabNr10001, nr10001, spaltenVersion10001);
            tabellenColumns10001.addColumn(0, "createdt", -1, 113, 2, 1);
            tabellenColumns10001.addColumn(0, "createtime", -1, 200, 2, 2);
            tabellenColumns10001.addColumn(2, "updatedt", -1, 200, 2, 1);
            tabellenColumns10001.addColumn(2, "updatetime", -1, 200, 2, 2);
            tabellenColumns10001.addColumn(5, "leistung", 1, 380, 2, 0);
            tabellenColumns10001.addColumn(6, "leistungscode", 0, 150, 2, 6);
            tabellenColumns10001.addColumn(7, "typ", -1, 200, 2, 6);
            tabellenColumns10001.addColumn(8, "preis", 4, 200, 2, 7);
            tabellenColumns10001.addColumn(9, "anzahl", 2, 80, 2, 7);
            tabellenColumns10001.addColumn(10, "einheit", 3, 136, 2, 0);
            tabellenColumns10001.addColumn(11, "netto", 5, 145, 4, 7);
            tabellenColumns10001.addColumn(12, "umsatzsteuersatz", -1, 200, 4, 7);
            tabellenColumns10001.addColumn(13, "umsatzsteuer", -1, 200, 4, 7);
            tabellenColumns10001.addColumn(14, "brutto", 6, 145, 4, 7);
            app.getData().getTabellenSpalten().set(tabellenColumns10001);
        }
        TabellenSortierung tabellenSortierung10001 = app.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr10001, nr10001);
        String versionTabellenSortierung10001 = "1.03";
        if (tabellenSortierung10001 == null
                || !tabellenSortierung10001.getVersion().equals(versionTabellenSortierung10001)) {
            // This sort field takes its first value, 5, from the leistung column. The boolean
            // argument to the constructor is true.
            TabellenSortierungsFeld[] feld = {new TabellenSortierungsFeld(5, 0)};
            tabellenSortierung10001 = new TabellenSortierung(tabNr10001, nr10001, versionTabellenSortierung10001, true, feld);
            app.getData().getTabellenSortierungen().set(tabellenSortierung10001);
        }


        ViewSetup10005.setup(app, 10005, 0);
        ViewSetup10005.setup(app, 10005, 1);

        ViewSetup10006.setup(app, 10006, 0);

        ViewSetup10007.setup(app, 10007, 0);
        ViewSetup10007.setup(app, 10007, 1);

        ViewSetup10008.setup(app, 10008, 0);
        ViewSetup10008.setup(app, 10008, 1);

        ViewSetup10009.setup(app, 10009, 0);
        ViewSetup10009.setup(app, 10009, 1);

        ViewSetup10010.setup(app, 10010, 0);
        ViewSetup10010.setup(app, 10010, 1);

        ViewSetup10011.setup(app, 10011, 0);
        ViewSetup10011.setup(app, 10011, 1);

        ViewSetup10012.setup(app, 10012, 0);
        ViewSetup10012.setup(app, 10012, 1);

        // Seeds table 10014 with country keys and table 10015 with salutation keys, both at
        // version "1.02".
        Databox_Combobox.initTabelleCombo(app, 10014, 0, "1.02", Arrays.asList("deutschland", "oesterreich", "schweiz",
                "russland", "frankreich", "polen", "china", "england", "spanien"));

        Databox_Combobox.initTabelleCombo(app, 10015, 0, "1.02", Arrays.asList("herr", "frau"));

        ViewSetup10016.setup(app, 10016, 0);
        ViewSetup10016.setup(app, 10016, 1);

        ViewSetup10017.setup(app, 10017, 0);
        ViewSetup10017.setup(app, 10017, 1);

        // Tabelle 10020
        int nr10020 = 0;
        // Inline layout for table 10020. Its datum column is 118 wide, while the datum columns of
        // tables 1140 to 1144 are 77 wide.
        int tabNr10020 = 10020;
        String spaltenVersion10020 = "1.08";
        TabellenColumns tabellenColumns10020 = app.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr10020, nr10020);
        if (tabellenColumns10020 == null
                || !tabellenColumns10020.getVersion().equals(spaltenVersion10020)) {
            tabellenColumns10020 = new TabellenColumns(tabNr10020, nr10020, spaltenVersion10020);
            tabellenColumns10020.addColumn(0, "createtime", -1, 200, 2, 2);
            tabellenColumns10020.addColumn(0, "createdt", -1, 113, 2, 1);
            tabellenColumns10020.addColumn(2, "updatetime", -1, 200, 2, 2);
            tabellenColumns10020.addColumn(2, "updatedt", -1, 200, 2, 1);
            tabellenColumns10020.addColumn(4, "datum", 0, 118, 2, 3);
            tabellenColumns10020.addColumn(5, "status", 3, 259, 2, 0);
            tabellenColumns10020.addColumn(6, "nummer", 2, 144, 2, 6);
            tabellenColumns10020.addColumn(7, "tabelle_anzeigen", -1, 266, 2, 5);
            tabellenColumns10020.addColumn(8, "document", 1, 261, 2, 0);
            tabellenColumns10020.addColumn(9, "textblock_1", -1, 90, 2, 0);
            tabellenColumns10020.addColumn(10, "textblock_2", -1, 100, 2, 0);
            app.getData().getTabellenSpalten().set(tabellenColumns10020);
        }
        TabellenSortierung tabellenSortierung10020 = app.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr10020, nr10020);
        final String versionTabellenSortierung10020 = "1.04";
        if (tabellenSortierung10020 == null
                || !tabellenSortierung10020.getVersion().equals(versionTabellenSortierung10020)) {
            // The sort field's first value, 0, matches the first argument of the createtime and
            // createdt columns.
            TabellenSortierungsFeld[] feld = {new TabellenSortierungsFeld(0, 1)};
            tabellenSortierung10020 = new TabellenSortierung(tabNr10020, nr10020, versionTabellenSortierung10020, false, feld);
            app.getData().getTabellenSortierungen().set(tabellenSortierung10020);
        }

        // Views 10021 to 10033 are delegated. Tables 10021 and 10032 set up only view number 0.
        ViewSetup10021.setup(app, 10021, 0);

        ViewSetup10022.setup(app, 10022, 0);
        ViewSetup10022.setup(app, 10022, 1);

        ViewSetup10030.setup(app, 10030, 0);
        ViewSetup10030.setup(app, 10030, 1);

        ViewSetup10031.setup(app, 10031, 0);
        ViewSetup10031.setup(app, 10031, 1);

        ViewSetup10032.setup(app, 10032, 0);

        ViewSetup10033.setup(app, 10033, 0);
        ViewSetup10033.setup(app, 10033, 1);

        Databox_Combobox.initTabelleCombo(app, 10014, 0, "1.02", Arrays.asList("deutschland", "oesterreich", "schweiz",
                "russland", "frankreich", "polen", "china", "england", "spanien"));

        Databox_Combobox.initTabelleCombo(app, 10015, 0, "1.02", Arrays.asList("herr", "frau"));

        // The two log lines bracket the file copies. The second is written only after both copies
        // have returned.
        TmLog.log("setDataVorlagen");

        // Each copy names the class whose resources are read, the resource folder
        // "/start/nach_data/" and the file name as separate arguments.
        Data.kopieDatei_nach_DataVerz(QuavaLia.class, "/start/nach_data/", "ARIALUNI.TTF");

        Data.kopieDatei_nach_DataVerz(QuavaLia.class, "/start/nach_data/", "Logo.png");

        TmLog.log("setDataVorlagen updated.");
        // Three system templates, each a TmString pairing a key with content from
        // VorlagenFactoryGlobal. initVorlagen receives the whole list in one call, after the file
        // copies above.
        List<TmString> systemVorlagen = new ArrayList<TmString>();
        systemVorlagen.add(new TmString("delivery", VorlagenFactoryGlobal.getVorlage_delivery_xhtml()));
        systemVorlagen.add(new TmString("delivery_screen", VorlagenFactoryGlobal.getVorlage_delivery_screen_css()));
        systemVorlagen.add(new TmString("delivery_file", VorlagenFactoryGlobal.getVorlage_delivery_file_css()));
        app.getData().getDataVorlagen().initVorlagen(app, systemVorlagen);

        // The dialog is built in both cases but shown only in the branch where the start count is
        // not 1.
        LanguageDialog languageDialog = new LanguageDialog(app, LANGUAGES);

        // A start count of exactly 1 selects the wizard; 0, or any count above 1, selects the
        // language dialog. Example: a count of 3 shows the language dialog.
        boolean show = (app.getData().getInstallation().getInstallation().getStarts() == 1);
        if (show) {
            // In this branch show is always true, so setVisible(show) always shows the wizard. The
            // start window is hidden before the wizard appears; the other branch hides it only
            // after setVisible has returned.
            DialogWizard wizard = new DialogWizard(app, true);
            startfenster.hideStartFenster();
            wizard.setVisible(show);
        } else {
            languageDialog.setVisible(true);
            startfenster.hideStartFenster();
        }

        // Demo

        MainApplication controllerDemo = app;

        // Only test versions run the expiry check. The first run stores the current time under key
        // "es_dt". Later runs parse that value back with the same pattern and compare it against a
        // date computed from the current time.
        if (GalriBex.istTestVersion(app)) {
            String keyInstallDatum = "es_dt";
            String einstellungInstallDatum = controllerDemo.getDBEinstellung(keyInstallDatum);
            if (einstellungInstallDatum == null) {
                Calendar calendar = Calendar.getInstance();
                // The write pattern must stay identical to the parse pattern below, or
                // getDateFromTimeStamp will be asked to read text in a different shape from the
                // one that was written.
                SimpleDateFormat dt2 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                controllerDemo.setDBEinstellung(keyInstallDatum, dt2.format(calendar.getTime()));
            } else {

                // The install time comes from the text stored on the first test run and is never
                // updated afterwards, so every later start compares against that same moment.
                Date installadaten = TmTimestamp.getDateFromTimeStamp(einstellungInstallDatum, "yyyy.MM.dd HH:mm:ss");
                // ablaufdatum is TmDatum.getDatum_Plus applied to the current date. When it lies
                // after the stored install time, the message below is shown and the process ends.
                Date ablaufdatum = TmDatum.getDatum_Plus(new Date(), 2, -1);
                if (ablaufdatum.after(installadaten)) {
                    // The message is the localized demo_v text, a colon, a blank line and a web
                    // address. The dialog title is the localized fehler text, and the dialog uses
                    // the error icon.
                    JOptionPane.showMessageDialog(controllerDemo.getGui(),
                            controllerDemo.s("demo_v") + ":" + "\n" + "\n" + "http://musterfirma.example",
                            controllerDemo.s("fehler"),
                            JOptionPane.ERROR_MESSAGE);
                    // showMessageDialog blocks until the user closes the dialog. The JVM then ends
                    // with status 0, so nothing after this point in main runs.
                    System.exit(0);
                }
            }
        }

    }

}
