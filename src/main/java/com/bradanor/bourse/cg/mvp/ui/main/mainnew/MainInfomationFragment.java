/*
 * Shows a news screen with a toolbar title and two tabbed pages, each a HomeNewsItemFragment
 * created with index 0 or 1. initData runs after the views are bound, hides the toolbar's back
 * button and calls setupTabs. setupTabs builds the adapter, links the tabs to the pager, swaps in
 * custom tab views, and then recolors the title and icon as the selection moves.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.mvp.adapter.HomeTabPagerAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.bean.FragmentBean2;

public class MainInfomationFragment extends BaseFragment {

  @BindView(R.id.public_toolbar_back)
  View backView;
  @BindView(R.id.public_toolbar_title)
  TextView mTvTitle;
  @BindView(R.id.home_item_news_tabs)
  TabLayout newsTabs;
  @BindView(R.id.home_item_news_pager)
  ViewPager newViewPager;
  /**
   * Created in setupTabs, so it is null until initData has run.
   */
  HomeTabPagerAdapter newsAdapter;

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to container
    // itself.
    return inflater.inflate(R.layout.fragment_main_infomation, container, false);
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    backView.setVisibility(View.GONE);
    mTvTitle.setText(getText(R.string.main_tab_information));
    setupTabs();
  }
  public void setupTabs() {
    // Each entry pairs a tab icon, a title and a page fragment. List order fixes the tab
    // positions, so 0 is news and 1 is chain, matching the switch cases below.
    ArrayList<FragmentBean2> mainFrgs = new ArrayList<>();
    mainFrgs.add(new FragmentBean2(R.drawable.public_ic_news_selected,
        getString(R.string.public_news), HomeNewsItemFragment.newInstance(0)));
    mainFrgs.add(new FragmentBean2(R.drawable.public_ic_chain_normal,
        getString(R.string.public_chain), HomeNewsItemFragment.newInstance(1)));

    newsAdapter = new HomeTabPagerAdapter(getChildFragmentManager(), mainFrgs, mActivity);
    newViewPager.setAdapter(newsAdapter);
    // With two pages this is 1, so both pages stay alive and switching back does not recreate
    // either one.
    newViewPager.setOffscreenPageLimit(mainFrgs.size() - 1);
    newsTabs.setupWithViewPager(newViewPager);
    // Must follow setupWithViewPager, which rebuilds the tab list from the adapter and would drop
    // custom views set earlier.
    for (int i = 0; i < newsTabs.getTabCount(); i++) {
      TabLayout.Tab tab = newsTabs.getTabAt(i);
      tab.setCustomView(newsAdapter.getTabView(i));
    }
    // Registered after the tabs exist, so it only reacts to later selection changes, and the first
    // tab's starting look comes from the adapter's tab view. A position other than 0 or 1 would
    // only change the title color.
    newsTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        TextView tv = tab.getCustomView().findViewById(R.id.tab_title);
        tv.setTextColor(getResources().getColor(R.color.public_app_theme_color));
        switch (tab.getPosition()) {
          case 0:
            tab.getCustomView().findViewById(R.id.tab_img).setBackgroundResource(R.drawable.public_ic_news_selected);
            break;
          case 1:
            tab.getCustomView().findViewById(R.id.tab_img).setBackgroundResource(R.drawable.public_ic_chain_selected);
            break;
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
          case 0:
            tab.getCustomView().findViewById(R.id.tab_img).setBackgroundResource(R.drawable.public_ic_news_normal);
            break;
          case 1:
            tab.getCustomView().findViewById(R.id.tab_img).setBackgroundResource(R.drawable.public_ic_chain_normal);
            break;
        }
        TextView tv = tab.getCustomView().findViewById(R.id.tab_title);
        tv.setTextColor(getResources().getColor(R.color.public_color_616161));
      }

      @Override public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }
}
