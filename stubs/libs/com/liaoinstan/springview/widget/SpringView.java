// Stand-in for SpringView: a container around one scrolling child. Dragging down at the top past
// the header's height and letting go calls OnFreshListener.onRefresh(); dragging up at the end
// past the footer's height calls onLoadmore(). onFinishFreshAndLoad() springs back.
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    /** OVERLAP: the header/footer stays in place under the moving content; FOLLOW: it moves with the content. */
    public enum Type { OVERLAP, FOLLOW }

    /** Which edges may be pulled. */
    public enum Give { BOTH, TOP, BOTTOM, NONE }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: its view and how it reacts to the drag. */
    public interface DragHander {
        /**
         * The library's DragHander also declares a maximum drag height, a spring height to hold
         * while refreshing, and calls for the start and progress of a drag. This stub has none of
         * them, so a pull has no upper bound and a refresh or load holds at the drag limit height.
         */
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** Drag distance (px) past which letting go starts the refresh/load. */
        int getDragLimitHeight(View rootView);

        /** The drag crossed the limit: upORdown false = now past it, true = back under it. */
        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    private static final float DAMPING = 0.5f;

    private final int touchSlop;
    private Type type = Type.OVERLAP;
    private Give give = Give.BOTH;
    private boolean enable = true;
    private OnFreshListener listener;
    private DragHander header;
    private DragHander footer;
    private View headerView;
    private View footerView;

    private float downX;
    private float downY;
    private float lastY;
    private int dragDirection; // 1 = pulling down, -1 = pulling up, 0 = none
    private float offset;
    private boolean pastLimit;
    private boolean busy;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setType(Type type) {
        this.type = type;
        applyOffset();
    }

    public void setGive(Give give) {
        this.give = give;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        applyOffset();
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        addView(footerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        applyOffset();
    }

    /** Ends a running refresh/load and springs back. */
    public void onFinishFreshAndLoad() {
        if (busy) {
            busy = false;
            if (offset > 0 && header != null) {
                header.onFinishAnim();
            } else if (offset < 0 && footer != null) {
                footer.onFinishAnim();
            }
        }
        animateTo(0);
    }

    public void onFinishFreshAndLoadDelay(int delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                onFinishFreshAndLoad();
            }
        }, delay);
    }

    // ---- touch --------------------------------------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragDirection != 0 || startDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !startDrag(ev)) {
                    return true;
                }
                float y = ev.getY();
                // The pull has no maximum here. The offset grows by half of each finger move for
                // as long as the finger moves, where the library stops it at the handler's maximum
                // drag height.
                offset += (y - lastY) * DAMPING;
                lastY = y;
                offset = dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                applyOffset();
                checkLimit();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    dragDirection = 0;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDrag(MotionEvent ev) {
        if (!enable || busy || getContent() == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
            return false;
        }
        View content = getContent();
        if (dy > 0 && (give == Give.BOTH || give == Give.TOP) && !content.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < 0 && (give == Give.BOTH || give == Give.BOTTOM) && !content.canScrollVertically(1)) {
            dragDirection = -1;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        pastLimit = false;
        lastY = ev.getY();
        return true;
    }

    private void checkLimit() {
        DragHander hander = offset > 0 ? header : offset < 0 ? footer : null;
        View view = offset > 0 ? headerView : footerView;
        if (hander == null) {
            return;
        }
        boolean past = Math.abs(offset) >= limitOf(hander, view);
        if (past != pastLimit) {
            pastLimit = past;
            hander.onLimitDes(view, !past);
        }
    }

    private void release() {
        if (offset > 0 && header != null && offset >= limitOf(header, headerView)) {
            busy = true;
            // The header is held open at its drag limit while busy. The library holds it at the
            // handler's separate spring height instead.
            animateTo(limitOf(header, headerView));
            header.onStartAnim();
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (offset < 0 && footer != null && -offset >= limitOf(footer, footerView)) {
            busy = true;
            animateTo(-limitOf(footer, footerView));
            footer.onStartAnim();
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            animateTo(0);
        }
    }

    private int limitOf(DragHander hander, View view) {
        int limit = hander.getDragLimitHeight(view);
        return limit > 0 ? limit : (int) (60 * getResources().getDisplayMetrics().density);
    }

    // ---- layout -------------------------------------------------------------------------

    /** The wrapped child: the first child that is neither header nor footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.start();
    }

    private void applyOffset() {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            headerView.setTranslationY(type == Type.FOLLOW ? offset - headerView.getHeight() : 0);
        }
        if (footerView != null) {
            footerView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            footerView.setTranslationY(type == Type.FOLLOW ? offset + footerView.getHeight() : 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }
}
