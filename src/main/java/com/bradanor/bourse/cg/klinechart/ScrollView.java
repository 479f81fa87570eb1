/*
 * Keeps vertical drags for this scroll view but leaves a drag to the child once it has moved
 * clearly sideways. The decision uses the distance travelled since the finger went down.
 */
package com.bradanor.bourse.cg.klinechart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A vertical ScrollView that leaves mostly horizontal drags to its children, so the K-line chart
 * inside it can scroll sideways.
 */
public class ScrollView extends android.widget.ScrollView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN still reaches super below, so the scroll view can set up its own drag
                // tracking.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example with a touch slop of 16 px: a move of 30 px across and 10 down gives up
                // the gesture, while 10 across and 40 down goes on to super, which may intercept.
                // Once super intercepts, this method is not called again for that gesture.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
