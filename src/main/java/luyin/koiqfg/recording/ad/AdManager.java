/*
 * A single shared instance keeps the current host activity and at most one preloaded full-screen
 * video between calls. Callers set the host first, then either preload a video or ask to show one;
 * a show with nothing preloaded loads a video and shows it when it arrives. Dialog and banner ads
 * are loaded, rendered and only then placed, each result coming by callback rather than by return
 * value.
 */
package luyin.koiqfg.recording.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads and shows the ads for the screen given by setActivity, with the code ids in AdConfig. A
 * video's close, or its failure, posts ADCloseEvent so the waiting action goes on; a dialog's close
 * posts ADDialogCloseEvent.
 */
public class AdManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AdManager instance;
    /**
     * Host for every load and show until the next setActivity; adNative and showBanner read it at
     * call time.
     */
    private Activity activity;
    private TTFullScreenVideoAd videoAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    private TTAdNative adNative() {
        return TTAdManagerHolder.get().createAdNative(activity);
    }

    /**
     * Loads a full-screen video; with show it is shown as soon as it is loaded.
     */
    public void loadFullVideoAd(boolean show) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getVideoCodeId()).build();
        adNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(AdConfig.AD_LOG_TAG, "video: " + message);
                // Only a load meant to be shown posts the close event, so a failed preload does
                // not make a waiting screen go on.
                if (show) {
                    EventBus.getDefault().post(new ADCloseEvent());
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                videoAd = ad;
                if (show) {
                    // videoAd is now set, so this call takes the show path instead of loading
                    // again.
                    showVideoAdEveryTime();
                }
            }
        });
    }

    /**
     * Shows the loaded video, or loads one and shows it.
     */
    public void showVideoAdEveryTime() {
        if (videoAd == null) {
            // The close event comes later from this load: on its error, or from onAdClose once it
            // has been shown.
            loadFullVideoAd(true);
            return;
        }
        TTFullScreenVideoAd ad = videoAd;
        // Cleared before showing so the same ad is never shown twice; the next show loads a fresh
        // one.
        videoAd = null;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
                EventBus.getDefault().post(new ADCloseEvent());
            }
        });
        ad.showFullScreenVideoAd(activity);
    }

    public void loadDialogAdNew() {
        // Captured now so the dialog appears on the activity that asked, even if setActivity
        // changes before rendering ends.
        Activity host = activity;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getDialogCodeId()).setExpressViewAcceptedSize(300, 300).build();
        adNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(AdConfig.AD_LOG_TAG, "dialog: " + message);
                // Every ending, load error, render failure or dismiss, posts the same event, so
                // the waiting screen goes on in each case.
                EventBus.getDefault().post(new ADDialogCloseEvent());
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        EventBus.getDefault().post(new ADDialogCloseEvent());
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The dialog is shown only after rendering succeeds.
                        ad.showInteractionExpressAd(host);
                    }

                    @Override
                    public void onAdDismiss() {
                        EventBus.getDefault().post(new ADDialogCloseEvent());
                    }
                });
                ad.render();
            }
        });
    }

    /** A 600x90 banner at the bottom of a screen. */
    public void showBannerBottom(ViewGroup adFrame) {
        showBanner(adFrame, AdConfig.getBannerCodeId(), 90 / 600f);
    }

    /** A 600x150 banner in the middle of a screen. */
    public void showBannerMiddle(ViewGroup adFrame) {
        showBanner(adFrame, AdConfig.getBannerCodeId_600x150(), 150 / 600f);
    }

    private void showBanner(ViewGroup adFrame, String codeId, float ratio) {
        // Width is the whole screen in dp and height keeps the ratio: a 360 dp wide screen gives
        // 54 for the bottom banner and 90 for the middle one.
        float width = UIUtils.getScreenWidthDp(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(width, width * ratio).build();
        adNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed banner is only logged; the frame keeps whatever it held.
                Log.i(AdConfig.AD_LOG_TAG, "banner: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Replaces any earlier banner in the frame with the new view.
                        adFrame.removeAllViews();
                        adFrame.addView(view);
                    }
                });
                ad.render();
            }
        });
    }
}
