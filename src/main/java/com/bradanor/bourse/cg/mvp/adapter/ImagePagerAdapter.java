/*
 * Supplies a PagerAdapter from a fixed list of ImageViews: instantiateItem adds the view at a
 * position to the container and returns that view as the page key, and destroyItem removes the
 * same view again.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<ImageView> images;

    /**
     * The list is held by reference, so later changes to it change what the pager sees.
     */
    public ImagePagerAdapter(ArrayList<ImageView> images) {
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match works because instantiateItem returns the ImageView itself as the key.
        return view == object;
    }
}
