/*
 * Binds a list of String items to rows inflated from item_asset_listt; convert writes nothing from
 * the item into the row.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AssetListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public AssetListAdapter() {
        super(R.layout.item_asset_listt);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
