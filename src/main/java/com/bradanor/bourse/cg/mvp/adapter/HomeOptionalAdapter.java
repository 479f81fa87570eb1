/*
 * Binds QuotationItem rows for the home optional list. It splits the pair name into base and
 * quote, and shows the 24h volume, price and CNY price. The sign of the turnover value sets the
 * change badge and the color of both price texts. The rank icon is hidden on every bind.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.app.utils.ResUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeOptionalAdapter extends BaseQuickAdapter<QuotationItem, BaseViewHolder> {


    public HomeOptionalAdapter() {
        super(R.layout.item_home_optional);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationItem item) {
        ImageView view = helper.getView(R.id.item_rank_icon);

        view.setVisibility(View.GONE);
        String name = item.getName();
        String price = item.getPrice();
        String chinaPrice = item.getCnyPrice();
        String change = item.getTurnover();

        // The name must contain a slash, because the second segment is read without a check.
        // "BTC/USDT" gives the title "BTC" and the subtitle " / USDT".
        String[] segaments = name.split("/");
        helper.setText(R.id.item_rank_title, segaments[0]);
        helper.setText(R.id.item_rank_child_title, " / " + segaments[1]);
        helper.setText(R.id.item_rank_volume, "24h成交额  " + item.getVolume());
        TextView tvChange = helper.getView(R.id.item_rank_change);
        TextView tvPrice = helper.getView(R.id.item_rank_price);
        TextView tvChinaPrice = helper.getView(R.id.item_rank_china_price);
        tvPrice.setText("" + price);
        tvChinaPrice.setText("￥ " + chinaPrice);
        int color = 0;
        // A minus anywhere in the turnover string marks a fall, so "-2.1" shows "-2.1%" on the red
        // badge and "3.4" shows "+3.4%" on the green one. The chosen color resource then tints
        // both price texts.
        if (change.contains("-")) {

            tvChange.setText(change + "%");
            tvChange.setBackgroundResource(R.drawable.public_shape_ff5e5e);
            color = R.color.public_color_ff5e5e;
        } else {
            tvChange.setText("+" + change + "%");
            tvChange.setBackgroundResource(R.drawable.public_shape_12c532);
            color = R.color.public_color_85bf85;
        }
        tvPrice.setTextColor(ResUtils.getColor(color));
        tvChinaPrice.setTextColor(ResUtils.getColor(color));
    }

}
