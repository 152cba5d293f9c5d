package luyin.koiqfg.recording.util;

import java.io.File;
import java.io.IOException;

import luyin.koiqfg.recording.App;

public class FileUtil {

    /** The file of that name in the app's audio folder, made if missing; null when it cannot be made. */
    public static File createFile(String name) {
        File file = new File(App.getAudioPath(), name);
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
