/*
 * Feeds a ViewPager from a list of FragmentBean pages, reading each position's fragment and tab
 * title from the bean at that index. A null list yields zero pages.
 */
package me.jessyan.armscomponent.commonsdk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.bean.FragmentBean;

/**
 * Pages over a list of titled fragments; the page title (for TabLayout) is the bean's title.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final ArrayList<FragmentBean> fragments;

    public FragmentAdapter(FragmentManager fm, ArrayList<FragmentBean> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).getFragment();
    }

    @Override
    public int getCount() {
        // A null list gives 0 pages. The other methods index the list directly and expect a
        // position below this count.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
