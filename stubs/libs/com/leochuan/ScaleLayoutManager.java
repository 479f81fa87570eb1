// Stand-in for ViewPagerLayoutManager: lays items out in one row (or column) around the centre, shrinking each
// item as it moves away from the centre, and snaps the nearest item back to the centre when scrolling stops.
package com.leochuan;

import android.content.Context;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ScaleLayoutManager extends RecyclerView.LayoutManager {

    private final int itemSpace;
    private int orientation = OrientationHelper.HORIZONTAL;
    private boolean infinite;
    private float moveSpeed = 1f;
    /**
     * Only scale changes with distance. The library's ScaleLayoutManager can also fade items
     * through its alpha settings, which this stub lacks.
     */
    private float minScale = 0.8f;
    /** 0 = as many as fit. */
    private int maxVisibleItemCount;
    /** Which item sits at the centre, in items (fractions while scrolling); may leave 0..count-1 when infinite. */
    private float position;
    /** Distance between the centres of neighbouring items, in pixels. */
    private int interval;
    private RecyclerView recyclerView;

    /** itemSpace: gap in pixels between neighbouring items. */
    public ScaleLayoutManager(Context context, int itemSpace) {
        this.itemSpace = itemSpace;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        requestLayout();
    }

    /** How many pixels the items move for each pixel scrolled. */
    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed > 0 ? moveSpeed : 1f;
    }

    /** Scale of an item one place (or more) away from the centre. */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    public void setMaxVisibleItemCount(int maxVisibleItemCount) {
        this.maxVisibleItemCount = maxVisibleItemCount;
        requestLayout();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == OrientationHelper.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == OrientationHelper.VERTICAL;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public void scrollToPosition(int position) {
        this.position = position;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View sample = recycler.getViewForPosition(0);
        measureChildWithMargins(sample, 0, 0);
        int size = horizontal() ? getDecoratedMeasuredWidth(sample) : getDecoratedMeasuredHeight(sample);
        recycler.recycleView(sample);
        interval = Math.max(1, size + itemSpace);
        fill(recycler, count);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (delta == 0 || count == 0 || interval == 0) {
            return 0;
        }
        float wanted = position + delta * moveSpeed / interval;
        float target = infinite ? wanted : Math.max(0, Math.min(count - 1, wanted));
        int consumed = target == wanted ? delta : Math.round((target - position) * interval / moveSpeed);
        position = target;
        fill(recycler, count);
        return consumed;
    }

    /**
     * Snaps to the nearest item whenever scrolling stops. In ViewPagerLayoutManager, snapping
     * comes from a separately attached CenterSnapHelper, which this stub does not need.
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null) {
            smoothScrollToItem(recyclerView, Math.round(position));
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int target) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        float goal = target;
        if (infinite) {
            int current = Math.round(position);
            goal = current - mod(current, count) + target;
            if (goal - position > count / 2f) {
                goal -= count;
            } else if (position - goal > count / 2f) {
                goal += count;
            }
        }
        smoothScrollToItem(recyclerView, goal);
    }

    /** Moves the item after the centred one to the centre (back to the first when the end is reached). */
    void smoothScrollToNext(RecyclerView recyclerView) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        int next = Math.round(position) + 1;
        smoothScrollToItem(recyclerView, !infinite && next >= count ? 0 : next);
    }

    /** Moves the given laid-out child to the centre. */
    void smoothScrollToView(RecyclerView recyclerView, View child) {
        float childCentre = horizontal() ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
        scrollPixels(recyclerView, Math.round((childCentre - centre()) / moveSpeed));
    }

    private void smoothScrollToItem(RecyclerView recyclerView, float goal) {
        if (interval == 0) {
            return;
        }
        scrollPixels(recyclerView, Math.round((goal - position) * interval / moveSpeed));
    }

    private void scrollPixels(RecyclerView recyclerView, int pixels) {
        if (pixels == 0) {
            return;
        }
        if (horizontal()) {
            recyclerView.smoothScrollBy(pixels, 0);
        } else {
            recyclerView.smoothScrollBy(0, pixels);
        }
    }

    private void fill(RecyclerView.Recycler recycler, int count) {
        if (!infinite) {
            position = Math.max(0, Math.min(count - 1, position));
        }
        detachAndScrapAttachedViews(recycler);
        int mainSize = horizontal() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int fit = mainSize / 2 / interval + 1;
        int before = fit;
        int after = fit;
        if (maxVisibleItemCount > 0) {
            before = Math.min(fit, (maxVisibleItemCount - 1) / 2);
            after = Math.min(fit, maxVisibleItemCount - 1 - (maxVisibleItemCount - 1) / 2);
        }
        int current = Math.round(position);
        Set<Integer> used = new HashSet<>();
        // Farthest first, so nearer items are drawn over them.
        for (int d = Math.max(before, after); d >= 0; d--) {
            if (d <= after) {
                layoutItem(recycler, current + d, count, used);
            }
            if (d > 0 && d <= before) {
                layoutItem(recycler, current - d, count, used);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void layoutItem(RecyclerView.Recycler recycler, int index, int count, Set<Integer> used) {
        if (!infinite && (index < 0 || index >= count)) {
            return;
        }
        int adapterPosition = mod(index, count);
        if (!used.add(adapterPosition)) {
            return;
        }
        View child = recycler.getViewForPosition(adapterPosition);
        addView(child);
        measureChildWithMargins(child, 0, 0);
        int width = getDecoratedMeasuredWidth(child);
        int height = getDecoratedMeasuredHeight(child);
        float distance = (index - position) * interval;
        int left;
        int top;
        if (horizontal()) {
            left = Math.round(centre() + distance - width / 2f);
            top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
        } else {
            left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
            top = Math.round(centre() + distance - height / 2f);
        }
        layoutDecoratedWithMargins(child, left, top, left + width, top + height);
        float scale = 1f - (1f - minScale) * Math.min(1f, Math.abs(distance) / interval);
        child.setScaleX(scale);
        child.setScaleY(scale);
    }

    private float centre() {
        return horizontal() ? (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f
                : (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
    }

    private boolean horizontal() {
        return orientation == OrientationHelper.HORIZONTAL;
    }

    private static int mod(int index, int count) {
        return ((index % count) + count) % count;
    }
}
