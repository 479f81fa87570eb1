/*
 * Shows four groups of asset views (all, C2C, coin, contract), each with a switch image, a number
 * and a money text, plus a list backed by HomeRankAdapter. UserAssetActivity_ViewBinding fills the
 * view fields and routes clicks to toDetails or toOther. toDetails turns the tapped group into a
 * type number and opens UserAssetDetailsActivity with it. toOther opens the recharge, withdraw or
 * exchange screen.
 */
package com.bradanor.bourse.cg.mvp.ui.asset;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.mvp.adapter.HomeRankAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

@Route(path = "/app/UserAssetActivity")
public class UserAssetActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Assigned by UserAssetActivity_ViewBinding, which also sends clicks on this image to toOther.
     */
    @BindView(R.id.asset_all_switch)
    ImageView asset_all_switch;
    @BindView(R.id.asset_all_number)
    TextView asset_all_number;
    @BindView(R.id.asset_all_money)
    TextView asset_all_money;
    @BindView(R.id.asset_c2c_switch)
    ImageView asset_c2c_switch;
    @BindView(R.id.asset_c2c_number)
    TextView asset_c2c_number;
    @BindView(R.id.asset_c2c_money)
    TextView asset_c2c_money;
    @BindView(R.id.asset_coin_switch)
    ImageView asset_coin_switch;
    @BindView(R.id.asset_coin_number)
    TextView asset_coin_number;
    @BindView(R.id.asset_coin_money)
    TextView asset_coin_money;
    @BindView(R.id.asset_contract_switch)
    ImageView asset_contract_switch;
    @BindView(R.id.asset_contract_number)
    TextView asset_contract_number;
    @BindView(R.id.asset_contract_money)
    TextView asset_contract_money;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    HomeRankAdapter adapter;

    @Override
    public int getTitleRes() {
        return R.string.public_asset_all;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_asset_all;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter is created here, so its item-click listener is set before it is attached to
        // the RecyclerView.
        adapter = new HomeRankAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle_view.setLayoutManager(layoutManager);
        recycle_view.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(this);
        // Starts empty, so the list shows no rows until data reaches the adapter.
        ArrayList<QuotationItem> data = new ArrayList<>();
        recycle_view.setAdapter(adapter);
        adapter.setNewData(data);
    }

    /**
     * Maps the tapped group to the "type" value that UserAssetDetailsActivity reads: asset_all
     * gives 0, asset_c2c 1, asset_mm 2 and asset_contract 3. For example, tapping asset_mm sends
     * 2, which selects the coin-trading layout there. Any other id keeps the starting value 0.
     */
    @OnClick({R.id.asset_all, R.id.asset_c2c, R.id.asset_mm, R.id.asset_contract})
    void toDetails(View v) {
        int type = 0;
        switch (v.getId()) {
            case R.id.asset_all:
                break;
            case R.id.asset_c2c:
                type = 1;
                break;
            case R.id.asset_mm:
                type = 2;
                break;
            case R.id.asset_contract:
                type = 3;
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        RouterUtils.navigation(UserAssetActivity.this, "/app/UserAssetDetailsActivity", bundle);
    }

    /**
     * Only the recharge, withdraw and exchange ids open a screen. The record id and the four
     * switch images reach the shared default/record branch and return without any action.
     */
    @OnClick({R.id.asset_details_recharge, R.id.asset_details_withdraw, R.id.asset_details_exchange, R.id.asset_details_record, R.id.asset_all_switch, R.id.asset_c2c_switch, R.id.asset_coin_switch, R.id.asset_contract_switch})
    void toOther(View v) {
        switch (v.getId()) {
            case R.id.asset_details_recharge:
                RouterUtils.navigation(UserAssetActivity.this, "/app/UserRechargeActivity");
                break;
            case R.id.asset_details_withdraw:
                RouterUtils.navigation(UserAssetActivity.this, "/app/UserWithdrawActivity");
                break;
            case R.id.asset_details_exchange:
                RouterUtils.navigation(UserAssetActivity.this, "/app/UserMoneyExchangeActivity");
                break;
            // default is listed before the record case, and both end at the same break.
            default:
            case R.id.asset_details_record:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }
}
