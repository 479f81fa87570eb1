/*
 * Builds a four-page tab screen. setupTabs creates one page fragment per tab and hands the list to
 * a HomeTabPagerAdapter on the child fragment manager. It then builds a MagicIndicator title strip
 * from the same list. initData triggers setupTabs, which uses both bound views directly, so it
 * relies on the layout being bound first. ViewPagerHelper.bind keeps title taps and pager swipes
 * in step, and selectPage lets a caller switch tabs from outside.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.view.ScaleColorTitleView;
import com.bradanor.bourse.cg.app.view.navigator.TabNavigator;
import com.bradanor.bourse.cg.mvp.adapter.HomeTabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.bean.FragmentBean2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MainSecondChildFragment extends BaseFragment {

    @BindView(R.id.frg_second_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.frg_second_view_pager)
    ViewPager mViewPager;
    HomeTabPagerAdapter pagerAdapter;


    /**
     * The arguments bundle is empty but set, so getArguments() returns a non-null bundle for this
     * fragment.
     */
    public static MainSecondChildFragment newInstance() {
        Bundle args = new Bundle();
        MainSecondChildFragment fragment = new MainSecondChildFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_second, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupTabs();
    }

    /**
     * Negative pages are ignored, and so are calls made before the pager field is bound (still
     * null). For example, selectPage(2) shows the third tab.
     */
    public void selectPage(int page) {
        if (mViewPager != null && page >= 0) {
            mViewPager.setCurrentItem(page);
        }
    }
    public void setupTabs( ) {
        // Final because the anonymous navigator adapter below reads it for the count and for each
        // title. Add order fixes the tab positions 0 to 3.
        final ArrayList<FragmentBean2> tabs=new ArrayList<>();
        tabs.add(new FragmentBean2(R.drawable.public_ic_news_selected,"自选",QuotationChildOptional.newInstance()));
        tabs.add(new FragmentBean2(R.drawable.public_ic_news_selected,"涨幅",QuotationChildFragment.newInstance(1)));
        tabs.add(new FragmentBean2(R.drawable.public_ic_news_selected,"跌幅",QuotationChildFragment.newInstance(2)));
        tabs.add(new FragmentBean2(R.drawable.public_ic_chain_normal,"热搜",QuotationChildFragment.newInstance(3)));
        pagerAdapter=new HomeTabPagerAdapter(getChildFragmentManager(),tabs,mActivity);

        mViewPager.setAdapter(pagerAdapter);
        // With four tabs this is 3, so every page is kept once created instead of being destroyed
        // when it goes off screen.
        mViewPager.setOffscreenPageLimit(tabs.size()-1);

        TabNavigator tabNavigator=new TabNavigator(mActivity);
        tabNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs==null?0:tabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator bar, so the selected tab is shown only by its
                // title colour.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each position gets a new title view, grey when unselected and black when
                // selected. Because position is captured as final, each title's click moves the
                // pager to its own tab.
                ScaleColorTitleView titleView=new ScaleColorTitleView(context);
                titleView.setText(tabs.get(position).getTitle());
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(position);
                    }
                });

                return titleView;
            }
        });
        magicIndicator.setNavigator(tabNavigator);
        // Feeds the pager's scroll and selection events to the indicator, so swipes and
        // programmatic page changes move the title highlight.
        ViewPagerHelper.bind(magicIndicator,mViewPager);
    }

}
