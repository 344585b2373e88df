/*
 * Opens the contact and treatment screens from the main menu of an app launched through the splash
 * with the agreement already given. It then checks their texts, the intents their links start, and
 * that their close buttons finish them. The qualifiers give 533 x 1.5 = 800 by 320 x 1.5 = 480
 * pixels, the design screen.
 */
package com.uc.scoliometer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class ContactAndTreatmentTest {
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        // Stored before launching, so the launch runs with the agreement given.
        Launcher.agree();
        main = Launcher.main();
    }

    /**
     * Clicks a menu row, takes the intent it started and checks its target, then builds that
     * screen from the same intent so its extras reach it.
     */
    private <T extends Activity> T openFromMenu(int row, Class<T> screen) {
        main.findViewById(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void contactOpensMailAndWebsiteAndCloses() {
        ContactActivity contact = openFromMenu(R.id.tv_contact, ContactActivity.class);

        contact.findViewById(R.id.tv_doctormail).performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());

        // The site row's own text is the address the view intent must carry.
        TextView site = contact.findViewById(R.id.tv_addr3_2);
        site.performClick();
        Intent web = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(site.getText().toString(), web.getDataString());

        contact.findViewById(R.id.btn_close).performClick();
        assertTrue(contact.isFinishing());
    }

    @Test
    public void treatmentShowsItsTextAndCloses() {
        IntroActivity intro = openFromMenu(R.id.tv_scoliosis_treatment, IntroActivity.class);
        // The menu is expected to pass 2 as TYPE; the default 0 would mean the extra is missing.
        assertEquals(2, intro.getIntent().getIntExtra("TYPE", 0));

        assertEquals(intro.getString(R.string.scoliosis_treatment),
                ((TextView) intro.findViewById(R.id.textview)).getText().toString());
        String text = ((TextView) intro.findViewById(R.id.tv_content)).getText().toString();
        // The content comes from a raw resource, so only its opening words are checked.
        assertTrue(text.startsWith("Treatment depends on the size of the curve"));

        intro.findViewById(R.id.iv_close).performClick();
        assertTrue(intro.isFinishing());
    }
}
