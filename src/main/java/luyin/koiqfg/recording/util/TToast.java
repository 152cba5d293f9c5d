/*
 * Shows toast messages through one shared Toast. Each call that has a Context builds a new Toast.
 * A null Context reuses the last Toast. If no Toast exists yet, or reset has cleared it, the
 * message is only logged.
 */
package luyin.koiqfg.recording.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 通用Toast;
 */
public final class TToast {

    private static Toast sToast;


    public static void show(Context context, String msg){
        show(context,msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast instance = getToast(context);
        if(instance != null){
            instance.setDuration(duration);

            instance.setText(String.valueOf(msg));

            instance.show();
        }else {
            Log.i("TToast", "toast msg: " + msg);
        }
    }

    private static Toast getToast(Context context) {
        if(context == null){
            return sToast;
        }

        // The application context keeps the static field from holding the caller's Activity.
        sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);

        return sToast;
    }

    public static void reset(){
        sToast = null;
    }
}
