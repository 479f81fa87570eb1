/*
 * Binds a list of String items to rows inflated from item_asset_contract_list; convert writes
 * nothing from the item into the row.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AssetContractListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public AssetContractListAdapter() {
        super(R.layout.item_asset_contract_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
