package com.bradanor.bourse.cg;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradanor.bourse.cg.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Plays the parent screen for a page: a screen with the app's theme that holds the page in a
 * container, as the main screen holds its tabs; and the user's drags over it.
 */
public final class FragmentHost {

    private FragmentHost() {
    }

    public static SupportActivity host(Fragment page) {
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        SupportActivity activity = controller.setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        page.setArguments(page.getArguments() == null ? new Bundle() : page.getArguments());
        activity.getSupportFragmentManager().beginTransaction().replace(container.getId(), page).commitNow();
        AppDriver.pump(200);
        return activity;
    }

    /** A finger drag of dy pixels over the view (positive = down), in steps, then lifted. */
    public static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Pull down at the top of the list: the refresh gesture. */
    public static void pullDown(View springView) {
        drag(springView, 900);
    }

    /** Scroll the list to its end, then pull up: the load-more gesture. */
    public static void pullUp(View springView, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.pump(200);
        drag(springView, -900);
    }

    /** Two pulls up that fail, the first on an error page, the second with no reply at all. */
    public static void failingPullUps(View springView, RecyclerView list) {
        StandInServer.setBroken(true);
        pullUp(springView, list);
        AppDriver.pump(1500);
        StandInServer.setBroken(false);
        StandInServer.setDown(true);
        pullUp(springView, list);
        AppDriver.pump(1500);
        StandInServer.setDown(false);
    }

    /** The shown view (visible up to the root) whose text is the given one, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
