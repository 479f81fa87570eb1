/*
 * Builds the contract trading screen. A pair of radios switches between an open-price panel and a
 * close-price panel. The screen also has a buy button, a sell button, a fixed list of fifteen rows
 * and a three-tab pager. ContractMainFragment_ViewBinding injects the views. initData then sets
 * the radio labels, fills the list and builds the pager, in that order. onViewClicked is the
 * single click handler for the radios and both buttons. The pager pages are ContractFragment,
 * ContractEntrustFragment and ContractHistoryFragment, each made through its newInstance factory.
 */
package com.bradanor.bourse.cg.mvp.ui.main.contract;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.mvp.adapter.SpotPriceAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonres.view.CustomViewPager;
import me.jessyan.armscomponent.commonsdk.adapter.FragmentAdapter;
import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.bean.FragmentBean;

public class ContractMainFragment extends BaseFragment {
    @BindView(R.id.tabs)
    TabLayout tabs;//主菜单
    @BindView(R.id.projectPager)
    CustomViewPager viewPager;//viewpager
    @BindView(R.id.spot_open_opisition)
    RadioButton spot_open_opisition;//开仓价
    @BindView(R.id.spot_close_opisition)
    RadioButton spot_close_opisition;//平仓价
    @BindView(R.id.open_position_price_rl)
    RelativeLayout open_position_price_rl;//开仓价
    @BindView(R.id.close_position_price_rl)
    RelativeLayout close_position_price_rl;//平仓价

    @BindView(R.id.contract_buy)
    Button contract_buy;//买入按钮

    @BindView(R.id.contract_sell)
    Button contract_sell;//卖出按钮

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    SpotPriceAdapter adapter;

    /**
     * No values are stored, but an empty bundle is still attached, so getArguments returns that
     * bundle rather than null.
     */
    public static ContractMainFragment newInstance() {
        ContractMainFragment fragment = new ContractMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container supplies the layout params, but attachToRoot is false because the fragment
        // manager adds the returned view to its parent.
        return inflater.inflate(R.layout.fragment_contract, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The two radio labels are set here from string resources, before the list and pager are
        // built.
        spot_open_opisition.setText(getResources().getString(R.string.public_open_positions));
        spot_close_opisition.setText(getResources().getString(R.string.public_close_positions));
        initRecyclerView();
        initViewPager();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    public void initRecyclerView() {
        adapter = new SpotPriceAdapter();
        // canScrollVertically returns false, so this list never scrolls vertically by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle_view.setLayoutManager(linearLayoutManager);
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        // Fifteen identical "cc" entries give the SpotPriceAdapter fifteen rows.
        ArrayList<String> dataList = new ArrayList<String>();
        for (int i = 0; i < 15; i++) {
            dataList.add("cc");
        }
        recycle_view.setAdapter(adapter);
        adapter.setNewData(dataList);
    }

    //------------------------------------viewpager begin--------------------------

    public void initViewPager() {
        // Each FragmentBean pairs a tab title (持仓 positions, 委托 orders, 历史 history) with its page,
        // and list order sets tab order. Each string passed to a factory is stored in that page's
        // arguments under "type".
        ArrayList<FragmentBean> mTabList = new ArrayList<>();
        mTabList.add(new FragmentBean("持仓", ContractFragment.newInstance("btc_usdt.ticker")));
        mTabList.add(new FragmentBean("委托", ContractEntrustFragment.newInstance("btc_usdt.candle.M1")));
        mTabList.add(new FragmentBean("历史", ContractHistoryFragment.newInstance("btc_usdt.candle.M5")));
        // The child fragment manager is used because the pages are nested in this fragment, so
        // their lifecycle follows this fragment's.
        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mTabList);
        // With three tabs the offscreen limit is 3 - 1 = 2, so every page stays alive once
        // created. The tabs are linked to the pager only after it has its adapter.
        viewPager.setAdapter(mFragmentAdapter);
        //设置最大缓存的页面范围
        viewPager.setOffscreenPageLimit(mTabList.size() - 1);
        //tabs关联viewPager
        tabs.setupWithViewPager(viewPager);
    }

    //------------------------------------viewpager end--------------------------

    @OnClick({R.id.spot_open_opisition,
            R.id.spot_close_opisition,
            R.id.contract_buy,
            R.id.contract_sell,
    })
    void onViewClicked(View view) {
        // Picks the action by the id of the clicked view. Only ids registered in the @OnClick list
        // above reach this method.
        switch (view.getId()) {
            case R.id.spot_open_opisition:
                // The open radio shows the open-price panel, hides the close-price panel and
                // relabels both buttons for opening.
                open_position_price_rl.setVisibility(View.VISIBLE);
                close_position_price_rl.setVisibility(View.GONE);
                contract_buy.setText(R.string.public_buy_more);
                contract_sell.setText(R.string.public_sell);
                break;
            case R.id.spot_close_opisition:
                // The close radio does the reverse: it shows the close-price panel, hides the
                // open-price one and sets the closing labels on the buttons.
                open_position_price_rl.setVisibility(View.GONE);
                close_position_price_rl.setVisibility(View.VISIBLE);
                contract_buy.setText(R.string.public_buy_do_null);
                contract_sell.setText(R.string.public_sell_do_more);
                break;
            case R.id.contract_buy:
                break;
            case R.id.contract_sell:
                break;
        }
    }
}
