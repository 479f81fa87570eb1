/*
 * Shows a tabbed picker of quotation lists, which MainSpotFragment opens for a result. initPager
 * builds four QuotationFragment pages, each created with its own argument string. It places them
 * in the ViewPager through FragmentAdapter and then links the TabLayout to the pager.
 */
package com.bradanor.bourse.cg.mvp.ui.main.spot;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.mvp.ui.main.QuotationFragment;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.adapter.FragmentAdapter;
import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.bean.FragmentBean;

@Route(path = "/app/SpotSelectActivity")
public class SpotSelectActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.projectPager)
    ViewPager viewPager;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_spot_select;
    }
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initPager();
    }


    @Override
    public int getTitleRes() {
        return 0;
    }


    public void initPager() {
        ArrayList<FragmentBean> tabFragments = new ArrayList<>();
        // The tab labels are 自选 (watchlist), 合约区 (contract zone), 主币区 (main coin zone) and 通证区
        // (token zone). Each page gets a different argument string through newInstance.
        tabFragments.add(new FragmentBean("自选", QuotationFragment.newInstance("btc_usdt.ticker")));
        tabFragments.add(new FragmentBean("合约区", QuotationFragment.newInstance("hy")));
        tabFragments.add(new FragmentBean("主币区", QuotationFragment.newInstance("btc_usdt.candle.M5")));
        tabFragments.add(new FragmentBean("通证区", QuotationFragment.newInstance("btc_usdt.candle.M15")));
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), tabFragments));
        // A limit of size - 1, here 3, keeps all four pages alive while any one is shown, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(tabFragments.size() - 1);
        // Called after setAdapter so the tabs are built from the four pages already in the pager.
        tabs.setupWithViewPager(viewPager);

    }
}
