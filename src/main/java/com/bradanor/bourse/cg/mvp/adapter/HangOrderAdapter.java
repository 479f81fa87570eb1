/*
 * Shows hang orders in a list whose rows can be expanded. Clicks on the show, appeal and ensure
 * buttons in a row are passed to the adapter's child-click listener. Expanding a row reveals a
 * nested list taken from a ViewStub, and item.isExpanded() decides whether that list is visible.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.HangOrder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HangOrderAdapter extends BaseQuickAdapter<HangOrder, BaseViewHolder> {


    public HangOrderAdapter() {
        super(R.layout.item_hang_order_list);
    }

    /**
     * The nested rows are inflated with no parent, so the layout params of stub_hang_order_list's
     * root are dropped and the LinearLayout's defaults apply.
     */
    public void addStubViews(LinearLayout linearLayout, int size) {
        for (int i = 0; i < size; i++) {
            View view = mLayoutInflater.inflate(R.layout.stub_hang_order_list, null);
            linearLayout.addView(view);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HangOrder item) {
        helper.addOnClickListener(R.id.hang_order_show).addOnClickListener(R.id.appeal).addOnClickListener(R.id.ensure_order);


        ViewStub vsList = helper.getView(R.id.stub_lsit);
        int visibility;
        LinearLayout llList;
        // On the first bind of a holder the stub inflates into a LinearLayout. On a later bind the
        // stub has already left its parent, inflate throws, and the method returns before adding
        // more rows. The finally block still runs in both cases. After inflation, setting the
        // stub's visibility is applied to the inflated view, so a reused row still follows the
        // current item's expanded flag.
        try {
            llList = (LinearLayout) vsList.inflate();
        } catch (Exception e) {
            return;
        } finally {
            visibility = item.isExpanded() ? View.VISIBLE : View.GONE;
            vsList.setVisibility(visibility);
        }
        if (llList != null) {
            // The number of nested rows is the adapter position plus one. A row at position 2 gets
            // 3 stub rows. The count is fixed when the holder first binds.
            addStubViews(llList, helper.getAdapterPosition() + 1);
        }
    }
}
