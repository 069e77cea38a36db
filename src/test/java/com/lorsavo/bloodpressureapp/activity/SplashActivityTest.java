/*
 * Robolectric tests of SplashActivity's delayed start of MainActivity and of leaving the splash
 * with back before that happens. waitForSplash sleeps 1.5 s of real time, because the delay does
 * not follow Robolectric's looper clock, and then idles the main looper to run what was posted to
 * it. Each test therefore takes at least 1.5 s.
 */
package com.lorsavo.bloodpressureapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lorsavo.bloodpressureapp.R;
import com.lorsavo.bloodpressureapp.fragments.FragmentAddInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Lets the splash thread's delay pass in real time, then runs what it posted. */
    private static void waitForSplash() throws InterruptedException {
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashOpensMainActivityOnTheAddTab() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        // Creating the activity alone must not start MainActivity yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.start().resume().visible();
        assertEquals("Version 1.0", ((TextView) splash.findViewById(R.id.tvVersion)).getText().toString());

        waitForSplash();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Starting MainActivity also finishes the splash, so back from MainActivity does not
        // return to it.
        assertTrue(splash.isFinishing());

        // MainActivity is built from the exact intent the splash sent, so any extras it carries
        // reach the new activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling runs any fragment transaction still queued before the shown fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_view);
        assertTrue(shown instanceof FragmentAddInfo);
        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void backOnTheSplashClosesItWithoutOpeningMainActivity() throws Exception {
        // Pressed as soon as the splash is created, well within its delay.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Back during the delay finishes the splash at once.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());

        waitForSplash();
        // After the delay has passed, no MainActivity intent has been recorded, so pressing back
        // must also stop the pending start.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
