/*
 * Steps a DockAnimation by hand and checks the margins it writes to the moving view and to its
 * observer. The first getTransformation call fixes the start time at 1000 ms, so 1150 and 1300 are
 * half and all of the 300 ms duration.
 */
package com.uc.animation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DockAnimationTest {

    @Test
    public void observerFollowsTheMovingView() {
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        View dock = new View(RuntimeEnvironment.getApplication());
        frame.addView(dock, new FrameLayout.LayoutParams(300, 100));
        // The observer lives in a RelativeLayout, not the dock's FrameLayout, so its margins are
        // read through RelativeLayout params.
        RelativeLayout bar = new RelativeLayout(RuntimeEnvironment.getApplication());
        View observer = new View(RuntimeEnvironment.getApplication());
        bar.addView(observer, new RelativeLayout.LayoutParams(20, 20));

        // The 300 px wide dock is to move horizontally from margin 0 to -200 over 300 ms.
        DockAnimation slide = new DockAnimation(dock, 300);
        slide.setAniType(DockAnimation.ANI_MOVE);
        slide.setDirection(DockAnimation.DIR_HORIZENTAL);
        slide.setX(0, -200);
        // 100 goes with the observer; the observer is then expected at 50 halfway and at 150 at
        // the end, while the dock goes to -100 and then -200.
        slide.setObserver(observer, 100);
        slide.start();

        Transformation t = new Transformation();
        slide.getTransformation(1000, t);
        slide.getTransformation(1150, t);
        assertEquals(-100, ((FrameLayout.LayoutParams) dock.getLayoutParams()).leftMargin);
        assertEquals(50, ((RelativeLayout.LayoutParams) observer.getLayoutParams()).leftMargin);
        slide.getTransformation(1300, t);
        assertEquals(150, ((RelativeLayout.LayoutParams) observer.getLayoutParams()).leftMargin);
    }
}
