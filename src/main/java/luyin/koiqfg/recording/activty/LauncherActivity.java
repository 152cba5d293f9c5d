/*
 * Runs the splash flow: it fetches ad and schedule settings from a remote config endpoint, writes
 * them into static fields on AdConfig and AdActivity, then after a short delay either loads a
 * full-screen splash ad into mSplashContainer or goes straight to MainActivity. init picks which
 * config request to send, and both requests end in showMain. showMain decides whether ads run, and
 * loadSplashAd hands over to goToMainActivity on error, timeout, skip or countdown end.
 * AdConfig.adDisable is the shared switch read along the way, and retries of both requests share
 * the loadCount counter.
 */
package luyin.koiqfg.recording.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import luyin.koiqfg.recording.MainActivity;
import luyin.koiqfg.recording.R;
import luyin.koiqfg.recording.ad.AdActivity;
import luyin.koiqfg.recording.ad.AdConfig;
import luyin.koiqfg.recording.ad.TTAdManagerHolder;
import luyin.koiqfg.recording.ad.UIUtils;
import luyin.koiqfg.recording.base.BaseActivity;
import luyin.koiqfg.recording.entity.AdConfigModel;

import rxhttp.wrapper.param.RxHttp;

/**
 * 开屏页
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Timeout in milliseconds given to the SDK's splash load; when it fires, onTimeout sends the
     * user on to MainActivity.
     */
    private static final int AD_TIME_OUT = 3000;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Created afresh on each loadSplashAd call from the manager held by TTAdManagerHolder.
     */
    private TTAdNative mTTAdNative;
    //开屏广告是否只占屏幕高度的4/5
    private boolean mIsHalfSize = false;

    /**
     * Attempt counter shared by the retries of queryAdMethod and initAdConfig. Starting at 1, a
     * failure retries while it is 1 or 2 and bumps it to 2 and then 3, so a request gets three
     * tries in all. After that, showMain runs anyway with whatever AdConfig already holds.
     */
    private int loadCount=1;

    /**
     * Created on the main thread with the activity, so the delayed task from showMain runs on the
     * main looper; onDestroy clears it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void init() {
        // 从后台被带到前台时直接结束，避免重复走开屏流程
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Static video-ad state in AdActivity is reset each time the launcher starts the flow.
        AdActivity.lastWatchVideo = 0;
        AdActivity.onlyOneVideo  = true;
        // When AdConfig already has an app id other than "1" and a splash code id, the config is
        // queried under that app id. Otherwise the fixed package key is used, and that request
        // also fills in the ad ids.
        if (!"1".equals(AdConfig.getAdAppId()) && !TextUtils.isEmpty(AdConfig.getSplashCodeId()) ){
            initAdConfig();
        }else{
            queryAdMethod();
        }
    }

    private void initUmeng() {
        // Called only on the ad path of showMain, so a run with ads disabled does not initialize
        // analytics here.
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These calls come before super.onCreate because requestWindowFeature throws if called
        // after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //隐藏状态栏
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero animations makes the launcher disappear without a transition, both on the
        // way to MainActivity and on the early finish in init.
        overridePendingTransition(0, 0);
    }

    private void showMain() {
        // Without a splash code id there is nothing to load, so ads are forced off whatever the
        // server returned.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            AdConfig.adDisable = true;
        }
        // After 500 ms, the ad path initializes the SDK only if it is not already up. A failed
        // init turns ads off before moving on.
        handler.postDelayed(() -> {
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                if (TTAdSdk.isInitSuccess()) {
                    Log.i("广告TAG", "初始化成功1");
                    loadSplashAd();
                } else {

                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("广告TAG", "初始化成功");
                            loadSplashAd();
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.i("广告TAG", "初始化失败");
                            AdConfig.adDisable = true;
                            goToMainActivity();
                        }
                    });
                }
            } else {
                goToMainActivity();
            }
        }, 500);
    }

    private void queryAdMethod(){
        // Default config request, keyed by the package name; on success it also supplies the ad
        // unit ids stored in AdConfig.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "luyin.koiqfg.recording")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull AdConfigModel adConfigModel) {
                // Only a 200 code with a non-null map updates the ad ids and schedule. Any other
                // response leaves them as they were and takes adDisable straight from closeAd ==
                // 1.
                if (adConfigModel.getCode() == 200){
                    Map<String,String> map = adConfigModel.getObj();
                    if (map != null){
                        // Each ad id comes from a fixed map entry, and a missing entry passes null
                        // to its setter.
                        AdConfig.setAdAppId(map.get("appName"));
                        AdConfig.setSplashCodeId(map.get("huawei"));
                        AdConfig.setVideoCodeId(map.get("vivo"));
                        AdConfig.setDialogCodeId(map.get("xiaomi"));
                        AdConfig.setBannerCodeId(map.get("oppo"));
                        AdConfig.setBannerCodeId_600x150(map.get("three"));
                        String channel = getString(R.string.channel);
                        // When closeAd is -1, adDisable comes from the map entry keyed by this
                        // build's channel string and is true only when it equals "1.1", ignoring
                        // case. For other closeAd values, the two channels named below use closeAd
                        // == 1 instead, and every other channel still uses its map entry.
                        if (adConfigModel.getCloseAd() == -1){
                            AdConfig.adDisable = "1.1".equalsIgnoreCase(map.get(getString(R.string.channel)));
                        }else{
                            if ("huawei".equals(channel) || "vivo".equals(channel)){
                                AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                            }else {
                                AdConfig.adDisable = "1.1".equalsIgnoreCase(map.get(getString(R.string.channel)));
                            }
                        }

                        // vacation is overwritten in order: first the model's value, then working
                        // if status is "0", then off-work for "1" or holiday for "2" from the next
                        // entry, so the last matching rule wins. For example, status "0" with that
                        // entry "2" ends as VACATION_HOLIDAY.
                        AdConfig.vacation = adConfigModel.getVacation();

                        String status = map.get("status");
                        if ("0".equals(status)){
                            AdConfig.vacation = AdConfig.VACATION_WORKING;
                        }

                        String meizu = map.get("meizu");
                        if ("1".equals(meizu)){
                            AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                        }else if ("2".equals(meizu)){
                            AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                        }
                        String baidu = map.get("baidu");
                        if (!TextUtils.isEmpty(baidu)){
                            try {
                                // The entry is read as minutes and stored in milliseconds, so "5"
                                // gives 5 * 60 * 1000 = 300000. A non-numeric value is logged and
                                // leaves the previous delay in place.
                                AdActivity.WatchVideoDelay = Integer.parseInt(baidu) * 60 * 1000;
                            }catch (NumberFormatException e){
                                e.printStackTrace();
                            }
                        }
                    }else{
                        AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                    }
                }else{
                    AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                }
                showMain();
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                if (loadCount > 2){
                    showMain();
                }else{
                    // Each retry sends a fresh request through a new observer.
                    loadCount++;
                    queryAdMethod();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initAdConfig(){
        // Same endpoint, keyed by the stored app id. Unlike queryAdMethod, it does not overwrite
        // the ad ids, so the ones already in AdConfig are kept.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull AdConfigModel adConfigModel) {
                        if (adConfigModel.getCode() == 200){
                            Map<String,String> map = adConfigModel.getObj();
                            if (map != null){
                                String status = map.get("status");
                                // An extra rule here: status "0" together with a channel entry of
                                // "1.1" turns ads off outright and skips the closeAd checks.
                                if ("0".equals(status) && "1.1".equalsIgnoreCase(map.get(getString(R.string.channel)))){
                                    AdConfig.adDisable = true;
                                }else{
                                    String channel = getString(R.string.channel);
                                    if (adConfigModel.getCloseAd() == -1){
                                        AdConfig.adDisable = "1.1".equalsIgnoreCase(map.get(getString(R.string.channel)));
                                    }else{
                                        if ("huawei".equals(channel) || "vivo".equals(channel)){
                                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                                        }else {
                                            AdConfig.adDisable = "1.1".equalsIgnoreCase(map.get(getString(R.string.channel)));
                                        }
                                    }
                                }
                                // The schedule fields follow the same override order as in
                                // queryAdMethod.
                                AdConfig.vacation = adConfigModel.getVacation();
                                if ("0".equals(status)){
                                    AdConfig.vacation = AdConfig.VACATION_WORKING;
                                }
                                String meizu = map.get("meizu");
                                if ("1".equals(meizu)){
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                }else if ("2".equals(meizu)){
                                    AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                }
                                String baidu = map.get("baidu");
                                if (!TextUtils.isEmpty(baidu)){
                                    try {
                                        AdActivity.WatchVideoDelay = Integer.parseInt(baidu) * 60 * 1000;
                                    }catch (NumberFormatException e){
                                        e.printStackTrace();
                                    }
                                }
                            }else{
                                AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                            }
                        }else{
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        if (loadCount > 2){
                            showMain();
                        }else{
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds an AdSlot sized to the whole screen and asks the SDK for a splash ad. Load errors and
     * timeouts go to goToMainActivity, and a displayed ad hands over on skip or when its countdown
     * ends.
     */
    final void loadSplashAd() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Express ads take their size in dp and image ads in pixels, so the same screen is given
        // in both units.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        int screenWidthInPx = UIUtils.getScreenWidthInPx(this);
        int screenHeight = UIUtils.getScreenHeight(this);
        float expressViewHeight = UIUtils.px2dip(this, screenHeight);
        // In half-size mode both heights shrink to four fifths; for example, a 2000 px screen
        // becomes 1600 px.
        if (mIsHalfSize) {
            expressViewHeight = expressViewHeight * 4 / 5.f;
            screenHeight = (int) (screenHeight * 4 / 5.0f);
        }
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(screenWidthInPx, screenHeight)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only while the activity is alive and the container is
                // bound; otherwise the flow moves on to MainActivity.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // With ads disabled the splash still shows, but clicks on it and on its
                    // container are switched off.
                    if (AdConfig.adDisable) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    // Skip and countdown end are the events here that leave the splash; clicks and
                    // shows are only logged.
                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // Download-type ads get a listener whose only state is hasShow, which is set on
                // the first active-progress callback.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    /**
     * Common exit of the splash flow, called from the config, SDK-init and ad callbacks.
     */
    final void goToMainActivity() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The ad view is detached so the container no longer holds it once the activity is
        // destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        // A launcher left during the 500 ms wait neither opens MainActivity nor starts the ads.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
