/*
 * Binds a list of String items to rows inflated from item_contract_position; convert writes
 * nothing from the item into the row.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ContractPositionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ContractPositionAdapter() {
        super(R.layout.item_contract_position);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
