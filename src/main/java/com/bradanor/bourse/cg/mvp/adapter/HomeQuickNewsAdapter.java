/*
 * Renders a mixed news feed with BaseMultiItemQuickAdapter, where each bean's item type picks one
 * of three layouts. Type 0 is a flash-news entry with a time, text, an optional first image and a
 * source name. Type 1 is a date header. Type 2 is a coin card with a name, a price, a direction
 * arrow and up to four name/value link pairs. The cover image opens GalleryActivity on tap only
 * after setActivity has supplied an Activity. convert switches on the holder's view type and binds
 * only the fields that layout has.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.HomeQuickNewsBean;
import com.bradanor.bourse.cg.app.bean.Image;
import com.bradanor.bourse.cg.app.utils.ResUtils;
import com.bradanor.bourse.cg.app.utils.SortIconHelper;
import com.bradanor.bourse.cg.mvp.ui.common.GalleryActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeQuickNewsAdapter extends BaseMultiItemQuickAdapter<HomeQuickNewsBean, BaseViewHolder> {

    private int defaultType = 1;

    /**
     * Used to launch the gallery; while it is null, cover images get no click listener.
     */
    Activity activity = null;

    /**
     * Maps item type 0 to the news entry layout, 1 to the header layout and 2 to the coin card
     * layout, and hands the data list to the base adapter.
     */
    public HomeQuickNewsAdapter(List<HomeQuickNewsBean> data) {
        super(data);
        addItemType(0, R.layout.item_home_quick_news_list);
        addItemType(1, R.layout.item_home_quick_news_list_header);
        addItemType(2, R.layout.item_home_quick_news_list_child);
    }

    /**
     * Only the first link pair is shown as a signed percentage. A value containing a minus, such
     * as "-0.8", reads "-0.8%" in red, and any other, such as "1.5", reads "+1.5%" in green.
     */
    private void bindFirstPair(BaseViewHolder helper, String key, String value) {
        helper.setText(R.id.item_quick_child_tv_key1, key);
        TextView tv1 = helper.getView(R.id.item_quick_child_tv_value1);
        int color = 0;
        if (value.contains("-")) {
            tv1.setText(value + "%");
            color = R.color.public_color_ff5e5e;
        } else {
            tv1.setText("+" + value + "%");
            color = R.color.public_color_85bf85;
        }

        tv1.setTextColor(ResUtils.getColor(color));
    }

    /**
     * Center-crops the image and shows the placeholder both while loading and when loading fails.
     * The disk cache keeps the transformed resource.
     */
    private void loadImage(String data, int placeholder, ImageView img) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        com.jess.arms.http.imageloader.glide.GlideArms.with(mContext)
                .load(data).apply(options).into(img);
    }

    /**
     * The second to fourth pairs show the value exactly as given, with no sign or percent added.
     */
    private void bindSecondPair(BaseViewHolder helper, String key, String value) {
        helper.setText(R.id.item_quick_child_tv_key2, key);
        helper.setText(R.id.item_quick_child_tv_value2, value);
    }

    private void bindThirdPair(BaseViewHolder helper, String key, String value) {
        helper.setText(R.id.item_quick_child_tv_key3, key);
        helper.setText(R.id.item_quick_child_tv_value3, value);
    }

    private void bindFourthPair(BaseViewHolder helper, String key, String value) {
        helper.setText(R.id.item_quick_child_tv_key4, key);
        helper.setText(R.id.item_quick_child_tv_value4, value);
    }

    public void setActivity(Activity act) {
        this.activity = act;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeQuickNewsBean item) {
        // The view type is the bean's item type as registered in the constructor; a type other
        // than 0, 1 or 2 binds nothing.
        int type = helper.getItemViewType();
        switch (type) {
            case 0:
                long time = item.getTimestamp();

                // setGone here takes a visible flag, so true shows the time view and false removes
                // it. A timestamp of zero or less hides the time.
                if (time > 0) {
                    helper.setGone(R.id.item_home_quick_tv_time, true);
                    helper.setText(R.id.item_home_quick_tv_time,
                            SortIconHelper.formatTime(time, me.jessyan.armscomponent.commonsdk.utils.DateUtils.TIME_FORMAT));
                } else {
                    helper.setGone(R.id.item_home_quick_tv_time, false);
                }

                helper.setText(R.id.item_home_quick_tv_content, item.getTitle());

                ImageView iv = helper.getView(R.id.item_home_quick_iv_cover);

                List<Image> images = item.getImages();
                // Only the first image is displayed, but a tap opens the gallery with the whole
                // list. A null list, an empty list or an empty first URL hides the cover.
                if (images != null && images.size() > 0) {
                    String image = images.get(0).getUrl();

                    if (activity != null) {
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GalleryActivity.start(activity, images);
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(image)) {
                        iv.setVisibility(View.VISIBLE);
                        loadImage(image, R.drawable.gray, iv);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                } else {
                    iv.setVisibility(View.GONE);
                }
                // The source is cleared first, so a recycled row shows no old source when the
                // group is null or has an empty name.
                helper.setText(R.id.item_home_quick_tv_source, "");
                HomeQuickNewsBean.NewsGroup newsGroup = item.getGroup();
                if (newsGroup != null) {
                    String source = newsGroup.getName();
                    if (!TextUtils.isEmpty(source)) {
                        helper.setText(R.id.item_home_quick_tv_source, source);
                    }
                }
                break;
            case 1:
                // The header text is the date formatted with the DateUtils.MONTH_DAY_FORMAT pattern, three spaces, then
                // DateUtils.getTimeText of the same time.
                helper.setText(R.id.item_quick_header_tv_date,
                        SortIconHelper.formatTime(item.getTimestamp(), me.jessyan.armscomponent.commonsdk.utils.DateUtils.MONTH_DAY_FORMAT)
                                + "   " + me.jessyan.armscomponent.commonsdk.utils.DateUtils.getTimeText(item.getTimestamp()));
                break;
            case 2:
                HomeQuickNewsBean.NewsGroup group = item.getGroup();
                // Only the group's first NewsItem feeds the card; the debug logs record which
                // branch ran.
                if (group == null) {
                    me.jessyan.armscomponent.commonsdk.utils.LogUtils.debug("Adapter coin item 3333333");
                } else {
                    me.jessyan.armscomponent.commonsdk.utils.LogUtils.debug("Adapter coin item 1111111");

                    List<HomeQuickNewsBean.NewsGroup.NewsItem> items = group.getItems();

                    if (items != null && items.size() > 0) {

                        HomeQuickNewsBean.NewsGroup.NewsItem newsItem = items.get(0);
                        helper.setText(R.id.item_quick_child_tv_name, newsItem.getTitle());

                        TextView tvPrice = helper.getView(R.id.item_quick_child_tv_price);
                        tvPrice.setText("" + newsItem.getPrice());

                        // Any non-empty direction other than "up" shows the down arrow, and an
                        // empty or null direction sets no arrow.
                        String mark = newsItem.getDirection();
                        if (!TextUtils.isEmpty(mark)) {
                            if (mark.equals("up")) {// up
                                SortIconHelper.setTextDrawable(tvPrice, R.drawable.public_ic_p_up, 8);
                            } else {//down
                                SortIconHelper.setTextDrawable(tvPrice, R.drawable.public_ic_p_down, 8);
                            }
                        }

                        List<HomeQuickNewsBean.NewsGroup.NewsItem.NewsLink> links = newsItem.getLinks();

                        // With no links the grid is removed. Otherwise all four pairs are reset
                        // before filling, so a card with two links does not show a recycled row's
                        // values in pairs three and four.
                        if (links == null || links.size() == 0) {
                            helper.setGone(R.id.item_quick_child_view_grid, false);
                        } else {
                            helper.setGone(R.id.item_quick_child_view_grid, true);
                            bindFirstPair(helper, "", "");
                            bindSecondPair(helper, "", "");
                            bindThirdPair(helper, "", "");
                            bindFourthPair(helper, "", "");

                            // Only four pair slots exist, so links past the fourth are ignored;
                            // six links fill pairs one to four and drop the last two.
                            for (int i = 0; i < links.size(); i++) {
                                HomeQuickNewsBean.NewsGroup.NewsItem.NewsLink link = links.get(i);
                                if (i == 0) {
                                    bindFirstPair(helper, link.getName(), link.getValue());
                                } else if (i == 1) {
                                    bindSecondPair(helper, link.getName(), link.getValue());
                                } else if (i == 2) {
                                    bindThirdPair(helper, link.getName(), link.getValue());
                                } else if (i == 3) {
                                    bindFourthPair(helper, link.getName(), link.getValue());
                                }
                            }
                        }
                    } else {
                        me.jessyan.armscomponent.commonsdk.utils.LogUtils.debug("Adapter coin item 22222222");
                    }
                }
                break;
        }
    }
}
