/*
 * Supplies the order screen's pages and text-only tab views from one list of FragmentBean2
 * entries. Each entry gives a page's fragment and its title, and the list index is both the page
 * index and the tab index. getTabView builds one custom tab view per position.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.bean.FragmentBean2;

public class OrderTabPagerAdapter extends FragmentPagerAdapter {
    Context context;
    private ArrayList<FragmentBean2> fragments;//存储fragment

    public OrderTabPagerAdapter(FragmentManager fm, ArrayList<FragmentBean2> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    /**
     * Only position 0 is given color 202025 and 17sp text, marking it as the first selected tab.
     * The other tabs keep the layout defaults, so restyling when the selection changes is left to
     * the caller.
     */
    public View getTabView(int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_order_tab, null);
        TextView tvTitle = view.findViewById(R.id.tab_title);
        tvTitle.setText(fragments.get(position).getTitle());
        if (position == 0) {
            tvTitle.setTextColor(view.getResources().getColor(R.color.public_color_202025));
            tvTitle.setTextSize(17);
        }
        return view;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
