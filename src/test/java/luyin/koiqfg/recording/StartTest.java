/*
 * Robolectric tests of the privacy dialog that StartActivity shows on first start. Agreeing closes
 * the dialog, finishes the activity, starts LauncherActivity and keeps later starts from showing
 * the dialog again. Declining finishes without starting anything and leaves the stored flag unset.
 * The message's clickable spans open PrivacyActivity for each text, and single mode hides the
 * decline button. Each test builds a fresh activity through start().
 */
package luyin.koiqfg.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import luyin.koiqfg.recording.activty.LauncherActivity;
import luyin.koiqfg.recording.activty.PrivacyActivity;
import luyin.koiqfg.recording.activty.StartActivity;
import luyin.koiqfg.recording.view.PrivacyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the first-start dialog. */
public class StartTest extends AppTestCase {

    private StartActivity start() {
        // setup() drives the activity through create, start and resume, so a dialog it shows on
        // the way is already reachable through ShadowDialog when this returns.
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void agreeStoresTheFlagOpensLauncherAndLaterStartsSkipTheDialog() {
        StartActivity first = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(first.isFinishing());
        assertEquals(LauncherActivity.class.getName(), nextStarted(first).getComponent().getClassName());

        StartActivity second = start();
        // The latest dialog is still the one from the first start, which shows that the second
        // start opened none; this depends on the flag stored by agreeing still being set for the
        // new activity in the same test.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), nextStarted(second).getComponent().getClassName());
    }

    @Test
    public void declineLeavesWithoutStoringTheFlag() {
        StartActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        assertTrue(activity.isFinishing());
        assertNull(nextStarted(activity));
        // The default passed here is true, so the check passes whether the key is absent or stored
        // as true; only a stored false, written by declining, would fail it.
        assertTrue(activity.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true));
    }

    @Test
    public void linksOpenTheAgreementAndThePolicy() throws Exception {
        StartActivity activity = start();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        // Offsets 10 to 11 and 17 to 18 each fall inside one link of the message text, so
        // rewording the message or moving its links means moving these ranges too.
        text.getSpans(10, 11, ClickableSpan.class)[0].onClick(message);
        Intent agreement = nextStarted(activity);
        assertEquals(PrivacyActivity.ShowUserAgreement, agreement.getIntExtra("type", -1));
        assertEquals("用户协议", title(open(agreement)));
        text.getSpans(17, 18, ClickableSpan.class)[0].onClick(message);
        assertEquals(PrivacyActivity.ShowPolicy, nextStarted(activity).getIntExtra("type", -1));
    }

    @Test
    public void singleDialogHidesTheDeclineButtonAndTheDivider() {
        StartActivity activity = start();
        // setSingle returns the dialog itself, which lets the call chain; this dialog is built and
        // shown separately from the one the activity opened.
        PrivacyDialog dialog = new PrivacyDialog(activity).setSingle(true);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.negtive).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.column_line).getVisibility());
    }
}
