package com.bradanor.bourse.cg.app.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

/**
 * Tab title for a MagicIndicator navigator: a single-line, centred TextView that shows the
 * selected colour while its page is selected and the normal colour otherwise. Subclasses blend
 * between the two in onEnter/onLeave.
 */
public class TitleViewBase extends TextView implements IPagerTitleView {

    private int normalColor;
    private int selectedColor;

    public TitleViewBase(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = RouterUtils.dp2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
