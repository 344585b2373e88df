/*
 * Checks that LayoutLib's text scaling on an hdpi screen starts from the size set in sp, without
 * applying the density a second time.
 */
package com.uc.prjcmn;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class LayoutLibTest {

    @Test
    public void zoomScalesTheTextOnceOnADenseScreen() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        text.setTextSize(16);
        // At hdpi the density is 1.5, so 16 sp is 24 px.
        assertEquals(24f, text.getTextSize(), 0.01f);

        LayoutLib grp = new LayoutLib(800, 480, 240, 240, 1.5f);
        grp.setTextViewFontScale(text, 1.0f);
        // 24 here, not 36, shows the 1.5 is not applied again; 2.0 then gives 16 x 1.5 x 2 = 48.
        assertEquals(24f, text.getTextSize(), 0.01f);
        grp.setTextViewFontScale(text, 2.0f);
        assertEquals(48f, text.getTextSize(), 0.01f);
    }
}
