/*
 * Builds a tab screen with a single page. setupTabs puts one QuickNewsFragment into a
 * HomeTabPagerAdapter and sets it on the bound ViewPager. It then builds a MagicIndicator title
 * strip from the same list. initData triggers setupTabs, which uses both bound views, so it relies
 * on the layout being bound first, and ViewPagerHelper.bind keeps title clicks and pager scrolling
 * in step.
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

public class MainSecondFragment extends BaseFragment {

    @BindView(R.id.frg_second_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.frg_second_view_pager)
    ViewPager mViewPager;
    HomeTabPagerAdapter pagerAdapter;


    /**
     * The arguments bundle is empty; no parameters are passed to this screen.
     */
    public static MainSecondFragment newInstance() {
        Bundle args = new Bundle();
        MainSecondFragment fragment = new MainSecondFragment();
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

    public void setupTabs( ) {
        // The list feeds both the pager adapter and the navigator adapter below, so its order
        // defines tab positions; here only position 0 exists.
        final ArrayList<FragmentBean2> tabs=new ArrayList<>();
        tabs.add(new FragmentBean2(R.drawable.public_ic_news_selected,"快讯", QuickNewsFragment.newInstance()));
        pagerAdapter=new HomeTabPagerAdapter(getChildFragmentManager(),tabs,mActivity);

        mViewPager.setAdapter(pagerAdapter);
        // With one tab this evaluates to 0. ViewPager treats limits below 1 as its default of 1,
        // so the call only takes effect once more tabs are added.
        mViewPager.setOffscreenPageLimit(tabs.size()-1);

        TabNavigator tabNavigator=new TabNavigator(mActivity);
        tabNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs==null?0:tabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline is drawn; the selected title is marked only by turning black.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleColorTitleView titleView=new ScaleColorTitleView(context);
                titleView.setText(tabs.get(position).getTitle());
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is this title's own index, captured per view, so a tap selects
                        // exactly that page.
                        mViewPager.setCurrentItem(position);
                    }
                });

                return titleView;
            }
        });
        magicIndicator.setNavigator(tabNavigator);
        // Keeps the title strip in step with swipes and with setCurrentItem calls.
        ViewPagerHelper.bind(magicIndicator,mViewPager);
    }
}
