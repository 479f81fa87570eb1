/*
 * Supplies rows of String items using the item_invitate_list layout. convert reads nothing from
 * the item, so each row shows the layout as inflated.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InvitateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public InvitateAdapter() {
        super(R.layout.item_invitate_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
