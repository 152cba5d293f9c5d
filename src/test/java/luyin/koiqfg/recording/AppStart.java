/*
 * Launches the app from its launcher intent under Robolectric and prints the visible text of every
 * screen it reaches, on a first start and then on a second one. start reads the first dialog, taps
 * its positive button and hands the activity to follow. follow polls Robolectric's record of
 * started activities and opens each new one through show, which builds the activity, idles the
 * main looper and prints its text. texts walks the view tree depth first, so each printed line
 * lists what the screen shows from top to bottom of the layout.
 */
package luyin.koiqfg.recording;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: the start command (build/start.sh) runs this to start the app as a phone's launcher
 * would, against the config server on 127.0.0.1, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("== first start");
        Activity activity = launch();
        // The first start is expected to show a dialog; getLatestDialog returns null when none was
        // shown, and the next line would then throw.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        System.out.println("tap 同意");
        // Tapping the positive button lets this same activity go on, so follow starts from it
        // rather than from a new launch.
        dialog.findViewById(R.id.positive).performClick();
        follow(activity);
        System.out.println("== second start");
        // The second start runs in the same test process, after whatever state the first start and
        // its tap left behind.
        follow(launch());
    }

    private static Activity launch() throws ClassNotFoundException {
        // The launch intent names the activity a launcher would open; show resolves that class by
        // name.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return show(intent);
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // asSubclass makes a component that is not an Activity fail here with ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so its window exists
        // before its text is read.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs the tasks the activity posted while starting, such as showing a dialog,
        // before the text is captured.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(type.getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    /** Opens each screen the current one starts, until one stays for 10 s. */
    private static void follow(Activity activity) throws Exception {
        // About 10 s of looper time is counted, 100 steps of 100 ms; each new activity resets
        // waited, so the walk ends only once a screen starts nothing for a full count.
        for (int waited = 0; waited < 10_000; waited += 100) {
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // opened once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("  leaving " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
                activity = show(next);
                waited = 0;
            }
            // The real sleep gives work on other threads time to post its results before the
            // looper clock moves 100 ms.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * A view that is not visible returns an empty list before its children are visited, so a
     * hidden group hides its whole subtree.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty TextViews are skipped so blank labels add no empty entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof QMUIQQFaceView && ((QMUIQQFaceView) view).getText() != null) {
            texts.add(((QMUIQQFaceView) view).getText().toString());
        } else if (view instanceof QMUITabSegment) {
            QMUITabSegment tabs = (QMUITabSegment) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                texts.add("[tab " + tabs.getTab(i).getText() + "]");
            }
        }
        // Children are visited after the view's own text, so a group's text comes before its
        // children's.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
