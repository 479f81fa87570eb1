/*
 * Inflates one row from item_operation_type_list for each string item; convert leaves the inflated
 * views as they are.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OperationTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OperationTypeAdapter() {
        super(R.layout.item_operation_type_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
