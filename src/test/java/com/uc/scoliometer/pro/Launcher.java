/*
 * Test helper that reproduces the app's launch: it stores the agreement, runs the splash until its
 * worker posts, then opens the main screen from the intent the splash started.
 */
package com.uc.scoliometer.pro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.DisplayMetrics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: the launcher's _SplashActivity, whose worker thread sleeps its
 * 3 s before it posts the step to MainActivity.
 */
final class Launcher {
    private Launcher() {
    }

    /** Marks the agreement as given, as UserAgreeActivity's Agree does. */
    static void agree() {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("Agree", Context.MODE_PRIVATE)
                .edit().putString("agreeFlag", "true").commit();
    }

    /** Runs the splash to its end and returns the intent it started. */
    static Intent splash() throws InterruptedException {
        _SplashActivity splash = Robolectric.buildActivity(_SplashActivity.class).setup().get();
        // Qualifiers give the screen in dp, and Robolectric truncates dp x density: the 800 px
        // design screen (533.33 dp at hdpi) would read 799 px, where a device reports 800.
        DisplayMetrics metrics = splash.getResources().getDisplayMetrics();
        Configuration config = splash.getResources().getConfiguration();
        // Example: 533 dp x 1.5 rounds to 800, where truncation gave 799.
        metrics.widthPixels = Math.round(config.screenWidthDp * metrics.density);
        // Polls every 20 ms while the main looper has nothing queued, for up to 10 s, which leaves
        // room for the splash's 3 s sleep.
        long deadline = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // Runs the step the worker posted, which starts the next activity.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Launches through the splash and opens the main screen it starts. */
    static MainActivity main() throws InterruptedException {
        return Robolectric.buildActivity(MainActivity.class, splash()).setup().get();
    }
}
