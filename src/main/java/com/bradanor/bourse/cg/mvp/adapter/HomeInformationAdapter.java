/*
 * Binds HomeInfomationItem rows to item_home_information, showing each title and its add time
 * formatted through SortIconHelper.formatTime with DateUtils.MONTH_DAY_TIME_FORMAT.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.HomeInfomationItem;
import com.bradanor.bourse.cg.app.utils.SortIconHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeInformationAdapter extends BaseQuickAdapter<HomeInfomationItem, BaseViewHolder> {

    public HomeInformationAdapter() {
        super(R.layout.item_home_information);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeInfomationItem item) {
        helper.setText(R.id.item_home_info_tv_title, item.getTitle());
        helper.setText(R.id.item_home_info_tv_time,
                SortIconHelper.formatTime(item.getAddTime(), me.jessyan.armscomponent.commonsdk.utils.DateUtils.MONTH_DAY_TIME_FORMAT));
    }
}
