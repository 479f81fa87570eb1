/*
 * Binds a list of String items to rows inflated from item_spot_price; convert writes nothing from
 * the item into the row.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SpotPriceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public SpotPriceAdapter() {
        super(R.layout.item_spot_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
