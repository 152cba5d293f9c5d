package luyin.koiqfg.recording;

import android.app.Application;

import java.io.File;

import org.litepal.LitePal;

/**
 * The application: keeps the instance for the static helpers and initialises LitePal.
 */
public class App extends Application {
    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        LitePal.initialize(this);
    }

    public static App getContext() {
        return app;
    }

    /**
     * The folder that recordings and converted files are written to, ending in '/'.
     */
    public static String getAudioPath() {
        File dir = app.getExternalFilesDir("audio");
        if (dir == null) {
            dir = new File(app.getFilesDir(), "audio");
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
