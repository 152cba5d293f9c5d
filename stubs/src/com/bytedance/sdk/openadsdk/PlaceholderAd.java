/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: it serves a
 * plain placeholder ad and reports it shown and then ended, so every listener the app sets is reached.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** The placeholder every ad shows: a solid amber view with the word 广告, and how long it runs. */
class PlaceholderAd {
    static final long SHOW_MILLIS = 3000;
    static final Handler handler = new Handler(Looper.getMainLooper());

    static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.parseColor("#FFB300"));
        return view;
    }

    /** Shows the view in a dialog that closes after SHOW_MILLIS, or earlier by back. */
    static void showDialog(Activity activity, View content, Runnable onShow, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        onShow.run();
        handler.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, SHOW_MILLIS);
    }
}
