/*
 * Supplies the home screen's pages and custom tab views from one list of FragmentBean2 entries.
 * Each entry gives a page's fragment, its title and its tab icon. The list index is both the page
 * index and the tab index, so count, page and tab all read the same entry. getTabView is meant to
 * be called once per position when tabs are built.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.bean.FragmentBean2;

public class HomeTabPagerAdapter extends FragmentPagerAdapter {
    Context context;
    /**
     * Holds the page entries in page order. The list is not copied, so changing it from outside
     * changes what the pager reports.
     */
    private ArrayList<FragmentBean2> fragments;//存储fragment

    public HomeTabPagerAdapter(FragmentManager fm, ArrayList<FragmentBean2> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    /**
     * Each tab shows an image from getIcon() and text from getTitle(). Only position 0 starts in the theme
     * color, so it marks the first selected tab.
     */
    public View getTabView(int position) {

        // The tab view is inflated with no parent, so the caller is expected to attach it, for
        // example as a tab's custom view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        ImageView img = view.findViewById(R.id.tab_img);
        TextView tvTitle = view.findViewById(R.id.tab_title);
        // getIcon() is used as a drawable resource id and set as the image's background, not its
        // source.
        img.setBackgroundResource(fragments.get(position).getIcon());
        tvTitle.setText(fragments.get(position).getTitle());
        if (position == 0) {
            tvTitle.setTextColor(view.getResources().getColor(R.color.public_app_theme_color));
        }
        return view;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment instance stored in the entry. FragmentPagerAdapter calls this only
        // when the FragmentManager has no fragment for that position yet.
        return fragments.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
