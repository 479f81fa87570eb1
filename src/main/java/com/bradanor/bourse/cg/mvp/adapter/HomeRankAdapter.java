/*
 * Binds QuotationItem rows for the home ranking list. The pair name is split into base and quote,
 * and the price and CNY price are shown as plain text. The sign of the turnover value picks the
 * change badge background. The rank icon is hidden on every bind.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeRankAdapter extends BaseQuickAdapter<QuotationItem, BaseViewHolder> {


    public HomeRankAdapter() {
        super(R.layout.item_home_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationItem item) {
        ImageView view = helper.getView(R.id.item_rank_icon);

        view.setVisibility(View.GONE);
        String name = item.getName();
        String price = item.getPrice();
        String chinaPrice = item.getCnyPrice();
        String change = item.getTurnover();

        // The name must contain a slash, because index 1 is read without a check; "ETH/BTC" yields
        // "ETH" and " / BTC".
        String[] segaments = name.split("/");
        helper.setText(R.id.item_rank_title, segaments[0]);
        helper.setText(R.id.item_rank_child_title, " / " + segaments[1]);
        helper.setText(R.id.item_rank_price, price);
        helper.setText(R.id.item_rank_china_price, "￥ " + chinaPrice);
        TextView tvChange = helper.getView(R.id.item_rank_change);
        // Only the badge is colored here, and the price texts keep their layout color. "0.5"
        // becomes "+0.5%" on the green badge.
        if (change.contains("-")) {

            tvChange.setText(change + "%");
            tvChange.setBackgroundResource(R.drawable.public_shape_ff5e5e);
        } else {
            tvChange.setText("+"+change + "%");
            tvChange.setBackgroundResource(R.drawable.public_shape_12c532);
        }
    }

}
