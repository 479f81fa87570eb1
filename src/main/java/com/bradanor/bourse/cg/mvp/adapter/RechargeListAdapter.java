/*
 * Binds a list of String items to rows inflated from item_recharge_list; convert writes nothing
 * from the item into the row.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RechargeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public RechargeListAdapter() {
        super(R.layout.item_recharge_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
