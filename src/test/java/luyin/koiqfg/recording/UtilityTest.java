/*
 * Robolectric tests of the app's helper calls: TToast display, SinWave's byte filling, World's
 * smoothed decibel value and the image file names that the emotion and head-image entities derive.
 */
package luyin.koiqfg.recording;

import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import java.lang.reflect.Field;

import luyin.koiqfg.recording.entity.EmotionEntity;
import luyin.koiqfg.recording.entity.HeadImgEntity;
import luyin.koiqfg.recording.util.SinWave;
import luyin.koiqfg.recording.util.TToast;
import luyin.koiqfg.recording.util.World;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 14: the utility calls. */
public class UtilityTest extends AppTestCase {

    @Test
    public void toastShowsTheMessageAndReusesTheLastWithoutAContext() {
        TToast.show(RuntimeEnvironment.getApplication(), "已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // With a null context the text still appears, so TToast must fall back on something kept
        // from the earlier call; this check depends on the call above running first.
        TToast.show(null, "再次", Toast.LENGTH_LONG);
        assertEquals("再次", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void sinWaveRunsFromTheMiddleDownAndUpOverAPeriod() {
        byte[] wave = SinWave.sin(new byte[8], 4, 8);
        // 127 * (1 - sin(k * 6.283 / 4)), cut to whole numbers: 127, 0, 126, 253 (as a byte -3), then again.
        assertEquals("[127, 0, 126, -3, 127, 0, 126, -3]", java.util.Arrays.toString(wave));
    }

    @Test
    public void worldMovesAFifthOfTheWayWithAtLeastAMinimumStep() throws Exception {
        // lastDbCount is a private static field, so reflection sets the starting value of 40 that
        // the first step moves from.
        Field last = World.class.getDeclaredField("lastDbCount");
        last.setAccessible(true);
        last.set(null, 40f);
        // From 40 toward 50 the gap is 10, and a fifth of it is 2, giving 42.
        World.setDbCount(50);
        assertEquals(42f, World.dbCount, 0.001f);
        // From 42 toward 42.1 a fifth of the gap is only 0.02, below the minimum step, so the
        // value reaches the target of 42.1 instead of stopping short.
        World.setDbCount(42.1f);
        assertEquals(42.1f, World.dbCount, 0.001f);
        // From 42.1 toward 30 the gap is -12.1, and a fifth is -2.42, giving 39.68; this relies on
        // the previous result being kept as the new last value.
        World.setDbCount(30);
        assertEquals(39.68f, World.dbCount, 0.001f);
    }

    @Test
    public void imageNamesFollowTheFormatOrTheId() {
        EmotionEntity emotion = new EmotionEntity();
        emotion.setUid("e1");
        // "image/gif" shows the format may carry a MIME prefix, "jpeg" maps to jpg, and webp and
        // null both fall back to png.
        String[] formats = {"image/gif", "jpeg", "webp", null};
        String[] names = {"e1.gif", "e1.jpg", "e1.png", "e1.png"};
        for (int i = 0; i < formats.length; i++) {
            emotion.setFormat(formats[i]);
            assertEquals(names[i], emotion.getImgName());
        }
        HeadImgEntity head = new HeadImgEntity();
        head.setResId(7);
        assertEquals("7.png", head.getImgName());
        // Once an image id is set, it takes the place of the resource id in the name.
        head.setImgid("h2");
        assertEquals("h2.png", head.getImgName());
    }
}
