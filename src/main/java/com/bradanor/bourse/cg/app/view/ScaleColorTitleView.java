/*
 * Tab title for a MagicIndicator strip. Its text size switches between 15sp and 23sp on selection,
 * and its color is blended step by step while the pager scrolls. onEnter and onLeave pass the
 * scroll fraction through the start or end interpolator, then into ArgbEvaluatorHolder.eval, which
 * blends between getNormalColor and getSelectedColor.
 */
package com.bradanor.bourse.cg.app.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

public class ScaleColorTitleView extends TitleViewBase {

    /**
     * Both interpolators start linear, and the setters restore linear when given null, so onEnter
     * and onLeave never meet a null interpolator.
     */
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    public ScaleColorTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开
        // A leavePercent of 0 keeps the selected color and 1 reaches the normal color. With the
        // linear default, 0.5 lands halfway between their channels.
        int color = ArgbEvaluatorHolder.eval(endInterpolator.getInterpolation(leavePercent), getSelectedColor(), getNormalColor());
        setTextColor(color);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // The size switches at once instead of following the scroll fraction the way the color
        // does.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { // 进入
        // This is the reverse of onLeave: an enterPercent of 0 gives the normal color and 1 the
        // selected one.
        int color = ArgbEvaluatorHolder.eval(startInterpolator.getInterpolation(enterPercent), getNormalColor(), getSelectedColor());
        setTextColor(color);
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

}
