/*
 * Binds HomeCommunityItem rows through BaseQuickAdapter. convert fills in the title, description,
 * formatted add time and click count. It shows the cover only when the item has a cover URL,
 * loading it through loadImage. The author image is hidden on every bind.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.HomeCommunityItem;
import com.bradanor.bourse.cg.app.utils.SortIconHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeCommunityAdapter extends BaseQuickAdapter<HomeCommunityItem, BaseViewHolder> {


    public HomeCommunityAdapter() {
        super(R.layout.item_home_community_list);
    }

    /**
     * Center-crops the image and uses the same placeholder drawable both while loading and when
     * loading fails. The disk cache keeps the decoded, transformed resource rather than the source
     * data.
     */
    private void loadImage(String data, int placeholder, ImageView img) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        com.jess.arms.http.imageloader.glide.GlideArms.with(mContext)
                .load(data).apply(options).into(img);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCommunityItem item) {
        helper.setText(R.id.item_home_community_tv_title, item.getTitle());
        helper.setText(R.id.item_home_community_tv_des, item.getDescription());
        String image = item.getCoverImg();
        ImageView coverView = helper.getView(R.id.item_home_community_iv_cover);
        // Visibility is set in both branches because rows are recycled. An empty or null cover URL
        // sets the image to GONE, so it takes no layout space.
        if (TextUtils.isEmpty(image)) {
            coverView.setVisibility(View.GONE);
        } else {
            coverView.setVisibility(View.VISIBLE);
            loadImage(image, R.drawable.gray, coverView);
        }
        ImageView authorView = helper.getView(R.id.item_home_community_iv_author);
        authorView.setVisibility(View.GONE);

        helper.setText(R.id.item_home_community_tv_infos,
                SortIconHelper.formatTime(item.getAddTime(), me.jessyan.armscomponent.commonsdk.utils.DateUtils.DATE_TIME_FORMAT));
        // Two spaces and a label follow the click count, so a count of 42 reads "42  点击".
        helper.setText(R.id.item_home_community_tv_clicknum, item.getClickNum() + "  点击");
    }
}
