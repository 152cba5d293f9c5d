/*
 * Tests recording on the home tab, the My recordings and My works lists, and the dB measure tab,
 * with MediaRecorder replaced by the Microphone shadow. Before each test the shadow reports
 * loudness 0 and prepares normally, World's two static dB fields are set to 40, and a fresh
 * MainActivity is built, so readings start from a known level. Tests either grant permissions up
 * front or answer the pending request. They then drive the buttons and read button text, toasts,
 * dialogs, the adapters' lists and LitePal rows.
 */
package luyin.koiqfg.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.frank.ffmpeg.activity.MyProductActivity;
import com.frank.ffmpeg.model.AudioEntityVo;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import luyin.koiqfg.recording.adapter.ProductAdapter;
import luyin.koiqfg.recording.fragment.DbMeasureFragment;
import luyin.koiqfg.recording.fragment.HomeFragment;
import luyin.koiqfg.recording.util.World;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 6 and 9: recording on the home tab, my recordings / my works, and the dB measure tab. */
@Config(shadows = RecordingTest.Microphone.class)
public class RecordingTest extends AppTestCase {

    /** The host's microphone: a settable loudness, and a recorder that may fail to prepare. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Value that getMaxAmplitude returns; nextReading sets it before each 100 ms step.
         */
        static int amplitude;
        /**
         * When set, prepare throws, so the app's start-failure path runs.
         */
        static boolean broken;
        /**
         * The recorder that prepared last, so tests can check that it was released.
         */
        static Microphone last;

        @Implementation
        protected int getMaxAmplitude() {
            return amplitude;
        }

        @Implementation
        @Override
        protected void prepare() {
            // Stored before the failure check, so even a broken recorder is kept.
            last = this;
            if (broken) {
                // IOException is checked and this prepare declares none; the RuntimeException type
                // argument lets sneakyThrow throw it anyway, and it reaches the app as the
                // IOException MediaRecorder.prepare declares.
                Microphone.<RuntimeException>sneakyThrow(new IOException("microphone in use"));
            }
            super.prepare();
        }

        /**
         * The cast to E is erased and unchecked at run time, so any Throwable passes through
         * unchanged.
         */
        private static <E extends Throwable> void sneakyThrow(Throwable e) throws E {
            throw (E) e;
        }
    }

    private MainActivity main;

    @Before
    public void quietMicrophone() throws Exception {
        Microphone.amplitude = 0;
        Microphone.broken = false;
        // Static fields keep their values across tests, so both are reset to 40 through
        // reflection; the measure readings ease from this level.
        for (String name : new String[]{"dbCount", "lastDbCount"}) {
            Field field = World.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, 40f);
        }
        // Built after the resets, so the screen starts from them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Answers the pending permission request, as the system does after the user's choice. */
    private void answerPermissionRequest() {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Passes the last request's code and permissions with one result per permission, then
        // idles so the app's reaction runs.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        idle();
    }

    private static List<AudioEntityVo> listed(MyProductActivity activity) {
        // Reads the adapter's backing list rather than the drawn rows.
        return ((ProductAdapter) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter()).getData();
    }

    private static AlertDialog itemMenu(MyProductActivity activity, int position) {
        ProductAdapter adapter = (ProductAdapter) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter();
        // Calls the list's click listener as a tap on that row would; no idle runs before the
        // latest alert dialog is read.
        adapter.getOnItemClickListener().onItemClick(adapter, activity.findViewById(R.id.list), position);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void recordingsAreSavedAndListedNewestFirstApartFromWorks() throws Exception {
        grant(Manifest.permission.RECORD_AUDIO);
        // A work of type 1, seeded so the works list has a row and the recordings list can be seen
        // to leave it out.
        ConversionTest.stored("w.mp3", 1);
        HomeFragment home = tab(main, 0);
        Button record = home.getView().findViewById(R.id.recordBtn);
        for (int i = 0; i < 2; i++) {
            click(record);
            assertEquals("停止录音", record.getText().toString());
            // A few real milliseconds pass between start and stop.
            Thread.sleep(5);
            click(record);
            assertEquals("开始录音", record.getText().toString());
            assertEquals("录音已保存", ShadowToast.getTextOfLatestToast());
        }

        click(home.getView().findViewById(R.id.myRecording));
        MyProductActivity recordings = open(nextStarted(main));
        assertEquals("我的录音", title(recordings));
        List<AudioEntityVo> list = listed(recordings);
        assertEquals(2, list.size());
        // Newest first: the later recording has the higher LitePal id and comes first.
        assertTrue(list.get(0).getId() > list.get(1).getId());
        // Names are appended to App.getAudioPath, so it ends in a separator; both sides go through
        // File, which drops that separator, before they are compared.
        assertTrue(new File(list.get(0).getFilePath()).getParent().equals(new File(App.getAudioPath()).getPath()));
        assertTrue(list.get(0).getName().endsWith(".amr"));

        click(home.getView().findViewById(R.id.myWorks));
        MyProductActivity works = open(nextStarted(main));
        assertEquals("我的作品", title(works));
        assertEquals("w.mp3", listed(works).get(0).getName());
        assertEquals(1, listed(works).size());

        // Leaving the tab while recording ends the recording, saves it and frees the microphone.
        click(record);
        // The database then holds 4 rows: w.mp3, the two recordings made above and the one cut
        // short here.
        tab(main, 2);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, Microphone.last.getState());
        assertEquals(4, LitePal.findAll(AudioEntityVo.class).size());
    }

    @Test
    public void renameKeepsTheExtensionAndDeleteKeepsRecordingFilesButNotWorks() throws Exception {
        AudioEntityVo recording = ConversionTest.stored("r.amr", 0);
        AudioEntityVo work = ConversionTest.stored("w.mp3", 1);
        // sourceType 0 lists recordings and 1 lists works, matching the type stored on each row.
        MyProductActivity recordings = open(new Intent(main, MyProductActivity.class).putExtra("sourceType", 0));
        shadowOf(itemMenu(recordings, 0)).clickOnItem(1);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("x");
        click(rename.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("x.amr", listed(recordings).get(0).getName());

        // Deleting a recording removes its row but leaves its file, while deleting a work below
        // removes the file too; both rows are gone at the end.
        shadowOf(itemMenu(recordings, 0)).clickOnItem(2);
        assertEquals(0, listed(recordings).size());
        assertTrue(new File(recording.getFilePath()).exists());

        MyProductActivity works = open(new Intent(main, MyProductActivity.class).putExtra("sourceType", 1));
        shadowOf(itemMenu(works, 0)).clickOnItem(2);
        assertFalse(new File(work.getFilePath()).exists());
        assertEquals(0, LitePal.findAll(AudioEntityVo.class).size());
    }

    @Test
    public void refusedMicrophoneRecordsNothing() {
        HomeFragment home = tab(main, 0);
        Button record = home.getView().findViewById(R.id.recordBtn);
        click(record);
        // After the request is answered, the button stays on 开始录音 and no row is saved.
        answerPermissionRequest();
        assertEquals("开始录音", record.getText().toString());
        assertEquals(0, LitePal.findAll(AudioEntityVo.class).size());
    }

    private static String text(DbMeasureFragment measure, int id) {
        return ((TextView) measure.getView().findViewById(id)).getText().toString();
    }

    private static void nextReading(int amplitude) {
        Microphone.amplitude = amplitude;
        // Advancing 100 ms of looper time gives the measure tab one reading at the new amplitude.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void measureShowsCurrentAverageMinAndMaxAndStops() {
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        DbMeasureFragment measure = tab(main, 2);
        Button start = measure.getView().findViewById(R.id.startBtn);
        click(start);
        assertEquals("停止测试", start.getText().toString());

        nextReading(1000); // 60 dB: the shown value moves a fifth of the way from 40, to 44
        assertEquals("44", text(measure, R.id.curDb));
        nextReading(10); // 20 dB: 44 - 4.8 = 39.2
        String[] shown = {text(measure, R.id.curDb), text(measure, R.id.averageVoice), text(measure, R.id.minVoice), text(measure, R.id.maxVoice)};
        // The average of 44 and 39.2 is 41.6 but shows as 41, and 39.2 shows as 39, so shown
        // values are cut rather than rounded; min and max come from the same two readings.
        assertEquals("39 41 39 44", String.join(" ", shown));
        // Amplitude 0 leaves the current and average values where they were, at 39 and 41.
        nextReading(0);
        assertEquals("39", text(measure, R.id.curDb));
        assertEquals("41", text(measure, R.id.averageVoice));

        // Stopping ends the readings, so a loud sample afterwards no longer moves the current
        // value.
        click(start);
        assertEquals("开始测试", start.getText().toString());
        nextReading(1000);
        assertEquals("39", text(measure, R.id.curDb));

        // Leaving the tab while measuring frees the microphone; back on it, a tap starts anew.
        click(start);
        tab(main, 0);
        // Leaving the tab mid-measure releases the recorder; a later reading must not break the
        // fragment when it is shown again.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, Microphone.last.getState());
        nextReading(1000);
        Button again = tab(main, 2).getView().findViewById(R.id.startBtn);
        click(again);
        assertEquals("停止测试", again.getText().toString());
    }

    @Test
    public void refusedPermissionShowsTheErrorTipAndABrokenRecorderSaysSo() {
        grant(Manifest.permission.RECORD_AUDIO);
        DbMeasureFragment measure = tab(main, 2);
        Button start = measure.getView().findViewById(R.id.startBtn);
        click(start);
        answerPermissionRequest();
        // With only the microphone permission granted, answering the request leads to a QMUI tip
        // dialog, and the button stays on start.
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        assertEquals("开始测试", start.getText().toString());

        grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Microphone.broken = true;
        // With both permissions and a broken microphone, prepare throws; the app shows a toast and
        // the button stays on start.
        click(start);
        assertEquals("启动录音失败", ShadowToast.getTextOfLatestToast());
        assertEquals("开始测试", start.getText().toString());
    }
}
