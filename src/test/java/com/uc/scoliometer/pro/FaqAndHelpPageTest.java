/*
 * Walks from the main menu into the FAQ list and on to a help page. It then opens help pages
 * directly by their PAGE extra, to check which art, button and links each one shows. started takes
 * the next intent an activity started and checks its target; page builds a HelpPageActivity for
 * one page number.
 */
package com.uc.scoliometer.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.prjcmn.PRJFUNC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class FaqAndHelpPageTest {

    private static Intent started(Activity from, Class<?> to) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static HelpPageActivity page(int page) {
        Intent intent = new Intent().putExtra("PAGE", page);
        return Robolectric.buildActivity(HelpPageActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void menuOpensTheListAndARowOpensItsAnswer() throws Exception {
        Launcher.agree();
        MainActivity main = Launcher.main();
        main.findViewById(R.id.tv_faq_scoliosis).performClick();
        FaqListActivity list = Robolectric.buildActivity(FaqListActivity.class,
                started(main, FaqListActivity.class)).setup().get();

        LinearLayout rows = list.findViewById(R.id.ll_scrollview);
        assertEquals(12 + 11, rows.getChildCount());
        assertEquals(list.getString(R.string.HelpAboutPregBook), text(list, 10001 + 11));

        // Clicking row id 10001 + 3 must start the help page with PAGE 3 and finish the list, so
        // the list is no longer underneath.
        list.findViewById(10001 + 3).performClick();
        Intent toPage = started(list, HelpPageActivity.class);
        assertEquals(3, toPage.getIntExtra("PAGE", -1));
        assertTrue(list.isFinishing());

        HelpPageActivity page = Robolectric.buildActivity(HelpPageActivity.class, toPage).setup().get();
        assertEquals(page.getString(R.string.help), text(page, R.id.tv_title));
        assertEquals(page.getString(R.string.how_is_scol_diag), text(page, R.id.tv_main_title));
        assertTrue(text(page, R.id.tv_content).startsWith("A doctor looks at the back"));
        assertEquals(View.GONE, page.findViewById(R.id.btn_book).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_main_title).getVisibility());

        // Because the list has finished, Back from the page must start a new list before
        // finishing.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        started(page, FaqListActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void linkedPagesShowTheirArtAndOpenTheirUrl() {
        HelpPageActivity doctor = page(8);
        View photo = doctor.findViewById(R.id.iv_main_title);
        assertEquals(View.VISIBLE, photo.getVisibility());
        // The photo width follows H_LCD: with 480 it is (int) (480 x 0.31) = 148 px.
        assertEquals((int) (PRJFUNC.H_LCD * 0.31), photo.getLayoutParams().width);
        doctor.findViewById(R.id.btn_book).performClick();
        assertEquals(doctor.getString(R.string.HelpAboutDrURL), shadowOf(doctor).getNextStartedActivity().getDataString());

        HelpPageActivity book = page(9);
        View promotion = book.findViewById(R.id.iv_content);
        assertEquals(View.VISIBLE, book.findViewById(R.id.btn_book).getVisibility());
        // getCreatedFromResId reports the drawable resource the background was loaded from.
        assertEquals(R.drawable.promotion3, shadowOf(promotion.getBackground()).getCreatedFromResId());
        promotion.performClick();
        Intent link = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(book.getString(R.string.HelpAboutBookURL), link.getDataString());
    }

    @Test
    public void pageOutsideTheListIsEmpty() {
        // Page 12 is outside the list, and the page is expected to show nothing rather than fail.
        HelpPageActivity page = page(12);
        assertEquals("", text(page, R.id.tv_title));
        assertEquals("", text(page, R.id.tv_content));
        assertEquals(View.GONE, page.findViewById(R.id.btn_book).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_content).getVisibility());
    }
}
