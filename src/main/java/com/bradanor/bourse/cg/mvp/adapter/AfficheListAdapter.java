/*
 * Binds a list of String items to rows inflated from item_affiche_list; convert writes nothing
 * from the item into the row.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AfficheListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public AfficheListAdapter() {
        super(R.layout.item_affiche_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
