/*
 * Base activity that decides whether to request ads from the static switches in AdConfig, and
 * routes the ad-closed signal back to the screen that asked for a video. A video request stores
 * the caller's class name in curVideoClass. When an ADCloseEvent arrives on the main thread, only
 * an instance whose class name matches clears it and runs adCloseCallBack. That field and the
 * dialog timestamp are static, so they are shared with AdFragment and across instances. Event
 * delivery runs from onCreate until onDestroy unregisters.
 */
package luyin.koiqfg.recording.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import luyin.koiqfg.recording.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {

    public static boolean onlyOneVideo = true;
    public static long lastWatchVideo = 0; //上次观看广告的时间
    /**
     * 2 * 60 * 1000 = 120000 ms. Because lastWatchVideo starts at 0, the first dialog check in a
     * process passes.
     */
    public static long WatchVideoDelay = 2 * 60 * 1000; //广告间隔时间 (二分钟后执行)
    public static String curVideoClass;

    protected boolean isShowDialog = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    protected void showVideoAd() {
        if (AdConfig.adDisable) {  adCloseCallBack();  return;} //广告关闭后返回界面的原有逻辑
        // Stored before the ad is requested so that adClose can tell which screen asked for it.
        curVideoClass = this.getClass().getName();
        // On a holiday a video is requested and the callback waits for a matching ADCloseEvent.
        // Any other vacation value runs the callback at once.
        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
            AdManager.getInstance().setActivity(this).showVideoAdEveryTime();
        } else {
            adCloseCallBack(); //广告关闭后返回界面的原有逻辑    广告关闭后执行
        }
    }


    private void loadDialogAd() {
        if (AdConfig.adDisable) {return;}
        isShowDialog = true;
        AdManager.getInstance().setActivity(this).loadDialogAdNew();
    }


    protected void loadVacationDialog() {
        if (AdConfig.adDisable) {return;}
        // 适配休假日
        if (AdConfig.vacation == AdConfig.VACATION_WORKING) {return;} // 0工作日
        // For example, a dialog at time T sets lastWatchVideo to T, and a call at T + 90000 ms is
        // skipped. A call at T + 120000 ms or later shows the next dialog.
        if (System.currentTimeMillis() - lastWatchVideo >= WatchVideoDelay) {  // 二分钟，执行
            isShowDialog = true;
            lastWatchVideo = System.currentTimeMillis();
            AdManager.getInstance().setActivity(this).loadDialogAdNew();
        }
    }


    /**
     *    底部广告展示
     */
    private void showBannerAd(ViewGroup adFrame) {
        if (AdConfig.adDisable) {return;}
        AdManager.getInstance().setActivity(this).showBannerBottom(adFrame);
    }
    /**
     *    中部广告展示
     */
    private void showMidBannerAd(ViewGroup adFrame) {
        if (AdConfig.adDisable) {return;}
        AdManager.getInstance().setActivity(this).showBannerMiddle(adFrame);
    }


    /**
     *     2个广告位
     */
    protected void showSecondPageAd_TwoBanner(ViewGroup topBannerFrame, ViewGroup bottomBannerFrame) {
        loadVacationDialog();
        showBannerAd(topBannerFrame);
        showBannerAd(bottomBannerFrame);
    }


    /**
     *     二级页面
     */
    protected void showSecondPage_SmallBanner(ViewGroup topBannerFrame) {
        loadVacationDialog();
        showBannerAd(topBannerFrame);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        // Clearing the name keeps a later close event from running the callback a second time.
        if (this.getClass().getName().equals(curVideoClass)) {
            curVideoClass = null;
            adCloseCallBack(); //广告关闭后返回界面的原有逻辑
        }
    }

    /** 广告弹窗关闭 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent event) {
        if (this.isShowDialog) {
            this.isShowDialog = false;
        }
    }


    /**
     * No-op hook for subclasses. It also runs when ads are disabled or no video is requested.
     */
    protected void adCloseCallBack() { }

}
