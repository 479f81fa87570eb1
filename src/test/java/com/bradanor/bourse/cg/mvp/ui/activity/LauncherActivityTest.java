/*
 * Drives the guide screen through its two pages by clicking each page view, found by a tag equal
 * to its position. It checks that only the tap on the last page starts the main screen and
 * finishes the guide. The first tap only advances the pager, so its state is read after pumping
 * the main looper.
 */
package com.bradanor.bourse.cg.mvp.ui.activity;

import android.support.v4.view.ViewPager;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J23: two guide pages; a tap on the first moves on, a tap on the last opens the main screen and closes the guide. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void tapsMoveThroughThePagesThenOpenTheMainScreen() {
        LauncherActivity guide = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.slde_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        pager.findViewWithTag(0).performClick();
        // Pumps for 300 ms so the pager's move settles before its current item is read.
        AppDriver.pump(300);
        assertEquals(1, pager.getCurrentItem());
        // The first tap starts nothing and leaves the guide open.
        assertNull(AppDriver.nextStartedActivity());
        assertFalse(guide.isFinishing());

        pager.findViewWithTag(1).performClick();
        // The main screen is reached through a route path carried in the intent data.
        assertEquals("/app/MainNewActivity", AppDriver.nextStartedActivity().getData().getPath());
        assertTrue(guide.isFinishing());
    }
}
