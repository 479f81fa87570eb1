/*
 * Full-screen image gallery. start() packs an image list into the launching intent, loadViews()
 * unpacks it and finds the views, and initData() builds a pager over the images with a "current /
 * total" counter. initData must run loadViews first, because loadViews supplies both the list and
 * the views. A missing or empty list shows a load-error toast and closes the screen, and the pager
 * adapter's dismiss callback also closes it.
 */
package com.bradanor.bourse.cg.mvp.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.Image;
import com.bradanor.bourse.cg.app.utils.ToastUtils;
import com.bradanor.bourse.cg.app.utils.ResUtils;
import com.bradanor.bourse.cg.app.view.HackyViewPager;
import com.bradanor.bourse.cg.mvp.adapter.GalleryPagerAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.io.Serializable;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;

public class GalleryActivity extends BaseActivity {
    /**
     * Extra key shared by start() and loadViews(); both must use the same string or the list is
     * not found.
     */
    private static  String imageListKey = "gallery_liet_entity";

    HackyViewPager viewPager;
    TextView pageCountView;

    private List<Image> images;
    /**
     * Initial page. It stays 0 in this class, which matches the "1 / size" text set before any
     * page is selected.
     */
    private int currentPosition = 0;
    private GalleryPagerAdapter adapter;

    public static void start(Activity activity, List<Image> imageList){
        Intent intent = new Intent();
        // The cast requires the list's runtime class to be Serializable; otherwise
        // ClassCastException is thrown here, in the caller.
        intent.putExtra(imageListKey, (Serializable) imageList);
        intent.setClass(activity, GalleryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.ui_act_photos_gallery;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }


    protected void loadViews() {
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(false)
                .init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            images = (List<Image>) bundle.getSerializable(imageListKey);
        }
        // A null or empty list leaves nothing to page through, so the screen closes. finish() does
        // not stop this method, hence the early return.
        if(images == null || images.size() == 0) {
            ToastUtils.show(ResUtils.getString(R.string.public_load_error));
            finish();
            return;
        }
        pageCountView = findViewById(R.id.act_gallery_tv_count);
        viewPager = findViewById(R.id.common_gallery_view_pager);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadViews();
        // Checked again because loadViews returns normally after finish(), and in that case the
        // views were never looked up.
        if (images == null || images.size() == 0) {
            return;
        }
        final int size = images.size();
        adapter = new GalleryPagerAdapter(this, images);
        adapter.setListener(new GalleryPagerAdapter.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        pageCountView.setText("1 / " + size);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        // The limit equals the image count, so each page stays alive once created instead of being
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(size);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based, so selecting position 2 of 5 images shows "3 /
                // 5".
                pageCountView.setText((position + 1) + " / " + size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
