package com.bradanor.bourse.cg;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the parent screen for a page: a plain activity with the app's theme that holds the page
 * in its content frame, as the main screen holds its tabs; and a finger that pulls a view down.
 */
public final class FragmentHost {

    private FragmentHost() {
    }

    public static FragmentActivity host(Fragment page) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        AppDriver.pump(100);
        return activity;
    }

    /** Drags the finger down over the view by distancePx and lets go. */
    public static void pullDown(View view, int distancePx) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 10; y <= distancePx; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + distancePx + 20, MotionEvent.ACTION_UP, x, distancePx, 0));
    }
}
