/*
 * Fragment version of AdActivity with the same gating, requesting ads through the host activity.
 * It reuses AdActivity's static curVideoClass and lastWatchVideo. A dialog from any activity or
 * fragment therefore restarts one shared two-minute window, and a fragment video request replaces
 * a pending activity request.
 */
package luyin.koiqfg.recording.ad;

import android.os.Bundle;

import luyin.koiqfg.recording.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {


    private boolean isShowDialog = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    protected void showVideoAd() {
        if (AdConfig.adDisable) {  fragmentAdClose();  return;} //广告关闭后返回界面的原有逻辑
        // The fragment's own class name goes into the shared field, so adClose here matches only
        // when this fragment class made the latest request.
        AdActivity.curVideoClass = this.getClass().getName();
        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            AdManager.getInstance().setActivity(requireActivity()).showVideoAdEveryTime();
        } else {
            fragmentAdClose(); //广告关闭后返回界面的原有逻辑
        }
    }

    private void loadDialogAd() {
        if (AdConfig.adDisable) {return;}
        isShowDialog = true;
        AdManager.getInstance().setActivity(getActivity()).loadDialogAdNew();
    }


    protected void loadVacationDialog() {
        if (AdConfig.adDisable) {return;}
        // 适配休假日
        if (AdConfig.vacation == AdConfig.VACATION_WORKING) {return;} // 0工作日
        // Uses the timestamp shared with AdActivity, so a dialog shown by the host activity also
        // delays this one.
        if (System.currentTimeMillis() - AdActivity.lastWatchVideo >= AdActivity.WatchVideoDelay) {  // 二分钟，执行
            isShowDialog = true;
            AdActivity.lastWatchVideo = System.currentTimeMillis();
            AdManager.getInstance().setActivity(requireActivity()).loadDialogAdNew();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        if (this.getClass().getName().equals(AdActivity.curVideoClass)) {
            AdActivity.curVideoClass = null;
            fragmentAdClose(); //广告关闭后返回界面的原有逻辑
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
     * No-op hook, the fragment counterpart of adCloseCallBack.
     */
    protected void fragmentAdClose() { }

}
