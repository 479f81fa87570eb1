/*
 * Lists recent trades, showing each TradeItem's side label, price, amount and time. The side label
 * and price are green for buys and red for sells, while the time and amount stay white. The label
 * text comes from two parallel label arrays indexed by labelIndex, which setItemsAndLabel sets
 * before loading the data.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.support.annotation.Nullable;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.TradeItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecentTradeAdapter extends BaseQuickAdapter<TradeItem, BaseViewHolder> {


    /**
     * buyLabels and sellLabels are indexed together by labelIndex, so the index must stay within 0
     * to 2.
     */
    private String[] buyLabels = {"买入","買入","Buying"};
    private String[] sellLabels = {"卖出","賣出","Selling"};
    boolean autoScroll = true;

    int labelIndex = 0;
    public RecentTradeAdapter() {
        super(R.layout.item_kline_dellal_recent);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeItem item) {
        String price = item.getPrice();
        String number = item.getAmount();
        String time = item.getTime();
        int side = item.getSide();
        int color = helper.itemView.getContext().getResources().getColor(R.color.public_white);
        int green = helper.itemView.getContext().getResources().getColor(R.color.public_color_12c532);
        int red = helper.itemView.getContext().getResources().getColor(R.color.public_color_ff5e5e);
        helper.setTextColor(R.id.recent_time,color);
        helper.setTextColor(R.id.recent_number,color);
        String sideTxt = "";
        // Side 1 is the only value treated as a buy; any other side, including 0, renders as a
        // sell.
        if(side==1){
            helper.setTextColor(R.id.recent_side,green);
            helper.setTextColor(R.id.recent_price,green);

            //buy
            sideTxt = buyLabels[labelIndex];
        }else{
            helper.setTextColor(R.id.recent_side,red);
            helper.setTextColor(R.id.recent_price,red);
            sideTxt = sellLabels[labelIndex];
        }
        helper.setText(R.id.recent_side,sideTxt);
        helper.setText(R.id.recent_price,price);
        helper.setText(R.id.recent_number,number);
        helper.setText(R.id.recent_time,time);

    }


    @Override
    public void setNewData(@Nullable List<TradeItem> data) {
        super.setNewData(data);
    }

    /**
     * labelIndex is set before setNewData because the rebind that setNewData triggers reads it.
     * The new labels therefore apply to every row in the same pass.
     */
    public void setItemsAndLabel(@Nullable List<TradeItem> data,int labelIndex){
        this.labelIndex = labelIndex;
        setNewData(data);
    }
}
