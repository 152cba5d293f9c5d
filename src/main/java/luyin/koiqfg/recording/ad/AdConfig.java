/*
 * Process-wide ad settings kept in mutable statics. They hold the vacation mode that AdActivity
 * and AdFragment read to choose between videos, dialogs or nothing, the adDisable switch, and ad
 * code IDs behind getters and setters. Nothing here is persisted, so these defaults return each
 * time the process starts.
 */
package luyin.koiqfg.recording.ad;

/**
 * Description: 广告配置
 */
public class AdConfig {

    /**
     * Working (0) blocks vacation dialogs and videos. Off-work (1) allows throttled dialogs but no
     * videos. Holiday (2) allows both.
     */
    public static final int VACATION_WORKING = 0; //工作日
    public static final int VACATION_OFF_WORK = 1; //下班
    public static final int VACATION_HOLIDAY = 2; //休息日

    public static final String AD_LOG_TAG = "广告TAG";
    public static int vacation = VACATION_WORKING;
    public static String UmengId = "YOUR_UMENG_APP_KEY";

    private static String AD_APP_ID = "1";
    private static String SplashCodeId = "";
    private static String VideoCodeId = "";
    private static String DialogCodeId = "";
    private static String BannerCodeId = "";
    private static String BannerCodeId_600x150 = "";

    public static boolean isShowAd = true;
    /**
     * When true, every ad helper returns early. showVideoAd still runs the screen's close
     * callback, so the screen's flow continues.
     */
    public static boolean adDisable = false;

    public static String getAdAppId() {
        return AD_APP_ID;
    }

    public static String getSplashCodeId() {
        return SplashCodeId;
    }

    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    public static String getDialogCodeId() {
        return DialogCodeId;
    }

    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    public static void setAdAppId(String adAppId) {
        AD_APP_ID = adAppId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        SplashCodeId = splashCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        VideoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        DialogCodeId = dialogCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        BannerCodeId = bannerCodeId;
    }

    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        BannerCodeId_600x150 = bannerCodeId_600x150;
    }

}
