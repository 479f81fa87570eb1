/*
 * Shows two ViewPager pages under a TabLayout: a PublishBuyFragment first and a C2cOrderFragment
 * second. initData calls setupTabs, which attaches a FragmentAdapter, links the tabs to the pager
 * and then recolors the tab strip on each selection. Position 0 uses public_color_12c532 for the
 * indicator and the selected text, and position 1 uses public_color_ff5e5e. Unselected text stays
 * public_color_5d5d5d in both cases.
 */
package com.bradanor.bourse.cg.mvp.ui.c2c;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.adapter.FragmentAdapter;
import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.bean.FragmentBean;

@Route(path = "/app/OrderPublishActivity")
public class OrderPublishActivity extends BaseActivity {


    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.projectPager)
    ViewPager viewPager;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_publish;
    }


    public void setupTabs(){
        ArrayList<FragmentBean> fragmentBeans = new ArrayList<>();
        fragmentBeans.add(new FragmentBean("我要买入",PublishBuyFragment.newInstance("btc_usdt.ticker")));
        fragmentBeans.add(new FragmentBean("我要卖出",C2cOrderFragment.newInstance("btc_usdt.candle.M1")));
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),fragmentBeans));
        // With two pages the limit is 1, so both fragments stay in memory while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragmentBeans.size()-1);
        // These starting colors match the case 0 branch below. The first tab is selected at start,
        // and the listener only fires on later changes.
        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.public_color_12c532));
        tabs.setTabTextColors(ContextCompat.getColor(this,R.color.public_color_5d5d5d)
                ,ContextCompat.getColor(this,R.color.public_color_12c532));
        // setupWithViewPager creates the tabs from the adapter's pages. The listener is set
        // afterwards, so the tab selected during setup does not trigger it.
        tabs.setupWithViewPager(viewPager);
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, selecting position 1 sets the indicator and the selected text to
                // public_color_ff5e5e, and going back to 0 restores public_color_12c532. No other
                // positions are handled, which matches the two pages built above.
                switch (tab.getPosition()){
                    case 0:
                        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.public_color_12c532));

                        tabs.setTabTextColors(ContextCompat.getColor(OrderPublishActivity.this,R.color.public_color_5d5d5d)
                                ,ContextCompat.getColor(OrderPublishActivity.this,R.color.public_color_12c532));
                        break;
                    case 1:
                        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.public_color_ff5e5e));
                        tabs.setTabTextColors(ContextCompat.getColor(OrderPublishActivity.this,R.color.public_color_5d5d5d)
                                ,ContextCompat.getColor(OrderPublishActivity.this,R.color.public_color_ff5e5e));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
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
    public int getTitleRes() {
        return R.string.public_order_publish_title;
    }

}
