/*
 * Reads the given context's display metrics to give screen width and height and to turn pixels
 * into dp.
 */
package luyin.koiqfg.recording.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures for the ad slots, read from the display.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 px at density 3.0 gives 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dip(Context context, float pxValue) {
        // Adding 0.5 before the cast rounds to nearest: 100 px at density 3 gives 33.83, so 33.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
