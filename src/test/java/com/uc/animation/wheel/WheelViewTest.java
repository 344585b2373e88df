/*
 * Drives a WheelView through a set, a tap and a drag, and records every listener call in order to
 * check which ones fire and with what values.
 */
package com.uc.animation.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc.animation.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /** Ten items named by their index. */
    private static class Items implements WheelViewAdapter {
        private final Context context;

        Items(Context context) {
            this.context = context;
        }

        /**
         * Observers are not kept, so the rows change only through setViewAdapter and
         * setCurrentItem.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView item = new TextView(context);
            item.setText("item " + index);
            return item;
        }

        @Override
        public int getItemsCount() {
            return 10;
        }

        @Override
        public View getEmptyItem(View oldWheelItem, ViewGroup parent) {
            return new TextView(context);
        }
    }

    private static void touch(View view, int action, float y) {
        // Down and event times are 0 and x is fixed at 10; only the action and y matter to the
        // wheel.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    @Test
    public void settingTappingAndDraggingAreHeard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new Items(activity));
        // three rows of 100 px
        activity.setContentView(wheel, new ViewGroup.LayoutParams(300, 300));
        // Idling the main looper runs the layout, so getHeight is 300 and each row is 100 px when
        // the touches arrive.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> heard = new ArrayList<String>();
        wheel.addChangingListener((w, from, to) -> heard.add("changed " + from + " to " + to));
        wheel.addClickingListener((w, index) -> heard.add("clicked " + index));
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                heard.add("started");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                heard.add("finished");
            }
        });

        // Current is 0, so the top row is index -1 and shows the empty item.
        assertEquals("", ((TextView) wheel.getChildAt(0)).getText().toString());
        wheel.setCurrentItem(4);
        // Index 4 puts items 3, 4 and 5 in the rows and calls the changed listener with 0 and 4.
        assertEquals("item 3", ((TextView) wheel.getChildAt(0)).getText().toString());

        // Down and up at the same y never pass the slop, so this is a tap on row 250 / 100 = 2,
        // which is item 5.
        touch(wheel, MotionEvent.ACTION_DOWN, 250);
        touch(wheel, MotionEvent.ACTION_UP, 250);

        touch(wheel, MotionEvent.ACTION_DOWN, 250);
        // The test counts on a 100 px move passing the touch slop; started fires once, and the
        // next move does not fire it again.
        touch(wheel, MotionEvent.ACTION_MOVE, 150);
        touch(wheel, MotionEvent.ACTION_MOVE, 60);
        // (250 - 60) / 100 = 1.9 rounds to 2, so the index goes from 4 to 6, and changed is heard
        // before finished.
        touch(wheel, MotionEvent.ACTION_UP, 60);

        assertEquals(Arrays.asList("changed 0 to 4", "clicked 5", "started", "changed 4 to 6", "finished"), heard);
        assertEquals(6, wheel.getCurrentItem());
    }
}
