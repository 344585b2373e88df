/*
 * Robolectric tests of the agreement screen on a small landscape hdpi configuration. The first
 * test follows a first launch: main redirects to the agreement, and Agree stores two preference
 * flags. Agree then starts main again, and that second main start stays put. The second test
 * checks that Disagree and the back key each raise the exit dialog and that cancelling it leaves
 * the screen open. Both tests read the preference files and keys that the activities write, so
 * renaming either side breaks them.
 */
package com.uc.scoliometer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.uc.prjcmn.PRJFUNC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class UserAgreeActivityTest {

    @Test
    public void firstLaunchShowsTheAgreementAndAgreeOpensMain() throws Exception {
        // The main screen returned here must start the agreement and finish at once, which is what
        // a first launch looks like.
        MainActivity main = Launcher.main();
        Intent toAgreement = shadowOf(main).getNextStartedActivity();
        assertEquals(UserAgreeActivity.class.getName(), toAgreement.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Passing the captured intent on builds the agreement screen just as main launched it.
        UserAgreeActivity agree = Robolectric.buildActivity(UserAgreeActivity.class, toAgreement).setup().get();
        String text = ((TextView) agree.findViewById(R.id.tv_content)).getText().toString();
        // The prefix check depends on the default-locale text of the content resource.
        assertTrue(text.startsWith("User agreement"));

        PRJFUNC.m_bFirst = 0;
        agree.findViewById(R.id.btn_agree).performClick();

        Context app = RuntimeEnvironment.getApplication();
        // getInt defaults to 0, so a missing f_firstrun key fails the check rather than passing.
        assertEquals(1, app.getSharedPreferences("com.uc.scoliometer", Context.MODE_PRIVATE).getInt("f_firstrun", 0));
        assertTrue(app.getSharedPreferences("Agree", Context.MODE_PRIVATE).contains("agreeFlag"));
        Intent toMain = shadowOf(agree).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The FROM_ACTIVITY extra is how main can tell it was opened from the agreement.
        assertEquals("UserAgreeActivity", toMain.getStringExtra("FROM_ACTIVITY"));
        assertTrue(agree.isFinishing());

        // a later start goes straight to the main screen
        MainActivity again = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Reusing toMain carries FROM_ACTIVITY, and with it main neither redirects nor finishes.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.isFinishing());
    }

    @Test
    public void disagreeAndBackAskAndCancelKeepsTheAgreement() {
        // Built without an intent, since the dialog paths read no extras.
        UserAgreeActivity agree = Robolectric.buildActivity(UserAgreeActivity.class).setup().get();

        agree.findViewById(R.id.btn_disagree).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(agree.getString(R.string.programEndAlert), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // idle() runs the dismissal posted by the button before the dialog state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(agree.isFinishing());

        // The back key returns false yet still shows the same exit dialog as Disagree.
        assertFalse(agree.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(agree.isFinishing());
    }
}
