/*
 * Writes log lines to standard output and to a file; createNeueDatei truncates the file and has to
 * run first, since until it has set the file, and after it fails, log only prints.
 */
package galribex.tmUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import galribex.dto.DtoUtils;

/** The program's log: a file in the data folder, started anew on every start. */
public class TmLog {

    private static final String DATEI = "log.txt";
    private static File datei;

    public static synchronized void createNeueDatei() {
        datei = DtoUtils.getDatei(DATEI);
        // mkdirs creates any missing folders above the file, so the writer can open it in a data
        // folder that does not exist yet.
        datei.getAbsoluteFile().getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(new FileWriter(datei, false))) {
            out.println(TmTimestamp.getCurTimeStamp() + " Start");
        } catch (IOException e) {
            System.out.println("Log nicht anlegbar: " + e);
            datei = null;
        }
    }

    public static synchronized void log(String text) {
        System.out.println(text);
        if (datei == null) {
            return;
        }
        // Each line reopens the file in append mode, so the file is closed between calls.
        try (PrintWriter out = new PrintWriter(new FileWriter(datei, true))) {
            out.println(TmTimestamp.getCurTimeStamp() + " " + text);
        } catch (IOException e) {
            System.out.println("Log nicht schreibbar: " + e);
        }
    }
}
