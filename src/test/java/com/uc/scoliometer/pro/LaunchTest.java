/*
 * Runs the splash on the 800 x 480, 240 dpi design screen, then checks the screen values it stores
 * in PRJFUNC and the screen it opens next.
 */
package com.uc.scoliometer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.uc.prjcmn.PRJFUNC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class LaunchTest {

    @Test
    public void splashMeasuresTheDesignScreenAndOpensMain() throws Exception {
        // Cleared so that the check below shows the splash made mGrp, not an earlier test.
        PRJFUNC.mGrp = null;

        Intent next = Launcher.splash();

        assertEquals(800, PRJFUNC.W_LCD);
        assertEquals(480, PRJFUNC.H_LCD);
        assertEquals(240, PRJFUNC.DPI);
        assertTrue(PRJFUNC.DEFAULT_SCREEN);
        assertNotNull(PRJFUNC.mGrp);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
