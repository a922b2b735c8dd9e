package galribex.dto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import galribex.GalriBex;
import galribex.tmUtils.TmLog;

/**
 * Saves and loads the stores of the program as serialized objects, one file per name, in the data
 * folder.
 */
public class DtoUtils {

    /**
     * The file of a name in the data folder. An empty data folder means the working folder.
     */
    public static File getDatei(String name) {
        String pfad = GalriBex.DATA_PFAD == null || GalriBex.DATA_PFAD.isEmpty() ? "." : GalriBex.DATA_PFAD;
        return new File(pfad, name);
    }

    public static Object load(String name) throws FileNotFoundException {
        File datei = getDatei(name);
        if (!datei.isFile()) {
            throw new FileNotFoundException(datei.getPath());
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(datei))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            TmLog.log("Datei nicht lesbar: " + datei + ": " + e);
            throw new FileNotFoundException(datei.getPath());
        }
    }

    public static void save(String name, Object obj) {
        File datei = getDatei(name);
        datei.getAbsoluteFile().getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(datei))) {
            out.writeObject(obj);
        } catch (IOException e) {
            TmLog.log("Datei nicht speicherbar: " + datei + ": " + e);
        }
    }
}
