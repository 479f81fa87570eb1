/*
 * Shows string titles, one row each from item_popup_kline_r_header, coloring the row at
 * selectedIndex with the selected color and every other row with the normal color. Row width comes
 * from totalWidth and the item count: setNewData and setTotalWidth split totalWidth evenly among
 * one to five items and otherwise use 60dp, and convert applies that width to each row. setNewData
 * also moves the selection back to the first item, while setSelectedIndex redraws every row so the
 * colors follow the new index.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

import java.util.List;

public class KLineHeaderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    int totalWidth = 0;
    private int selectedIndex = 0;
    /**
     * Zero means no custom color, so getNormalColor falls back to a color resource;
     * selectedTextColor follows the same rule.
     */
    int normalTextColor = 0;
    int selectedTextColor = 0;
    int itemWidth = 0;
    Context context;

    public KLineHeaderAdapter(Context context, int totalWidth) {
        this(context, totalWidth, 0, 0);
    }

    public KLineHeaderAdapter(Context context, int totalWidth, int normalTextColor, int selectedTextColor) {
        super(R.layout.item_popup_kline_r_header);
        this.context = context;
        this.totalWidth = totalWidth;
        this.normalTextColor = normalTextColor;
        this.selectedTextColor = selectedTextColor;
        // Starts at 60dp until setNewData or setTotalWidth recomputes it.
        this.itemWidth = com.jess.arms.utils.ArmsUtils.dip2px(context, 60f);
    }

    public int getNormalColor() {
        if (normalTextColor == 0) {
            return R.color.public_color_C8C8C8;
        } else {
            return normalTextColor;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (itemWidth > 0) {
            RouterUtils.setWidth(helper.itemView, itemWidth);
        }

        TextView tvTitle = helper.getView(R.id.k_line_r_header_title);
        if (helper.getLayoutPosition() == selectedIndex) {
            tvTitle.setTextColor(context.getResources().getColor(getSelectedColor()));
        } else {
            tvTitle.setTextColor(context.getResources().getColor(getNormalColor()));
        }

        tvTitle.setText(item);
    }

    @Override
    public void setNewData(@Nullable List<String> data) {
        // A new list always starts with its first item selected.
        selectedIndex = 0;
        int size = data == null ? 0 : data.size();
        // Up to five items share the total width; more items, or none, get a fixed width
        if (size > 0 && size <= 5) {
            // For totalWidth 600 and 4 items each row gets 150; integer division drops any
            // remainder, so 7 items of 100 would lose nothing but 3 items of 100 give 33 each.
            itemWidth = totalWidth / size;
        } else {
            itemWidth = com.jess.arms.utils.ArmsUtils.dip2px(context, 60f);
        }
        super.setNewData(data);
    }

    public int getSelectedColor() {
        if (selectedTextColor == 0) {
            return R.color.public_color_52C1DF;
        } else {
            return selectedTextColor;
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
        // Same split rule as setNewData, applied to the list already held.
        int size = getData().size();
        if (size > 0 && size <= 5) {
            itemWidth = totalWidth / size;
        } else {
            itemWidth = com.jess.arms.utils.ArmsUtils.dip2px(context, 60f);
        }
        notifyDataSetChanged();
    }

    public String getSelectedItem() {
        // Needs a non-empty list: after setNewData with an empty or null list selectedIndex is
        // still 0, and List.get then throws.
        return getData().get(selectedIndex);
    }
}
