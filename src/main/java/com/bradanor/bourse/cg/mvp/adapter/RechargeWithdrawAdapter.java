/*
 * Multi-type adapter starting from an empty list: entities of item type 1 use item_recharge_list,
 * type 2 use item_withdraw_list, and convert leaves the inflated views unchanged.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class RechargeWithdrawAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public RechargeWithdrawAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.item_recharge_list);
        addItemType(2, R.layout.item_withdraw_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
    }
}
