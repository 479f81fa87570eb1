/*
 * Binds a list of String items to rows inflated from item_contract_histiory; convert writes
 * nothing from the item into the row.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ContractHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ContractHistoryAdapter() {
        super(R.layout.item_contract_histiory);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
