/*
 * Tests the splash screen's config fetch against a MockWebServer, how its reply sets AdConfig and
 * AdActivity state, and what the main screen then shows. Before each test the server starts, its
 * URL goes into the rxhttp.domain system property that the app's requests use, and the permissions
 * are granted; after each test the server shuts down. answer queues one JSON reply built from obj
 * fields, an optional closeAd field and a vacation number. launchToMain waits for the splash to
 * start MainActivity and opens it. The server hands out queued replies in order, one per request.
 */
package luyin.koiqfg.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import luyin.koiqfg.recording.activty.LauncherActivity;
import luyin.koiqfg.recording.ad.AdActivity;
import luyin.koiqfg.recording.ad.AdConfig;
import luyin.koiqfg.recording.fragment.DbMeasureFragment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3 and 13: the splash's config fetch against a local config server, and the ads it turns on. */
public class LauncherTest extends AppTestCase {
    /**
     * Fields placed inside obj by answer; tests add to them or replace them to exercise each rule.
     */
    private static final String IDS = "\"appName\":\"5001\",\"huawei\":\"887001\",\"vivo\":\"945001\",\"xiaomi\":\"945002\",\"oppo\":\"945003\"";
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // Must be set before the splash starts; the /m/ prefix shows up in the recorded request
        // path.
        System.setProperty("rxhttp.domain", server.url("/m/").toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void answer(String obj, String closeAd, int vacation) {
        // For example, answer(IDS, ",\"closeAd\":1", 2) gives
        // {"code":200,"obj":{…},"closeAd":1,"vacation":2}; closeAd sits beside obj, and an empty
        // string leaves it out.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"obj\":{" + obj + "}" + closeAd + ",\"vacation\":" + vacation + "}"));
    }

    /**
     * Kept in a field so splash() reads the container of the splash started last.
     */
    private LauncherActivity launcher;

    /** Starts the splash as StartActivity does and follows it to MainActivity. */
    private MainActivity launchToMain() throws Exception {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The one-element array keeps the intent the lambda consumed, since getNextStartedActivity
        // returns each intent only once.
        waitFor(() -> (next[0] = nextStarted(launcher)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return open(next[0]);
    }

    private FrameLayout splash() {
        return launcher.findViewById(R.id.splash_container);
    }

    private static Button tapMeasureStart(MainActivity main) {
        DbMeasureFragment measure = tab(main, 2);
        Button start = measure.getView().findViewById(R.id.startBtn);
        click(start);
        return start;
    }

    @Test
    public void closeAdOpensMainWithoutSplashOrBannersAndActionsRunAtOnce() throws Exception {
        answer(IDS, ",\"closeAd\":1", 2);
        MainActivity main = launchToMain();
        assertEquals("/m/api/queryConfigByKey", server.takeRequest().getPath());
        assertTrue(AdConfig.adDisable);
        // With ads off the splash container stays empty and the banner gets no view.
        assertEquals(0, splash().getChildCount());
        assertEquals(0, main.bannerView.getChildCount());
        // With ads off the measure action runs at once and no dialog appears first.
        assertEquals("停止测试", tapMeasureStart(main).getText().toString());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void adsOnShowSplashBannersVideoBeforeTheActionAndOneVacationDialog() throws Exception {
        // closeAd 0 with the extra baidu field turns ads on; the splash then shows a single
        // TextView.
        answer(IDS + ",\"baidu\":\"5\"", ",\"closeAd\":0", 2);
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor(() -> splash().getChildCount() == 1);
        assertEquals("广告", ((TextView) splash().getChildAt(0)).getText().toString());
        // With the reset app id of 1 the key sent is the package name; a stored id is sent
        // instead, as the last test shows.
        assertEquals("key=luyin.koiqfg.recording", server.takeRequest().getBody().readUtf8());
        // The reply raised the video delay from the reset 2 minutes to 300000 ms, 5 minutes.
        assertEquals(300000, AdActivity.WatchVideoDelay);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(launcher)) != null);
        MainActivity main = open(next[0]);
        waitFor(() -> main.bannerView.getChildCount() == 1 && ((ViewGroup) main.findViewById(R.id.bannerView2)).getChildCount() == 1);
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 1);

        // Opening another screen must not show that dialog again, so the count stays at 1.
        Robolectric.buildActivity(com.frank.ffmpeg.activity.MyProductActivity.class).setup();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        Button start = tapMeasureStart(main);
        // With ads on, a second dialog comes before the action: the button still reads 开始测试 while
        // it shows and turns to 停止测试 once the action runs.
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertEquals("开始测试", start.getText().toString());
        waitFor(() -> "停止测试".equals(start.getText().toString()));
    }

    @Test
    public void aFailedVideoLetsTheActionGoOnAndWorkingDaysShowNoVideo() throws Exception {
        // This reply carries only the huawei and appName entries; the test expects the action to
        // go on with no dialog shown.
        answer("\"huawei\":\"887001\",\"appName\":\"5001\"", ",\"closeAd\":0", 2);
        MainActivity main = launchToMain();
        assertFalse(AdConfig.adDisable);
        Button start = tapMeasureStart(main);
        waitFor(() -> "停止测试".equals(start.getText().toString()));
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // The button is stopped, then set up for a working day with a video id; the next tap must
        // start at once.
        click(start);
        AdConfig.vacation = AdConfig.VACATION_WORKING;
        AdConfig.setVideoCodeId("945001");
        click(start);
        assertEquals("停止测试", start.getText().toString());
    }

    @Test
    public void unreachableServerIsAskedThreeTimesThenMainOpensWithAdsOff() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Three 500 replies: the app asks exactly three times, then opens main with ads off.
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        launchToMain();
        assertEquals(3, server.getRequestCount());
        assertTrue(AdConfig.adDisable);
    }

    @Test
    public void channelEntryStatusMeizuAndBaiduRules() throws Exception {
        // No closeAd: the huawei channel's entry "1.1" turns ads off.
        answer("\"huawei\":\"1.1\",\"status\":\"0\",\"meizu\":\"1\",\"baidu\":\"soon\"", "", 2);
        launchToMain();
        assertTrue(AdConfig.adDisable);
        // The reply's vacation of 2 is not what ends up stored: with these entries it is 1, and
        // the delay stays at the reset 2 minutes.
        assertEquals(1, AdConfig.vacation);
        assertEquals(2 * 60 * 1000, AdActivity.WatchVideoDelay);

        // With closeAd the huawei channel obeys it, and status "0" alone makes a working day.
        resetApp();
        // resetApp restores the new-install state so this second reply is judged on its own; the
        // server still answers in queue order.
        answer("\"huawei\":\"1.1\",\"status\":\"0\"", ",\"closeAd\":0", 2);
        launchToMain();
        assertFalse(AdConfig.adDisable);
        assertEquals(0, AdConfig.vacation);
    }

    @Test
    public void aStoredAppIdIsTheKeyAndStatusZeroWithChannelOffTurnsAdsOff() throws Exception {
        // A stored app id becomes the request key, and with it channel entry 1.1 and status 0 turn
        // ads off even with closeAd 0.
        AdConfig.setAdAppId("5001");
        AdConfig.setSplashCodeId("887001");
        answer("\"huawei\":\"1.1\",\"status\":\"0\"", ",\"closeAd\":0", 2);
        launchToMain();
        assertEquals("key=5001", server.takeRequest().getBody().readUtf8());
        assertTrue(AdConfig.adDisable);
    }
}
