/*
 * Shows order book depth rows. Each DeepItem supplies the bid price and amount for the buy side,
 * the ask price and amount for the sell side, and a percent per side that drives a ProgressBar.
 * Both sides also show a 1-based level number. bindDepthBar builds fresh layered drawables on
 * every bind, so the buy bar grows from the right edge and the sell bar from the left.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.DeepItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MarketDepthAdapter extends BaseQuickAdapter<DeepItem, BaseViewHolder> {


    boolean showBars = true;
    public MarketDepthAdapter() {
        super(R.layout.item_kline_dellal_deep);
    }

    /**
     * Builds a two-layer drawable: a solid base layer tagged as the ProgressBar background, and a
     * left-anchored, horizontally clipped layer tagged as progress. The ProgressBar clips the
     * progress layer to its share of the width. The percent is expected to lie between 0 and 100,
     * since the buy side subtracts it from 100.
     */
    private void bindDepthBar(boolean isBuy, ProgressBar pb, int percent){
        pb.setVisibility(View.VISIBLE);
        if(isBuy){
            // buy side: the background-colored clip layer covers the remainder, so progress is inverted
            int color = mContext.getResources().getColor(R.color.public_color_12c532_10);
            int[] mColorsStart = {color,color};
            GradientDrawable bar = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,mColorsStart);
            int bgColor = mContext.getResources().getColor(R.color.public_color_171B30);
            int[] bgColors = {bgColor,bgColor};
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,bgColors);
            ClipDrawable bg = new ClipDrawable(background, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            Drawable[] drawables = {bar,bg};
            LayerDrawable finalPb = new LayerDrawable(drawables);
            finalPb.setId(0,android.R.id.background);
            finalPb.setId(1,android.R.id.progress);
            pb.setProgressDrawable(finalPb);
            // With percent 30 the progress is 70, so the dark layer covers the left 70% and only
            // the right 30% shows green.
            pb.setProgress(100-percent);
        }else{
            // The sell side swaps the roles: the dark color is the base layer and the red tint is
            // the clipped progress layer, so the tint fills from the left.
            int color = mContext.getResources().getColor(R.color.public_color_171B30);
            int[] mColorsStart = {color,color};
            GradientDrawable bar = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,mColorsStart);
            int bgColor = mContext.getResources().getColor(R.color.public_color_ff5e5e_10);
            int[] bgColors = {bgColor,bgColor};
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,bgColors);
            ClipDrawable bg = new ClipDrawable(background, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            Drawable[] drawables = {bar,bg};
            LayerDrawable finalPb = new LayerDrawable(drawables);
            finalPb.setId(0,android.R.id.background);
            finalPb.setId(1,android.R.id.progress);
            pb.setProgressDrawable(finalPb);
            // Percent 30 tints the left 30% red and leaves the rest dark.
            pb.setProgress(percent);
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, DeepItem item) {
        String priceB = item.getBidPrice();
        String numberB = item.getBidAmount();
        String priceS = item.getAskPrice();
        String numberS = item.getAskAmount();

        int bidPercent = item.getBidPercent();
        int askPercent = item.getAskPercent();

        helper.setText(R.id.deep_price_buy, priceB);
        helper.setText(R.id.deep_number_buy, numberB);
        helper.setText(R.id.deep_price_sell, priceS);
        helper.setText(R.id.deep_number_sell, numberS);
        // Both level columns show the row's layout position plus one, so the first depth row reads
        // 1 on each side.
        helper.setText(R.id.deep_quantity_buy, (helper.getLayoutPosition()+1)+"");
        helper.setText(R.id.deep_quantity_sell, (helper.getLayoutPosition()+1)+"");

        ProgressBar buyBar = helper.getView(R.id.deep_progress_buy);
        ProgressBar sellBar = helper.getView(R.id.deep_progress_sell);
        bindDepthBar(true, buyBar, bidPercent);
        bindDepthBar(false, sellBar, askPercent);
    }
}
