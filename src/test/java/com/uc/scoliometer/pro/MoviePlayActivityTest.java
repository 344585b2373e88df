/*
 * Robolectric tests of the clip screen: each test builds MoviePlayActivity with a TYPE extra, then
 * drives it through its surface callback, the main looper clock or a touch. Each test then checks
 * which screens it starts and that it finishes. The @Before hook makes ShadowMediaPlayer report
 * every source as a one-second clip and records the requested source in played. PRJFUNC.m_bFirst
 * is static, so a test that relies on it sets it before building the activity.
 */
package com.uc.scoliometer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.uc.prjcmn.PRJFUNC;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MoviePlayActivityTest {

    /**
     * setup() runs create, start, resume and visible, so the activity is fully on screen before
     * the test touches it.
     */
    private static MoviePlayActivity movie(int type) {
        return Robolectric.buildActivity(MoviePlayActivity.class, new Intent().putExtra("TYPE", type)).setup().get();
    }

    /**
     * A one-element array lets the provider lambda store the source, since a lambda can only
     * capture effectively final locals.
     */
    private final DataSource[] played = new DataSource[1];

    /** The clip that the screen opens plays for one second. */
    @Before
    public void clip() {
        // MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay, so completion
        // falls exactly one second after playback starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played[0] = source;
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    @Test
    public void clipPlaysToItsEndThenMainAndTheStorePageOpen() {
        MoviePlayActivity movie = movie(0);
        SurfaceView video = movie.findViewById(R.id.surfv_about_video);
        movie.surfaceCreated(video.getHolder());

        // At 999 ms the clip has not ended, so nothing may have been started yet; the next 10 ms
        // reach 1009 ms, past the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(movie).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));

        // A recorded source shows that the player was given something to play.
        assertNotNull(played[0]);
        // the store page opens last, above the main screen
        Intent store = shadowOf(movie).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
        assertEquals(MainActivity.class.getName(), shadowOf(movie).getNextStartedActivity().getComponent().getClassName());
        assertTrue(movie.isFinishing());
    }

    @Test
    public void touchOnTheFirstRunGoesToTheAgreement() {
        // Zero marks a first run, which is what routes the touch to the agreement.
        PRJFUNC.m_bFirst = 0;
        MoviePlayActivity movie = movie(1);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) is enough; no ACTION_UP is sent.
        movie.findViewById(R.id.surfv_about_video)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));

        assertEquals(UserAgreeActivity.class.getName(), shadowOf(movie).getNextStartedActivity().getComponent().getClassName());
        assertTrue(movie.isFinishing());
    }
}
