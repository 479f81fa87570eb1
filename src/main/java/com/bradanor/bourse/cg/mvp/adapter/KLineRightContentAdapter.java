/*
 * Shows QuotationItem rows: the name is styled around its first slash, the price is colored by
 * whether the turnover string contains a minus sign, and at most one row, the one at
 * selectedPosition, gets the highlight background. selectedPosition is -1 for no highlight;
 * setNewData clears it, while setNewDataWithSelection and setSelectedPosition set it, the latter
 * redrawing all rows.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KLineRightContentAdapter extends BaseQuickAdapter<QuotationItem, BaseViewHolder> {
    private int selectedPosition = -1;

    public KLineRightContentAdapter() {
        super(R.layout.item_popup_kline_r_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationItem item) {
        View rootView = helper.getView(R.id.item_pop_kline_r_content_rootview);
        // Compared with selectedPosition below to choose the background.
        int layoutPosition = helper.getLayoutPosition();


        TextView textView = helper.getView(R.id.item_pop_kline_r_content_title);
        String title = item.getName();
        SpannableString styledText = new SpannableString(title);
        // For "BTC/USDT", pos is 3: "BTC" is white and "/USDT" is shown at 0.8 size, slash
        // included. A title without a slash is white throughout.
        int pos = title.indexOf("/");
        // With pos at the full length the smaller-size span covers nothing.
        if (pos < 0) pos = title.length();
        // White text before the slash, smaller text from the slash on
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, pos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new RelativeSizeSpan(0.8f), pos, styledText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(styledText);
        // The price color is chosen from the turnover text, not the price: any '-' in it, as in
        // "-1.2", gives public_color_ff5e5e, otherwise public_color_85bf85.
        String change = item.getTurnover();
        TextView priceText = helper.getView(R.id.item_pop_kline_r_content_price);
        priceText.setText(item.getPrice());
        if (change.contains("-")) {
            priceText.setTextColor(mContext.getResources().getColor(R.color.public_color_ff5e5e));
        } else {
            priceText.setTextColor(mContext.getResources().getColor(R.color.public_color_85bf85));
        }

        if (layoutPosition == selectedPosition) {
            rootView.setBackgroundColor(mContext.getResources().getColor(R.color.public_color_3e536c));
        } else {
            rootView.setBackgroundColor(mContext.getResources().getColor(R.color.public_color_171B30));
        }
    }

    @Override
    public void setNewData(@Nullable List<QuotationItem> data) {
        // Replacing the list always clears the highlight.
        setNewDataWithSelection(data, -1);
    }

    public void setNewDataWithSelection(@Nullable List<QuotationItem> data, int position) {
        // Set before super.setNewData so the rows bound by that refresh already see the new
        // selection.
        selectedPosition = position;
        super.setNewData(data);
    }

    @Nullable
    public QuotationItem getQuotationItem(int position) {
        // Nullable, as the base getItem can give null for a position outside the list.
        return super.getItem(position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
