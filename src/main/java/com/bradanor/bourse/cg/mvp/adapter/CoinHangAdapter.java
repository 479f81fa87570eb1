/*
 * Binds a list of String items to rows inflated from item_coin_hang; convert writes nothing from
 * the item into the row.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CoinHangAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CoinHangAdapter() {
        super(R.layout.item_coin_hang);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
