package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Rows use item_order_list; each item is a plain string.
 */
public class OrderListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public OrderListAdapter() {
        super(R.layout.item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
