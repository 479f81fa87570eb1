/*
 * Shows a list of Double values, one per row, as text in the name view of item_user.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UserAdapter extends BaseQuickAdapter<Double, BaseViewHolder> {

    public UserAdapter() {
        super(R.layout.item_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, Double item) {
        // String concatenation uses Double.toString, so 2.0 shows as "2.0" and a null item as
        // "null".
        helper.setText(R.id.name, item + "");
    }

}
