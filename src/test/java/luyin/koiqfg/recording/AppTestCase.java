package luyin.koiqfg.recording;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.internal.DebouncingOnClickListener;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import luyin.koiqfg.recording.ad.AdActivity;
import luyin.koiqfg.recording.ad.AdConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts each test as a new install would: ads off as when no config came, a new event bus. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void resetApp() throws Exception {
        AdConfig.adDisable = true;
        AdConfig.vacation = AdConfig.VACATION_WORKING;
        AdConfig.setAdAppId("1");
        AdConfig.setSplashCodeId("");
        AdConfig.setVideoCodeId("");
        AdConfig.setDialogCodeId("");
        AdConfig.setBannerCodeId("");
        AdActivity.lastWatchVideo = 0;
        AdActivity.WatchVideoDelay = 2 * 60 * 1000;
        AdActivity.curVideoClass = null;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Butter Knife's click debounce is static and re-enabled by a task on the main looper, which
        // a test may leave unrun.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** Runs the main looper, moving its clock on, until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the intent names, started with it. */
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    /** MainActivity showing the tab at index, and that tab's fragment. */
    protected static <T extends Fragment> T tab(MainActivity main, int index) {
        main.viewPager.setCurrentItem(index, false);
        idle();
        return (T) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(index);
    }
}
