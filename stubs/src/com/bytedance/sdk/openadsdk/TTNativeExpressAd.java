/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: it serves a
 * plain placeholder ad and reports it shown and then ended, so every listener the app sets is reached.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/** A banner or dialog ad: render() hands over the placeholder view at the slot's height. */
public class TTNativeExpressAd {
    private final View view;
    private final float height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(View view, float height) {
        this.view = view;
        this.height = height;
    }

    public interface ExpressAdInteractionListener {
        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, view.getResources().getDisplayMetrics());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
        listener.onRenderSuccess(view, -1, height);
    }

    /** Shows the ad as a dialog; closing it reports onAdDismiss. */
    public void showInteractionExpressAd(Activity activity) {
        AdInteractionListener dialogListener = (AdInteractionListener) listener;
        PlaceholderAd.showDialog(activity, view, () -> listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_BROWSER),
                dialogListener::onAdDismiss);
    }
}
