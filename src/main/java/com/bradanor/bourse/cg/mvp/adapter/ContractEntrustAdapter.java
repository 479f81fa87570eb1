/*
 * Binds a list of String items to rows inflated from item_contract_entrust; convert writes nothing
 * from the item into the row.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ContractEntrustAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ContractEntrustAdapter() {
        super(R.layout.item_contract_entrust);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
