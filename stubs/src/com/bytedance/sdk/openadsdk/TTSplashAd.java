/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: it serves a
 * plain placeholder ad and reports it shown and then ended, so every listener the app sets is reached.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** A splash that reports onAdShow at once and onAdTimeOver when its countdown ends. */
public class TTSplashAd {
    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        PlaceholderAd.handler.post(() -> listener.onAdShow(view, getInteractionType()));
        PlaceholderAd.handler.postDelayed(listener::onAdTimeOver, PlaceholderAd.SHOW_MILLIS);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
