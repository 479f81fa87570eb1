/*
 * Hosts two CourtFragment pages in a tabbed pager, one on the ticker channel and one on a
 * one-minute candle channel. The tab colours change with the selected tab. Five buttons each
 * navigate to their own route through RouterUtils. ButterKnife binds the views and the c2cDo click
 * handler before initData builds the tabs.
 */
package com.bradanor.bourse.cg.mvp.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonres.view.SlideViewPager;
import me.jessyan.armscomponent.commonsdk.adapter.FragmentAdapter;
import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.bean.FragmentBean;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

public class MainCourtFragment extends BaseFragment {

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.projectPager)
    SlideViewPager viewPager;

    @BindView(R.id.fab)
    FloatingActionButton mFab;

    @BindView(R.id.k_line)
    ImageView k_line;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_main_court, container, false);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The k_line icon is hidden on this screen.
        k_line.setVisibility(View.GONE);
        setupTabs();

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    public void setupTabs() {
        ArrayList<FragmentBean> list = new ArrayList<>();
        // The tab order here sets the page order. Each page's type argument is the socket channel
        // it subscribes to.
        list.add(new FragmentBean("买入", CourtFragment.newInstance("btc_usdt.ticker")));
        list.add(new FragmentBean("卖出", CourtFragment.newInstance("btc_usdt.candle.M1")));
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), list));
        // With two pages the limit is 1, so the other page stays created while one is shown.
        viewPager.setOffscreenPageLimit(list.size() - 1);


        // These starting colours match the position-0 case below, so the first page looks as if it
        // had just been selected.
        tabs.setSelectedTabIndicatorColor( getResources().getColor(R.color.public_color_52C1DF) );
        tabs.setTabTextColors(
                ContextCompat.getColor(mActivity, R.color.public_color_616161)
                ,
                ContextCompat.getColor(mActivity, R.color.public_color_52C1DF)
        );

        tabs.setupWithViewPager(viewPager);
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                tab.getCustomView();

                // Each position sets its own indicator colour and selected-text colour, while the
                // unselected text colour stays the same. Positions other than 0 and 1 change
                // nothing.
                switch (tab.getPosition()){

                    case 0:
                        tabs.setSelectedTabIndicatorColor( getResources().getColor(R.color.public_color_52C1DF) );
                        tabs.setTabTextColors(
                                ContextCompat.getColor(mActivity, R.color.public_color_616161)
                                ,
                                ContextCompat.getColor(mActivity, R.color.public_color_52C1DF)    );
                        break;
                    case 1:
                        tabs.setSelectedTabIndicatorColor( getResources().getColor(R.color.public_color_ff5e5e) );
                        tabs.setTabTextColors(
                                ContextCompat.getColor(mActivity, R.color.public_color_616161)
                                ,
                                ContextCompat.getColor(mActivity, R.color.public_color_ff5e5e)    );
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

    /**
     * Each of the five ids opens its own route. A view with any other id does nothing.
     */
    @OnClick({R.id.fab, R.id.hang_order, R.id.order, R.id.spot_title, R.id.spot_asset})
    void c2cDo(View view){

        switch (view.getId()){

            case R.id.fab :
                //发布

                RouterUtils.navigation(mActivity, "/app/OrderPublishActivity");

                break;

            case R.id.hang_order :

                //挂单记录
                RouterUtils.navigation(mActivity, "/app/C2COrderHangActivity");

                break;

            case R.id.order :
                //订单记录
                RouterUtils.navigation(mActivity, "/app/C2COrderListActivity");
                break;

            case R.id.spot_title :
                //选择交易币种
                RouterUtils.navigation(mActivity, "/app/ChooseCoinActivity");

                break;

            case R.id.spot_asset :
                //我的资产
                RouterUtils.navigation(mActivity, "/app/UserAssetActivity");

                break;

        }

    }
}
