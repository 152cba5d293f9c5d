/*
 * Tests the main screen's four tabs, the settings tab's rows, and the About, Feedback and policy
 * screens they open, with ads off as AppTestCase sets them. Each test builds its activities fresh
 * through Robolectric and reads results from views, started intents, toasts and the WebView
 * shadow. The policy test also reads the packaged HTML and script assets, to check that each page
 * loads the script its page-finished call depends on.
 */
package luyin.koiqfg.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import luyin.koiqfg.recording.activty.AboutActivity;
import luyin.koiqfg.recording.activty.FeedbackActivity;
import luyin.koiqfg.recording.activty.PrivacyActivity;
import luyin.koiqfg.recording.fragment.DbMeasureFragment;
import luyin.koiqfg.recording.fragment.FormatCovertFragment;
import luyin.koiqfg.recording.fragment.HomeFragment;
import luyin.koiqfg.recording.fragment.SettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 4, 10, 11, 12 and 2: the main screen, the settings tab and the screens it opens. */
public class MainScreenTest extends AppTestCase {

    private static MainActivity main() {
        // setup takes the activity to resumed, so the pager and tab segment are built before they
        // are read.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void mainShowsFourTabsOverTheirPagesAndNoBannersWithAdsOff() {
        MainActivity main = main();
        // Tab labels in order; pages holds the fragment class that each pager index must return.
        String[] names = {"首页", "格式转换", "分贝测量", "设置"};
        Class<?>[] pages = {HomeFragment.class, FormatCovertFragment.class, DbMeasureFragment.class, SettingFragment.class};
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) main.viewPager.getAdapter();
        assertEquals(4, main.tabSegment.getTabCount());
        assertEquals(4, adapter.getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], main.tabSegment.getTab(i).getText().toString());
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
        // Selecting a tab must move the pager to the same index.
        main.tabSegment.selectTab(2);
        idle();
        assertEquals(2, main.viewPager.getCurrentItem());
        // Ads are off after the reset, so neither banner container gets a view.
        assertEquals(0, main.bannerView.getChildCount());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerView2)).getChildCount());
    }

    @Test
    public void settingsRowsOpenAboutFeedbackPolicyAndAgreement() {
        MainActivity main = main();
        SettingFragment settings = tab(main, 3);
        assertEquals("设置", title(main));
        int[] rows = {R.id.about, R.id.feedback, R.id.privacy, R.id.agreement};
        Class<?>[] screens = {AboutActivity.class, FeedbackActivity.class, PrivacyActivity.class, PrivacyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings.getView().findViewById(rows[i]));
            // Each click starts one activity, and nextStarted consumes it, so every pass sees only
            // its own intent.
            Intent next = nextStarted(main);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Privacy and agreement share PrivacyActivity and differ only by the type extra: rows
            // 2 and 3 give types 0 and 1, while -1 would mean the extra is missing.
            if (i >= 2) {
                assertEquals(i - 2, next.getIntExtra("type", -1));
            }
        }
    }

    @Test
    public void aboutShowsTitleAndVersionAndGoesBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", title(about));
        assertEquals("V1.1", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        // The QMUI top bar's back button finishes the screen.
        about.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackOptionsActAsOneChoiceAndSubmitNeedsText() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("建议反馈", title(feedback));
        TextView first = feedback.findViewById(R.id.yi);
        TextView second = feedback.findViewById(R.id.er);
        // Tapping the second option after the first must move the choice: the chosen one turns
        // white and the other goes back to black.
        first.performClick();
        second.performClick();
        assertEquals(Color.WHITE, second.getCurrentTextColor());
        assertEquals(Color.BLACK, first.getCurrentTextColor());

        // Submitting with empty text shows a toast and keeps the screen open.
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("请输入您的反馈建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.etContent)).setText("能否支持 flac");
        // With text entered, submit shows its toast and finishes the screen straight from the
        // click.
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void policyPagesShowTheirTitleAndPageAndFillInTheNames() throws Exception {
        String[] titles = {"隐私政策", "用户协议", "购买须知"};
        String[] pages = {"privacy_policy.html", "user_agreement.html", "vip.html"};
        // Types 0, 1 and 2 each pick a title and an asset page, checked by index below.
        for (int type = 0; type < 3; type++) {
            PrivacyActivity.showRule(RuntimeEnvironment.getApplication(), type);
            // showRule starts from the application context, so the intent is read from the
            // application's shadow, not an activity's.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            PrivacyActivity activity = open(intent);
            assertEquals(titles[type], title(activity));
            ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webView));
            assertEquals("file:///android_asset/" + pages[type], webView.getLastLoadedUrl());
            // The shadow WebView does not run pages, so onPageFinished is called by hand to
            // capture the script the client evaluates after load.
            webView.getWebViewClient().onPageFinished(activity.findViewById(R.id.webView), webView.getLastLoadedUrl());
            assertEquals("setCompany('录音机工作室')", webView.getLastEvaluatedJavascript());
            // Each page must include policy.js, which defines the setCompany function called
            // above.
            assertTrue(asset(pages[type]).contains("<script src=\"policy.js\"></script>"));
        }
        String script = asset("policy.js");
        assertTrue(script.contains("function textModify(name)") && script.contains("function setCompany(name)"));
    }

    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // Assets are read as UTF-8 text, so the contains checks match the markup.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
