/*
 * Shows banner images in a list, one BannerItem per row. Each row's image view gets the item's
 * image URL, loaded through GlideArms with rounded corners.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.BannerItem;
import com.bradanor.bourse.cg.app.utils.GlideRoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BannerAdapter extends BaseQuickAdapter<BannerItem, BaseViewHolder> {

    /**
     * The image is center-cropped, then rounded by GlideRoundTransform. The same gray drawable
     * shows while loading and on failure. DiskCacheStrategy.ALL keeps both the source data and the
     * transformed result on disk, so a row scrolled back into view can reuse the rounded bitmap.
     */
    @Override
    protected void convert(BaseViewHolder helper, BannerItem item) {

        //轮播图片布局进行设置
        RequestOptions options = new RequestOptions().centerCrop()
                .transform(new GlideRoundTransform(mContext))
                .placeholder(R.drawable.public_gray_bg)  //占位图
                .error(R.drawable.public_gray_bg) //失败时加载的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        ImageView imageView = helper.getView(R.id.image);
        com.jess.arms.http.imageloader.glide.GlideArms
                .with(mContext)
                .load(item.getImageUrl())
                .apply(options)
                .into(imageView);
    }

    /**
     * One banner image per row (item_home_banner holds the image view).
     */
    public BannerAdapter() {
        super(R.layout.item_home_banner);
    }
}
