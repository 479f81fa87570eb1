/*
 * Lists String options for a popup and highlights one of them. The row whose layout position
 * equals selectedPosition gets the accent text color, and every other row gets the muted color.
 * Loading new data clears the highlight until setSelectedPosition is called.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaTimePopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setNewData sets it to -1, which matches
     * no row.
     */
    private int selectedPosition = 0;

    public MaTimePopupAdapter() {
        super(R.layout.item_popup_ma_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.tv_popup_kline_ma_time);
        if (helper.getLayoutPosition() == selectedPosition) {
            tv.setTextColor(mContext.getResources().getColor(R.color.public_color_1880d1));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.public_color_738eb1));
        }
        tv.setText(item);
    }

    @Override
    public void setNewData(@Nullable List<String> data) {
        selectedPosition = -1;
        super.setNewData(data);

    }

    /**
     * Rebinds every row, so the previously highlighted row and the new one both change color.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
