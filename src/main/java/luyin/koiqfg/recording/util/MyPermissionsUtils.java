/*
 * Wraps XXPermissions so callers pass only a no-argument listener for the granted case.
 */
package luyin.koiqfg.recording.util;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class MyPermissionsUtils {

    /**
     * A single-method interface, so callers can pass a method reference such as this::startRecord.
     */
    public interface HavePermissionListener {
        void havePermission();
    }

    /** Asks for the permissions and calls the listener once all of them are granted. */
    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // A partial grant calls nothing.
                if (all) {
                    listener.havePermission();
                }
            }

            // Any denial, including a permanent one, is ignored, so the caller gets no call at
            // all.
            @Override
            public void onDenied(List<String> denied, boolean never) {
            }
        });
    }
}
