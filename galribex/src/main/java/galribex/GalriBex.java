/*
 * Startup helpers that share state through static fields. parseArgs turns name=value arguments
 * into the language, data path, demo and UWP fields. initStandard and setLookAndFeel set up Swing
 * defaults, and selectLang settles the interface language from the offered list, the saved
 * settings or a dialog. For a lang= argument to count, parseArgs must run before selectLang(List,
 * boolean), because only parseArgs sets ARGS_LANG_GESETZT. The remaining methods translate a table
 * column, gate demo-only features and report the UWP flag.
 */
package galribex;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.FontUIResource;

import galribex.databox.DataboxTabelle;
import galribex.databox.DataboxZeile;
import galribex.dto.DtoUtils;
import galribex.dto.EinstellungenDto;
import galribex.sprachen.SprachInfo;
import galribex.sprachen.SprachTabelle;
import galribex.tmUtils.TmLog;

public class GalriBex {

    public static String K_Version = "V1.01.20";
    
    /**
     * Set by parseArgs to the data= value or to the platform default from getUserDir; it stays
     * null until parseArgs has run.
     */
    public static String DATA_PFAD;
    /**
     * Holds the demo= argument value; an empty string means no demo argument was given, which
     * istTestVersion treats as the full version.
     */
    public static String DEMO_PRO = "";
    public static String DATA_PFAD_IMG = "images";    
    /**
     * Replaced by the key passed to initStandard.
     */
    public static String PROG_KEY = "X-X-0";
    
    /**
     * True only once a data= argument has replaced the platform default path.
     */
    public static boolean DATA_PFAD_CUSTOM = false;
    
    public static boolean UWP_START = false;
    /**
     * Starts as en and is overwritten by a lang= argument or by selectLang; the flag below records
     * whether the argument set it, so selectLang(List, boolean) can tell an explicit choice from
     * the default.
     */
    public static String ARGS_LANG = "en";
    public static boolean ARGS_LANG_GESETZT = false;
    
    public static void parseArgs(String[] args, String defaultDataPfad) {
        
        // The calendar switch runs first, so the default FORMAT locale is already Gregorian for
        // everything that follows.
        gregorianischerKalender();
        
        // Computed before the loop so that a data= argument can replace it; getUserDir also prints
        // all properties and environment variables.
        String lDefaultFullPfad = getUserDir(defaultDataPfad);
        
        for (int i = 0; i < args.length; i++) {
            String lParam = args[i];
            // Only the text up to a second = survives: data=a=b yields a. Arguments without = are
            // skipped, so even uwp needs some value such as uwp=1.
            String[] lParamArray = lParam.split("=");
            if (lParamArray.length >= 2) {
                String paramName =  lParamArray[0];
                String paramValue = lParamArray[1];
                
                // Names compare case-insensitively, and when a name repeats, the last occurrence
                // wins.
                if (paramName.equalsIgnoreCase("lang")) {
                    ARGS_LANG = paramValue;
                    ARGS_LANG_GESETZT = true;
                }
                
                if (paramName.equalsIgnoreCase("data")) {
                    lDefaultFullPfad = paramValue;
                    DATA_PFAD_CUSTOM = true;
                }
                if (paramName.equalsIgnoreCase("demo")) {
                    // dann ist es die Demoversion:
                    DEMO_PRO = paramValue;
                }
                if (paramName.equalsIgnoreCase("uwp")) {
                    UWP_START = true;
                }
            }
        }
        
        System.out.println("Daten in: " + lDefaultFullPfad);
        DATA_PFAD = lDefaultFullPfad;
    }
    
    public static void initStandard(String prog_key) {
        PROG_KEY = prog_key;
        // in welche Datei soll mitgeschrieben werden?
        TmLog.createNeueDatei();

        // Every failure in the look-and-feel setup, including unexpected runtime exceptions, is
        // only logged, so startup goes on with whatever look and feel Swing already had; the
        // TextArea font is copied from TextField so both kinds of field share one font.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

            // definiert Schriftart im Programm
            UIManager.getDefaults().put("TextArea.font", UIManager.getFont("TextField.font"));
            
            if (Controller.isMacOs()) {
                System.setProperty("apple.laf.useScreenMenuBar", "true");
                UIManager.put("TabbedPane.foreground", new Color(0, 0, 0));
            }
            
            // Only a pure white grid colour is replaced, by light grey (221,221,221); any other
            // system grid colour is left as it is.
            if (UIManager.getColor("Table.gridColor").equals(new Color(255, 255, 255))) {
                UIManager.put("Table.gridColor", new Color(221,221,221));
            }
            
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(GalriBex.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(GalriBex.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(GalriBex.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(GalriBex.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(GalriBex.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
        
    /**
     * Resets the system look and feel, then rewrites every String key ending in .font to the same
     * face and style at the given size. For example, a plain 11-point font becomes plain 14 when
     * fontSize is 14. Exceptions propagate to the caller.
     */
    public static void setLookAndFeel(int fontSize) throws Exception {
        // setzt die Schriftgröße aller Fonts
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());            
        UIDefaults defaults = UIManager.getDefaults();
        Enumeration<Object> keys = defaults.keys();
        while(keys.hasMoreElements()) {
            Object key = keys.nextElement();
            if (key instanceof String) {
                if(((String)key).endsWith(".font")) {
                    FontUIResource font = (FontUIResource) UIManager.get(key);
                    System.out.println("Font-Size changed: " + font.getFontName() + " / " + font.getStyle() + " / " + font.getSize() + "->" + fontSize );
                    defaults.put(key, new FontUIResource(font.getFontName(), font.getStyle(), fontSize));
                }
            }
        }
    }
    
    private static void gregorianischerKalender() {
        // Problem: In Thailand erkennt Java das Format des Kalenders nicht und 
        // nutzt die buddhistische Zeitrechnung. Dann machen alle Berechnungen keinen Sinn.
        // Deshalb hier auf gregorianisch umschalten:
        
        Locale f = Locale.getDefault(Locale.Category.FORMAT);

        // Only the FORMAT category is changed, and only for Thai; every other locale is left
        // untouched.
        if ("th".equals(f.getLanguage())) {
            try {
                // Keeps the current country and adds the Unicode keyword ca=gregory, so th-TH
                // becomes th-TH-u-ca-gregory.
                Locale.setDefault(Locale.Category.FORMAT,
                                  new Locale.Builder().setLanguage("th").setRegion(f.getCountry()).setUnicodeLocaleKeyword("ca", "gregory").build());
           } catch (RuntimeException e) {
                // If the builder rejects the region, the fixed tag th-TH-u-ca-gregory is used
                // instead.
                Locale.setDefault(Locale.Category.FORMAT, Locale.forLanguageTag("th-TH-u-ca-gregory"));
           }
        }
    }
    
    /**
     * Decides ARGS_LANG in this order: a single offered language, then the saved setting, then a
     * dialog over all offered languages.
     */
    public static void selectLang(List<String> sprachen) {
        
        if (sprachen.size() == 1) {
            ARGS_LANG = sprachen.get(0);
            return; // da braucht"s keine Auswahl
        }
        
        // ok, Auswahl starten
        // kommt die Sprache in den Einstellungen? 
        String spracheInEinstellungen = getGespeicherteSprache();
        if (spracheInEinstellungen != null) {
            // dann darf diese gesetzt werden
            ARGS_LANG = spracheInEinstellungen;
        } else {
            Object[] langs = new Object[sprachen.size()];
            SprachInfo vorauswahl = null;
            SprachInfo englisch = null;
            String systemSprache = Locale.getDefault().getLanguage();
            if (systemSprache.equals("nb") || systemSprache.equals("nn")) {
                systemSprache = "no"; // norwegisch haben wir nur einheitlich "no"
            }
            int i = 0;
            for (String iter : sprachen) {
                SprachInfo info = SprachTabelle.get(iter);
                // An unsupported code ends the program at once.
                if (info == null) {
                    System.out.println("Die Sprache wird nicht unterstützt: " + iter);
                    System.exit(0);
                }
                langs[i] = info;
                // The first offered language that matches the system language is preselected. If
                // none matches, English is used when it is offered, otherwise the first entry.
                if (vorauswahl == null && info.getLocale().getLanguage().equalsIgnoreCase(systemSprache)) {
                    vorauswahl = info;
                }
                if (iter.equals("en")) {
                    englisch = info;
                }
                i++;
            }
            if (vorauswahl == null) {
                vorauswahl = englisch != null ? englisch : (SprachInfo) langs[0];
            }
            Object res =
                    JOptionPane.showInputDialog(null, null, "Please select...", JOptionPane.QUESTION_MESSAGE, null,
                    langs, vorauswahl);
            // Cancelling the dialog also ends the program.
            if (res == null) {
                System.exit(0);
            }
            ARGS_LANG = ((SprachInfo)res).getCode();
        }
    }
    
    /**
     * A lang= argument is kept only when the flag allows it, the code is among the offered ones
     * and no language is saved. A saved setting therefore overrides the argument, and the full
     * selection runs instead.
     */
    public static void selectLang(List<String> sprachen, boolean langParameterUebernehmen) {
        
        if (langParameterUebernehmen && ARGS_LANG_GESETZT && sprachen.contains(ARGS_LANG)) {
            if (getGespeicherteSprache() == null) {
                // dann gilt die übergebene Sprache
                return;
            }
        }
        // dann mit der Auswahl los
        selectLang(sprachen);
    }
    
    /**
     * Returns the value of the first settings entry named sprache, or null when there is no such
     * entry or the settings file is missing.
     */
    private static String getGespeicherteSprache() {
        try {
            List<EinstellungenDto> einstellungen = (List<EinstellungenDto>) DtoUtils.load("DATA102");
            for (EinstellungenDto iter : einstellungen) {
                if (iter.getName().equals("sprache")) {
                    return iter.getValue();
                }
            }
        } catch (FileNotFoundException ignored) {
        }
        
        return null;
    }
    
    /**
     * programmname is used only on Windows. For example, APPDATA ending in Roaming plus GalriBex
     * gives Roaming followed by the separator and GalriBex. On macOS the path comes from system
     * properties, and Unix, Solaris or any other system gets an empty string.
     */
    private static String getUserDir(String programmname) {
        
        System.out.println("System: " + System.getProperty("os.name").toLowerCase());
        listProperties();
        
        System.out.println("\n\n\nENT:");
        Map<String, String> env = System.getenv();
        for (String envName : env.keySet()) {
            System.out.format("%s=%s%n", envName, env.get(envName));
        }
        System.out.println("\n");
        System.out.println("\n");
        String userdir = "";
        if (Controller.isWindows()) {
            userdir = System.getenv("APPDATA") + File.separator + programmname;
        } else if (Controller.isMacOs()) {
            String pfad1 = System.getProperty("LibraryDirectory");
            String pfad2 = System.getProperty("user.home") + "/Library";
            // The sandbox container path is built from user.name and app.preferences.id, with
            // slashes in the id turned into dots.
            String pfad3 = "/Users/" + System.getProperty("user.name") + "/Library/Containers/"
                    + System.getProperty("app.preferences.id").replace("/", ".") + "/Data/Library";

            userdir = pfad1;
            if (userdir == null) {
                // nicht gesetzt, dann leider per Hand:
                userdir = pfad2;
            }
            // The path from LibraryDirectory or user.home is kept only if it contains
            // Containers/de.; otherwise the container path replaces it.
            if (!userdir.contains("Containers/de.")) {
            	// es wurde nicht der richtige genommen, dann pfad 3
            	userdir = pfad3;
            }
        } else if (Controller.isUnix() || Controller.isSolaris()) {
            // userdir bleibt leer
        }
        
        return userdir;
    }
    
    private static void listProperties() {
        System.out.println("\nProperties:");
        System.out.println("-- listing properties --");
        Properties props = System.getProperties();
        Enumeration<String> enums = (Enumeration<String>) props.propertyNames();

        while (enums.hasMoreElements()) {
            String key = enums.nextElement();
            String value = props.getProperty(key);
            System.out.println(key + " : " + value);
        }
        System.out.println("\n");
    
    }

    // eine Tabelle wird übersetzt
    // Feld-Nr: was übersetzt werden soll 
    // Feld-Nr. in welches Feld seine Übersetzung geschrieben werden soll
    public static void translateDataboxTabelle(Controller controller, int tabNummer, int tabVariante, int feldKey, int feldRes) {
        
        // Each row's key field is translated with controller.s, and the result is written into the
        // feldRes field of the same row.
        DataboxTabelle tab = controller.getData().getTabelle(tabNummer, tabVariante);
        for (DataboxZeile iter : tab.getZeilen()) {
            // Rows with an empty key field are skipped, so their result field keeps its old
            // content.
            if (!iter.get(feldKey).isEmpty()) {
                String res = controller.s(iter.get(feldKey));
                iter.set(feldRes, res);
            }
        }
        // The table is sorted once, after every row has been updated.
        tab.sortListe(controller, tabNummer, tabVariante);
    }
    
    public static boolean istTestVersion(Controller controller) {
        // True only when a demo= value was given, the system is not macOS and the value differs
        // from 02LG.
        return !DEMO_PRO.isEmpty()
                && !Controller.isMacOs() && !DEMO_PRO.equals("02LG");
    }
    
    public static void showTestVersionFehlermeldung(Controller controller) {
        JOptionPane.showMessageDialog(controller.getGui(), controller.s("diese_funktion_steht_in_der_test-version_nicht_zur_verfuegung."), 
                controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
    }
    
    public static boolean isUwpStart() {
        return UWP_START;
    }
}
