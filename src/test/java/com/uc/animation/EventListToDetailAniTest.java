/*
 * Checks that EventListToDetailAni sets the detail view's layout height frame by frame, from 0 to
 * 100 over 300 ms. Frames at 1000, 1150 and 1300 ms are the start, half and end, since the first
 * frame fixes the start time.
 */
package com.uc.animation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventListToDetailAniTest {

    @Test
    public void heightGrowsWithTheFramesToItsTarget() {
        LinearLayout list = new LinearLayout(RuntimeEnvironment.getApplication());
        View detail = new View(RuntimeEnvironment.getApplication());
        // The view starts collapsed at height 0, the same as the animation's start value.
        list.addView(detail, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

        EventListToDetailAni grow = new EventListToDetailAni(detail, 300);
        grow.setHeight(0, 100);
        grow.start();

        Transformation t = new Transformation();
        grow.getTransformation(1000, t);
        assertEquals(0, detail.getLayoutParams().height);
        grow.getTransformation(1150, t);
        assertEquals(50, detail.getLayoutParams().height);
        grow.getTransformation(1300, t);
        assertEquals(100, detail.getLayoutParams().height);
    }
}
