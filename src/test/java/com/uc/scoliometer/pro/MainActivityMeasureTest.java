/*
 * Launches the main screen with a shadow orientation sensor, sends pitch values through it, and
 * checks the two digit images and the bubble position. Each expected margin is computed here from
 * PRJFUNC and RS, so the checks follow whatever scale the launch set.
 */
package com.uc.scoliometer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.prjcmn.PRJFUNC;
import com.uc.prjcmn.RS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class MainActivityMeasureTest {
    private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.SENSOR_SERVICE);
    private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        // Added before launch so MainActivity finds an orientation sensor to listen to.
        shadowOf(sensors).addSensor(orientation);
        Launcher.agree();
        main = Launcher.main();
    }

    private void tilt(float pitch) {
        // Pitch goes in values[1]; idling runs any UI work the listener posted.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[] {0, pitch, 0}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int digit(int id) {
        // getCreatedFromResId tells which digit drawable the view's background came from.
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The bubble's margins for angle a: the arc point, shifted by half the bubble's size. */
    private void assertBubbleAt(double a) {
        FrameLayout.LayoutParams bubble = (FrameLayout.LayoutParams) main.findViewById(R.id.iv_bubble).getLayoutParams();
        double rad = Math.toRadians(a);
        // Example at 7 degrees on the design screen: 400 + 320 x sin 7°, about 400 + 39.0, less
        // half the bubble width.
        assertEquals((int) (PRJFUNC.W_LCD / 2 + RS.RAD_METER_ARC * Math.sin(rad) - bubble.width / 2), bubble.leftMargin);
        // At 0 degrees this is 270 - 320 + 320, less half the height, which puts the centre at
        // Y_BUBBLE_ORIGINAL_C; at 7 degrees the centre is about 267.6.
        assertEquals((int) (RS.Y_BUBBLE_ORIGINAL_C - RS.RAD_METER_ARC + RS.RAD_METER_ARC * Math.cos(rad)
                - bubble.height / 2), bubble.topMargin);

        View meter = main.findViewById(R.id.iv_meter);
        int centreX = bubble.leftMargin + bubble.width / 2;
        int centreY = bubble.topMargin + bubble.height / 2;
        // The bounds are strict: the bubble's centre must lie inside the meter view, not on its
        // edge.
        assertTrue(centreX > meter.getLeft() && centreX < meter.getRight());
        assertTrue(centreY > meter.getTop() && centreY < meter.getBottom());
    }

    @Test
    public void pitchShowsDigitsAndMovesTheBubbleOnTheMeter() {
        tilt(7);
        // A single digit hides the tens image and shows only the units.
        assertEquals(View.GONE, main.findViewById(R.id.iv_value_1).getVisibility());
        assertEquals(R.drawable.num7, digit(R.id.iv_value_2));
        assertBubbleAt(7);

        tilt(37);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_value_1).getVisibility());
        assertEquals(R.drawable.num3, digit(R.id.iv_value_1));
        assertEquals(R.drawable.num7, digit(R.id.iv_value_2));
        assertBubbleAt(37);
    }

    @Test
    public void pitchBeyondNinetyFoldsBackAndClampsAtFifty() {
        tilt(120);   // folds to 60, shown and placed as 50
        assertEquals(R.drawable.num5, digit(R.id.iv_value_1));
        assertEquals(R.drawable.num0, digit(R.id.iv_value_2));
        assertBubbleAt(50);

        tilt(-150);  // folds to -30: the magnitude is shown, the bubble goes left
        assertEquals(R.drawable.num3, digit(R.id.iv_value_1));
        assertEquals(R.drawable.num0, digit(R.id.iv_value_2));
        assertBubbleAt(-30);

        // -70 is clamped to -50, and the tens digit shows 5, the magnitude.
        tilt(-70);
        assertEquals(R.drawable.num5, digit(R.id.iv_value_1));
        assertBubbleAt(-50);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void anotherScreenRebuildsPositionsAndScalesTheViews() {
        // 1280x720 at 320 dpi
        assertFalse(PRJFUNC.DEFAULT_SCREEN);
        int centre = RS.Y_BUBBLE_ORIGINAL_C;
        // Calling rebuildPosition again must leave the centre as the launch set it, since it
        // scales from the design values each time.
        RS.rebuildPosition(-1);
        assertEquals(centre, RS.Y_BUBBLE_ORIGINAL_C);

        tilt(50);   // the bubble's highest point stays on the meter
        assertBubbleAt(50);
        // 32 dp at xhdpi is 64 px, scaled by 240/320 dpi * 1280/800
        assertEquals(76, main.findViewById(R.id.iv_value_1).getLayoutParams().width);
    }

    @After
    public void backToTheDesignScale() {
        RS.X_Z = 1.0f;
        RS.Y_Z = 1.0f;
        RS.rebuildPosition(-1);
    }
}
