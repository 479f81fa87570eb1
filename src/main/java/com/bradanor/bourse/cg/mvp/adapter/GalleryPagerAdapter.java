/*
 * Pages through a list of images full screen in a ViewPager, one zoomable PhotoView per page. When
 * the pager asks for a page, instantiateItem calls createPage, which builds the view, starts the
 * Glide load and adds the view to the container. The same view object is the page key for
 * isViewFromObject and destroyItem. Tapping any photo calls the listener set through setListener,
 * if there is one.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.Image;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class GalleryPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Image> images;
    private int screenWidth = 0;
    private OnDismissListener listener = null;

    public GalleryPagerAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
        screenWidth = com.jess.arms.utils.ArmsUtils.getScreenWidth(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that createPage added to the container, so removing it is all the
        // teardown a page needs.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null image list counts as zero pages, so the pager shows nothing instead of failing.
        return images == null ? 0 : images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and rebuild every page on
        // notifyDataSetChanged, so a replaced or reordered image list always shows fresh pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    /**
     * With no listener set, a tap on a photo has no effect.
     */
    private void notifyDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Each call inflates a new page, even for a position shown before. The ViewHolder goes in the
     * view's tag. The image is loaded fitCenter, with a gray placeholder and error drawable, and
     * only decoded resources cached on disk. The page is added at full width and height and
     * returned as the pager's key object. The position must be a valid index into images.
     */
    public View createPage(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_common_gallery_view, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.photoView = view.findViewById(R.id.common_gallery_photoview);
        view.setTag(viewHolder);

        Image image = images.get(position);
        me.jessyan.armscomponent.commonsdk.utils.LogUtils.debug("Gallery position == " + position + ", " + "path == " + image.getUrl());

        RequestOptions options = new RequestOptions().fitCenter()
                .placeholder(R.drawable.gray) //占位图
                .error(R.drawable.gray) //失败时加载的图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(image.getUrl()).apply(options).into(viewHolder.photoView);
        viewHolder.photoView.setOnClickListener(new PhotoClickListener());

        container.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return view;
    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    class PhotoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            notifyDismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    static class ViewHolder {
        PhotoView photoView;
    }
}
