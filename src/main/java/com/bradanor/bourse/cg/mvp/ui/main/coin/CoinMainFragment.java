/*
 * Builds a screen with two radio buttons, a 15-row list and a two-page pager. The radio buttons
 * switch between an open-price panel and a close-price panel and restyle coin_buy. The list comes
 * from SpotPriceAdapter, and the pager holds CoinHandFragment and CoinHistoryFragment linked to a
 * TabLayout. initData sets the radio labels, then calls initRecyclerView and initViewPager; all of
 * these read views assigned by CoinMainFragment_ViewBinding, which also sends clicks on both radio
 * buttons and coin_buy to onViewClicked.
 */
package com.bradanor.bourse.cg.mvp.ui.main.coin;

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

public class CoinMainFragment extends BaseFragment {


    /**
     * Created in initRecyclerView.
     */
    SpotPriceAdapter adapter;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.projectPager)
    CustomViewPager viewPager;
    @BindView(R.id.spot_open_opisition)
    RadioButton spot_open_opisition;
    @BindView(R.id.spot_close_opisition)
    RadioButton spot_close_opisition;
    @BindView(R.id.open_position_price_rl)
    RelativeLayout open_position_price_rl;
    @BindView(R.id.close_position_price_rl)
    RelativeLayout close_position_price_rl;
    @BindView(R.id.coin_buy)
    Button coin_buy;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    /**
     * 新建一个Fragment实例
     *
     * @return fragment实例
     */
    public static CoinMainFragment newInstance() {
        Bundle args = new Bundle();
        CoinMainFragment fragment = new CoinMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Chooses by the clicked view's id. spot_open_opisition shows the open-price panel, hides the
     * close one, and gives coin_buy the buy-into text and the 12c532 drawable.
     * spot_close_opisition does the reverse with the sell-out text and the ff5e5e drawable. Each
     * branch sets both panels, so repeated clicks leave exactly one panel visible.
     */
    @OnClick({R.id.spot_close_opisition, R.id.spot_open_opisition, R.id.coin_buy})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.spot_open_opisition:
                open_position_price_rl.setVisibility(View.VISIBLE);
                close_position_price_rl.setVisibility(View.GONE);
                coin_buy.setText(R.string.public_buy_into);
                coin_buy.setBackgroundResource(R.drawable.public_shape_oval_login_12c532);
                break;
            case R.id.spot_close_opisition:
                open_position_price_rl.setVisibility(View.GONE);
                close_position_price_rl.setVisibility(View.VISIBLE);
                coin_buy.setText(R.string.public_sell_out);
                coin_buy.setBackgroundResource(R.drawable.public_shape_oval_login_ff5e5e);
                break;
            // A click on coin_buy arrives here and changes nothing.
            default:
                break;
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing container supplies layout params, and attachToRoot false leaves adding the view
        // to the fragment system.
        return inflater.inflate(R.layout.fragment_coin, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The labels use the same strings that onViewClicked puts on coin_buy, so each radio's
        // text matches the button text it selects.
        spot_open_opisition.setText(getResources().getString(R.string.public_buy_into));
        spot_close_opisition.setText(getResources().getString(R.string.public_sell_out));
        // Both helpers touch bound views, so they must run after binding and not from the
        // constructor or newInstance.
        initRecyclerView();
        initViewPager();
    }

    public void initRecyclerView() {
        adapter = new SpotPriceAdapter();
        // With canScrollVertically false, the RecyclerView does not scroll its rows vertically
        // itself.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle_view.setLayoutManager(mLayoutManager);
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        ArrayList<String> data = new ArrayList<>();
        // Fifteen "cc" entries give fifteen rows.
        for (int i = 0; i < 15; i++) {
            data.add("cc");
        }
        recycle_view.setAdapter(adapter);
        adapter.setNewData(data);
    }

    public void initViewPager() {
        ArrayList<FragmentBean> mFragments = new ArrayList<>();
        // Each FragmentBean pairs a tab title with a page fragment; the type string goes only into
        // that child's arguments.
        mFragments.add(new FragmentBean("挂单", CoinHandFragment.newInstance("btc_usdt.candle.M1")));
        mFragments.add(new FragmentBean("历史", CoinHistoryFragment.newInstance("btc_usdt.candle.M5")));


        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        // With two pages the limit is 2 - 1 = 1, so the page next to the current one is kept alive
        // and both pages stay loaded.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        // Links the tabs to the pager, so the tab count and titles follow the pager adapter and
        // selecting a tab changes the page.
        tabs.setupWithViewPager(viewPager);
    }
}
