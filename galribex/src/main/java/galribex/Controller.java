package galribex;

import java.awt.Cursor;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import galribex.databox.DataboxZeile;
import galribex.sprachen.Sprache;
import galribex.tmUtils.TmUtils;

/**
 * The program's controller: it holds the one Data of the program, translates texts into the
 * current language, shows error dialogs and reads the saved settings. The program's main window
 * extends it.
 */
public abstract class Controller {

    private final Data data = new Data();

    public static boolean isMacOs() {
        return osName().contains("mac");
    }

    public static boolean isWindows() {
        return osName().contains("win");
    }

    public static boolean isUnix() {
        String os = osName();
        return os.contains("nix") || os.contains("nux") || os.contains("aix");
    }

    public static boolean isSolaris() {
        return osName().contains("sunos");
    }

    private static String osName() {
        return System.getProperty("os.name").toLowerCase();
    }

    /** The main window, parent of the program's dialogs. */
    public abstract JFrame getGui();

    public Data getData() {
        return data;
    }

    /** The text of a key in the current language. */
    public String s(String key) {
        return s(key, getLang());
    }

    public String s(String key, String lang) {
        return Sprache.uebersetze(key, lang);
    }

    public String getLang() {
        return GalriBex.ARGS_LANG;
    }

    public void showFehler(String text) {
        JOptionPane.showMessageDialog(getGui(), text, s("fehler"), JOptionPane.ERROR_MESSAGE);
    }

    public void showFehler() {
        showFehler(s("es_ist_ein_fehler_aufgetreten."));
    }

    public void showUnerwartetenFehler() {
        showFehler(s("es_ist_ein_unerwarteter_fehler_aufgetreten."));
    }

    public void setCursorWait() {
        if (getGui() != null) {
            getGui().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    public void setCursorDefault() {
        if (getGui() != null) {
            getGui().setCursor(Cursor.getDefaultCursor());
        }
    }

    /** The currency sign the setup wizard saved. */
    public String getWaehrungszeichen() {
        String zeichen = getEinstellung("waehrungszeichen");
        return zeichen == null ? "" : zeichen;
    }

    /** The long time format, for TmZeit.getGuiZeitAusTS. */
    public String getFormatTmZeitLang() {
        return "HH:mm:ss";
    }

    public String getEinstellung(String key) {
        return data.getEinstellungen().getEinstellung(key);
    }

    public int getEinstellungInt(String key) {
        return TmUtils.pars(getEinstellung(key), 0);
    }

    public void setEinstellung(String key, String value) {
        data.getEinstellungen().setEinstellung(key, value);
    }

    /** A new row that already has its unique id. */
    public DataboxZeile newDto() {
        return new DataboxZeile(data.newId());
    }
}
