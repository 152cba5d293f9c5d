/*
 * Tests the format-conversion tab end to end: picking an audio file through a content picker,
 * converting it to m4a in AudioTransformActivity, and the tab's grid of converted files with its
 * share, rename and delete menu. toneWav writes a real WAV file for ffmpeg to read. stored saves
 * an AudioEntityVo row through LitePal next to an empty file at its path, and RecordingTest seeds
 * its lists with it too. Dialogs are taken from Robolectric's latest-dialog records, so each
 * lookup must come after the click that shows its dialog.
 */
package luyin.koiqfg.recording;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.frank.ffmpeg.activity.AudioTransformActivity;
import com.frank.ffmpeg.model.AudioEntityVo;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import luyin.koiqfg.recording.adapter.Tab3Adapter;
import luyin.koiqfg.recording.fragment.FormatCovertFragment;
import luyin.koiqfg.recording.util.SinWave;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 and 8: pick an audio file, convert it with ffmpeg, and the converted files' grid. */
public class ConversionTest extends AppTestCase {

    /** One second of a 440 Hz tone as 8-bit mono PCM at 8 kHz, which is what SinWave makes. */
    static File toneWav(File file) throws Exception {
        // The second argument is 8000 / 440, which integer division makes 18.
        byte[] samples = SinWave.sin(new byte[8000], 8000 / 440, 8000);
        // A 44-byte little-endian WAV header: RIFF size 36 + 8000 = 8036, a 16-byte fmt chunk with
        // format 1 (PCM), 1 channel, 8000 Hz, byte rate 8000 (8000 Hz × 1 channel × 1 byte), block
        // align 1 and 8 bits per sample, then a data chunk of 8000 bytes.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + samples.length).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples.length);
        // try-with-resources closes the stream, so the file is complete before the converter reads
        // it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(samples);
        }
        return file;
    }

    /**
     * Depth-first search that adds every view of the given type, in layout order, to found; the
     * same list is returned, so callers can index it straight away.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    private static List<AudioEntityVo> grid(FormatCovertFragment fragment) {
        // Reads the adapter's backing list, so assertions see the rows the grid holds, whether or
        // not they are drawn.
        return ((Tab3Adapter) ((RecyclerView) fragment.getView().findViewById(R.id.list)).getAdapter()).getData();
    }

    @Test
    public void pickedFileIsConvertedToM4aSavedAndListed() throws Exception {
        File wav = toneWav(new File(RuntimeEnvironment.getApplication().getCacheDir(), "tone.wav"));
        // Both permissions are granted up front, so the app's permission checks pass without a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 1 is the format-conversion page of the main pager.
        FormatCovertFragment tab = tab(main, 1);
        click(tab.getView().findViewById(R.id.menu1));
        Intent pick = nextStarted(main);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        // Feeds the picker's result back as if the user had chosen the WAV file, passed as a file:
        // URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(wav)));
        idle();

        // After the result the main activity starts the converter; open builds it from that
        // intent, so the picked file reaches it.
        AudioTransformActivity transform = open(nextStarted(main));
        TextView destForm = transform.findViewById(R.id.destForm);
        click(destForm);
        // Index 1 is the second item of the destination-format menu, which the next assertion
        // expects to be m4a.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), QMUIDialogMenuItemView.class, new ArrayList<>()).get(1));
        assertEquals("m4a", destForm.getText().toString());
        click(transform.findViewById(R.id.startBtn));
        // The converter finishes itself when it is done; waitFor runs the looper until then and
        // fails after 10 s.
        waitFor(transform::isFinishing);
        assertEquals("转换成功", ShadowToast.getTextOfLatestToast());

        // The grid lists the newest file first, so index 0 is the one just converted.
        AudioEntityVo saved = grid(tab).get(0);
        assertEquals(1, saved.getType());
        assertTrue(saved.getName().endsWith(".m4a"));
        assertEquals(App.getAudioPath() + saved.getName(), saved.getFilePath());
        // An MP4-family file starts with a 4-byte box size followed by the box type ftyp at bytes
        // 4 to 7, so this checks that the content is m4a, not only the name.
        byte[] box = new byte[4];
        try (RandomAccessFile m4a = new RandomAccessFile(saved.getFilePath(), "r")) {
            m4a.seek(4);
            m4a.readFully(box);
        }
        assertArrayEquals("ftyp".getBytes(), box);
    }

    /**
     * Creating the file lets delete tests check the disk afterwards; the saved object is returned
     * so tests can read its path and id.
     */
    static AudioEntityVo stored(String name, int type) throws Exception {
        AudioEntityVo vo = new AudioEntityVo();
        vo.setName(name);
        vo.setFilePath(App.getAudioPath() + name);
        new File(vo.getFilePath()).createNewFile();
        vo.setType(type);
        vo.save();
        return vo;
    }

    private static AlertDialog itemMenu(FormatCovertFragment tab, int position) {
        Tab3Adapter adapter = (Tab3Adapter) ((RecyclerView) tab.getView().findViewById(R.id.list)).getAdapter();
        // Calls the adapter's click listener as a tap on that row would, then idles so the menu
        // dialog is shown before it is read.
        adapter.getOnItemClickListener().onItemClick(adapter, tab.getView(), position);
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void gridListsConvertedFilesNewestFirstAndItsMenuSharesRenamesAndDeletes() throws Exception {
        AudioEntityVo older = stored("a.mp3", 1);
        stored("rec.amr", 0);
        stored("b.wav", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FormatCovertFragment tab = tab(main, 1);
        // b.wav was stored after a.mp3, so newest first puts it at 0; rec.amr has type 0 and is
        // left out, which leaves 2 rows.
        assertEquals("b.wav", grid(tab).get(0).getName());
        assertEquals("a.mp3", grid(tab).get(1).getName());
        assertEquals(2, grid(tab).size());

        // Menu item 0 shares: the app starts a chooser wrapping an ACTION_SEND intent whose stream
        // is the file's FileProvider content URI.
        shadowOf(itemMenu(tab, 1)).clickOnItem(0);
        Intent chooser = nextStarted(main);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content://luyin.koiqfg.recording.fileprovider/audio/audio/a.mp3",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Shown, typed and saved: a typed dot stays, and the next rename still keeps the extension.
        for (String[] step : new String[][]{{"a", "c.d", "c.d.mp3"}, {"c.d", "c", "c.mp3"}}) {
            // Item 1 renames. step[0] is the base name shown, step[1] the text typed and step[2]
            // the stored name: typing c.d gives c.d.mp3, then the field shows c.d, and typing c
            // gives c.mp3.
            shadowOf(itemMenu(tab, 1)).clickOnItem(1);
            AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
            EditText name = find(rename.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0);
            assertEquals(step[0], name.getText().toString());
            name.setText(step[1]);
            click(rename.getButton(DialogInterface.BUTTON_POSITIVE));
            assertEquals(step[2], grid(tab).get(1).getName());
        }

        // Item 2 deletes the row and its file; the other two rows stay in LitePal, including the
        // type-0 recording.
        shadowOf(itemMenu(tab, 1)).clickOnItem(2);
        assertEquals(1, grid(tab).size());
        assertFalse(new File(older.getFilePath()).exists());
        assertEquals(2, LitePal.findAll(AudioEntityVo.class).size());
    }

    @Test
    public void converterWithoutAFileClosesAtOnce() {
        // Started without an intent, the converter has no file to work on and finishes during
        // setup.
        assertTrue(Robolectric.buildActivity(AudioTransformActivity.class).setup().get().isFinishing());
    }
}
