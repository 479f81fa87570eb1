// Stand-in for ViewPagerLayoutManager: a RecyclerView (with a ScaleLayoutManager) that moves to the next item
// on a timer while started; a touch holds the timer until the finger lifts.
package com.leochuan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoPlayRecyclerView extends RecyclerView {

    /**
     * Fixed interval, with no direction setting. The library reads timeInterval and direction
     * attributes from XML, and these constructors ignore them.
     */
    private static final int INTERVAL = 3000;

    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof ScaleLayoutManager && layoutManager.getItemCount() > 1) {
                ((ScaleLayoutManager) layoutManager).smoothScrollToNext(AutoPlayRecyclerView.this);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoPlayRecyclerView(Context context) {
        super(context);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        removeCallbacks(next);
        running = true;
        postDelayed(next, INTERVAL);
    }

    public void pause() {
        running = false;
        removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (running && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
