/*
 * Shows orders split across three tabs, each a ViewPager page holding an OrderFragment. initData
 * calls setupTabs, which builds the fragment list, attaches OrderTabPagerAdapter, links the
 * TabLayout to the pager and replaces each tab's view with the adapter's custom view. A tab
 * listener then makes the selected tab's title larger and darker, and the deselected tab's title
 * smaller and grey.
 */
package com.bradanor.bourse.cg.mvp.ui.c2c;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.mvp.adapter.OrderTabPagerAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.bean.FragmentBean2;

@Route(path = "/app/C2COrderListActivity")
public class C2COrderListActivity extends BaseActivity {


    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.projectPager)
    ViewPager viewPager;
    OrderTabPagerAdapter pagerAdapter;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_c2c_order_list;
    }


    public void setupTabs() {
        ArrayList<FragmentBean2> fragmentBeans = new ArrayList<>();
        // Each OrderFragment gets its string argument stored under the key type through
        // newInstance.
        fragmentBeans.add(new FragmentBean2("未完成", OrderFragment.newInstance("btc_usdt.ticker")));
        fragmentBeans.add(new FragmentBean2("已完成", OrderFragment.newInstance("btc_usdt.candle.M1")));
        fragmentBeans.add(new FragmentBean2("已取消", OrderFragment.newInstance("btc_usdt.candle.M5")));
        pagerAdapter = new OrderTabPagerAdapter(getSupportFragmentManager(), fragmentBeans, this);
        viewPager.setAdapter(pagerAdapter);
        // With three pages the limit is 2, which keeps every page alive, so switching tabs does
        // not recreate the fragments.
        viewPager.setOffscreenPageLimit(fragmentBeans.size() - 1);
        // setupWithViewPager rebuilds the tabs from the pager adapter, so the custom views must be
        // set after this call or they would be discarded.
        tabs.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView is non-null only because the loop above gave every tab a custom
                // view, and that view must contain a tab_title TextView.
                TextView textView = tab.getCustomView().findViewById(R.id.tab_title);
                textView.setTextColor(C2COrderListActivity.this.getResources().getColor(R.color.public_color_202025));
                textView.setTextSize(17);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_title);
                textView.setTextColor(C2COrderListActivity.this.getResources().getColor(R.color.public_color_C8C8C8));
                textView.setTextSize(13);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupTabs();
    }
    @Override
    public int getTitleRes(){
        return 0;
    }
}
