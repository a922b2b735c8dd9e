package galribex.startfenster;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import galribex.tmUtils.TmLog;

/** Loads the picture of the start window. */
public class StartBild {

    /** The picture "/name.png" of the program's resources, null when it is missing. */
    public static Image laden(Class<?> klasse, String name) {
        try (InputStream in = klasse.getResourceAsStream("/" + name + ".png")) {
            if (in == null) {
                TmLog.log("Startbild fehlt: " + name);
                return null;
            }
            return ImageIO.read(in);
        } catch (IOException e) {
            TmLog.log("Startbild nicht lesbar: " + name + ": " + e);
            return null;
        }
    }
}
