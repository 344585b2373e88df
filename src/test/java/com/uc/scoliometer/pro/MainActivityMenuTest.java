/*
 * Checks the main screen's side menu as it slides in and out, and the links in it. slide plays the
 * menu's current animation frame by frame and checks the left margin at the start, middle and end.
 * It runs an action mid-slide to test input during the animation.
 */
package com.uc.scoliometer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class MainActivityMenuTest {
    private MainActivity main;
    private View menu;
    private View menuButton;

    @Before
    public void launch() throws Exception {
        Launcher.agree();
        main = Launcher.main();
        menu = main.findViewById(R.id.frm_menu);
        menuButton = main.findViewById(R.id.btn_menu);
    }

    private int left() {
        return ((FrameLayout.LayoutParams) menu.getLayoutParams()).leftMargin;
    }

    /** Draws the slide's frames as the host does: the start, the middle, then the end. */
    private void slide(int from, int to, Runnable whileSliding) {
        // The click that started the slide must already have set this animation on the menu.
        Animation slide = menu.getAnimation();
        Transformation t = new Transformation();
        slide.getTransformation(1000, t);
        assertEquals(from, left());
        slide.getTransformation(1150, t);
        // Halfway the margin is the midpoint, for example 800 - width / 2 when opening.
        assertEquals((from + to) / 2, left());
        whileSliding.run();
        slide.getTransformation(1300, t);
        assertEquals(to, left());
        assertTrue(slide.hasEnded());
        // Idling runs anything posted when the slide ended, before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuSlidesInFromTheRightAndOutAgain() {
        int width = menu.getLayoutParams().width;
        // About 228.6 px; the delta of 1 allows for rounding to whole pixels.
        assertEquals(800 / 3.5, width, 1);
        // When closed, the menu sits just past the right edge of the 800 px screen.
        assertEquals(800, menu.getLeft());

        menuButton.performClick();
        assertEquals(View.GONE, menuButton.getVisibility());
        // a tap on close while it slides is ignored
        slide(800, 800 - width, () -> main.findViewById(R.id.btn_menu_close).performClick());
        assertEquals(800 - width, menu.getLeft());
        assertEquals(View.GONE, menuButton.getVisibility());

        main.findViewById(R.id.btn_menu_close).performClick();
        assertEquals(View.VISIBLE, menuButton.getVisibility());
        slide(800 - width, 800, () -> { });

        menuButton.performClick();
        slide(800, 800 - width, () -> { });
        // Back with the menu open returns false, shows the menu button again and starts the slide
        // out.
        assertEquals(false, main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.VISIBLE, menuButton.getVisibility());
        slide(800 - width, 800, () -> { });
    }

    /**
     * Clicks a view and returns the address of the view intent it started.
     */
    private String opened(int id) {
        main.findViewById(id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void linksOpenTheirPages() {
        assertEquals(main.getString(R.string.how2use), opened(R.id.tv_howtouse));
        assertEquals(main.getString(R.string.howToUseYoutube), opened(R.id.tv_scoliotract));
        assertEquals(main.getString(R.string.LinkedinURL), opened(R.id.iv_menu_linkedin));
        assertEquals("https://www.facebook.com/ExamplePageEn", opened(R.id.iv_menu_facebook));
        assertEquals("http://www.youtube.com/user/examplechannel", opened(R.id.iv_menu_youtube));
    }

    /**
     * "+ko-rKR" adds a Korean locale to the class's qualifiers, so the localized social links are
     * expected.
     */
    @Test
    @Config(qualifiers = "+ko-rKR")
    public void socialLinksFollowTheLocale() {
        assertEquals("https://www.facebook.com/ExamplePageKo", opened(R.id.iv_menu_facebook));
        assertEquals("http://www.youtube.com/playlist?list=PLEXAMPLEKO", opened(R.id.iv_menu_youtube));
    }
}
