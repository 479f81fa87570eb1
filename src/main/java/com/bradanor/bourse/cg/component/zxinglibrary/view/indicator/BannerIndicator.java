/*
 * Draws a row of dots for a ViewPager, centred across the view's width, with one dot per adapter
 * page. setUpWithViewPager ties it to a pager and follows its page changes; onDraw reads the page
 * count from the pager's adapter on every draw.
 */
package com.bradanor.bourse.cg.component.zxinglibrary.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of the banner's pager, the current page's dot filled in white.
 */
public class BannerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        // The listener fires only on later page changes, so the pager's current page is read here
        // to draw the right dot at once.
        current = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing until a pager with an adapter is attached; an adapter with zero pages also
        // draws nothing, since the loop does not run.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // Each dot's diameter is the view's height, and centres are two diameters apart. For
        // example, with height 20, width 200 and 3 pages: radius 10, step 40, start (200 - 80) / 2
        // = 60, so centres fall at 60, 100 and 140.
        float radius = getHeight() / 2f;
        float step = radius * 4;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // The current page's dot is opaque white; the others use the same white at about half
            // alpha.
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(start + i * step, radius, radius, paint);
        }
    }
}
