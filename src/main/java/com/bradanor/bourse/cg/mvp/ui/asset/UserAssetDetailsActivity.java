/*
 * Shows one asset account in a layout chosen by the int "type" from the launching intent. initData
 * stores that value in assetType, then updateByType sets the title, icon, name and button
 * visibility, and initRecyclerView picks the contract or coin adapter. assetType is shared state
 * that doSomething reads again on clicks to choose the record screen's "record" value. A checkbox
 * shows or hides the list. The @BindView fields must be assigned before initData runs, because
 * updateByType writes to them at once.
 */
package com.bradanor.bourse.cg.mvp.ui.asset;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.mvp.adapter.AssetListAdapter;
import com.bradanor.bourse.cg.mvp.adapter.AssetContractListAdapter;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

@Route(path = "/app/UserAssetDetailsActivity")
public class UserAssetDetailsActivity extends BaseActivity {
    @BindView(R.id.asset_flag_bg)
    ImageView asset_flag_bg;
    @BindView(R.id.asset_name)
    TextView asset_name;
    @BindView(R.id.asset_all_ll)
    LinearLayout asset_all_ll;
    @BindView(R.id.asset_c2c_ll)
    LinearLayout asset_c2c_ll;
    @BindView(R.id.account_show)
    ImageView account_show;
    @BindView(R.id.asset_money)
    TextView asset_money;
    @BindView(R.id.asset_details_recharge)
    TextView asset_details_recharge;
    @BindView(R.id.asset_details_withdraw)
    TextView asset_details_withdraw;
    @BindView(R.id.asset_details_exchange)
    TextView asset_details_exchange;
    @BindView(R.id.asset_details_record)
    TextView asset_details_record;
    @BindView(R.id.coin_choice)
    TextView coin_choice;
    @BindView(R.id.hide_small_coin)
    CheckBox hide_small_coin;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.asset_number)
    TextView asset_number;
    AssetContractListAdapter contractAdapter;
    AssetListAdapter coinAdapter;
    // 0 = all assets, 1 = C2C, 2 = coin trading, 3 = contract
    int assetType = 1;

    @Override
    public int getTitleRes() {
        // Returns 0 instead of a string resource; the title is set per type by setTitle in
        // updateByType.
        return 0;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_asset_details;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A start without "type" gives 0, the all-assets view. The default of 1 on assetType is
        // always overwritten here.
        assetType = getIntent().getIntExtra("type", 0);
        // updateByType and initRecyclerView each read assetType only here, so changing it later
        // would leave the header and the adapter out of step until both run again.
        updateByType();
        hide_small_coin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box hides the whole list with GONE, so it takes no space, and
                // unchecking shows it again. The listener fires only on later changes, so the
                // initial checked state from the layout does not set the visibility here.
                recycle_view.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Both adapters are built on every call, though only one is attached: contractAdapter for
        // type 3, and coinAdapter for 0, 1, 2 or any other value.
        contractAdapter = new AssetContractListAdapter();
        coinAdapter = new AssetListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle_view.setLayoutManager(layoutManager);
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        // Ten entries of one string, passed to whichever adapter is attached below.
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add("cc");
        }

        // For example, type 3 shows the contract list and type 1 shows the coin list.
        if (assetType == 3) {
            recycle_view.setAdapter(contractAdapter);
            contractAdapter.setNewData(data);
        } else {
            recycle_view.setAdapter(coinAdapter);
            coinAdapter.setNewData(data);
        }
    }

    /**
     * Each case changes only the views it names, and all other views keep their layout state. Case
     * 1 is the only case that hides asset_all_ll and shows asset_c2c_ll, and it leaves the four
     * detail buttons untouched. Cases 0, 2 and 3 hide asset_c2c_ll but never touch asset_all_ll. A
     * value outside 0 to 3 changes nothing, so no title is set here.
     */
    public void updateByType() {
        switch (assetType) {
            case 0:
                setTitle(R.string.public_asset_all);
                asset_flag_bg.setImageResource(R.drawable.public_ic_asset_white);
                asset_name.setText(getResources().getString(R.string.public_all_asset));
                asset_details_recharge.setVisibility(View.VISIBLE);
                asset_details_withdraw.setVisibility(View.VISIBLE);
                asset_details_exchange.setVisibility(View.VISIBLE);
                asset_details_record.setText(getResources().getString(R.string.public_money_record));
                asset_details_record.setVisibility(View.VISIBLE);
                asset_c2c_ll.setVisibility(View.GONE);
                break;
            case 1:
                setTitle(R.string.public_account_C2C);
                asset_flag_bg.setImageResource(R.drawable.public_ic_coin_m);
                asset_name.setText(getResources().getString(R.string.public_c2c_asset));
                asset_all_ll.setVisibility(View.GONE);
                asset_c2c_ll.setVisibility(View.VISIBLE);
                break;
            case 2:
                setTitle(R.string.public_account_mm);
                asset_flag_bg.setImageResource(R.drawable.public_ic_coin_deal_white);
                asset_name.setText(getResources().getString(R.string.public_coin_asset));
                // For types 2 and 3, recharge and withdraw are hidden while exchange and record
                // stay visible, and each type uses its own record label.
                asset_details_recharge.setVisibility(View.GONE);
                asset_details_withdraw.setVisibility(View.GONE);
                asset_details_exchange.setVisibility(View.VISIBLE);
                asset_details_record.setText(getResources().getString(R.string.public_coin_record));
                asset_details_record.setVisibility(View.VISIBLE);
                asset_c2c_ll.setVisibility(View.GONE);
                break;
            case 3:
                setTitle(R.string.public_account_contract);
                asset_flag_bg.setImageResource(R.drawable.public_ic_contract_white);
                asset_name.setText(getResources().getString(R.string.public_contract_asset));
                asset_details_recharge.setVisibility(View.GONE);
                asset_details_withdraw.setVisibility(View.GONE);
                asset_details_exchange.setVisibility(View.VISIBLE);
                asset_details_record.setText(getResources().getString(R.string.public_contract_record));
                asset_details_record.setVisibility(View.VISIBLE);
                asset_c2c_ll.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Both exchange ids open the same exchange screen, withdraw_c2c opens the payment-receive
     * settings, and account_show does nothing. The recharge, withdraw and exchange targets match
     * those used by UserAssetActivity.toOther.
     */
    @OnClick({R.id.asset_details_recharge, R.id.asset_details_withdraw, R.id.asset_details_exchange, R.id.asset_details_record, R.id.account_show, R.id.coin_choice, R.id.asset_details_exchange_c2c, R.id.asset_details_withdraw_c2c})
    void doSomething(View v) {
        switch (v.getId()) {
            case R.id.account_show:
                break;
            case R.id.asset_details_recharge:
                RouterUtils.navigation(UserAssetDetailsActivity.this, "/app/UserRechargeActivity");
                break;
            case R.id.asset_details_withdraw:
                RouterUtils.navigation(UserAssetDetailsActivity.this, "/app/UserWithdrawActivity");
                break;
            case R.id.asset_details_exchange:
            case R.id.asset_details_exchange_c2c:
                RouterUtils.navigation(UserAssetDetailsActivity.this, "/app/UserMoneyExchangeActivity");
                break;
            case R.id.asset_details_record:
                // The record value comes from assetType: 0 gives "Money", 2 gives "Coin" and 3
                // gives "Contract". For example, assetType 3 sends "record" = "Contract". With 1
                // or any other value, the default branch returns before a Bundle is built, so no
                // screen opens.
                String record = "";
                switch (assetType) {
                    case 0:
                        record = "Money";
                        break;
                    case 2:
                        record = "Coin";
                        break;
                    case 3:
                        record = "Contract";
                        break;
                    // This return leaves doSomething entirely, not just the inner switch.
                    default:
                        return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("record", record);
                RouterUtils.navigation(UserAssetDetailsActivity.this, "/app/UserAssetMoneyRecordActivity", bundle);
                break;
            case R.id.asset_details_withdraw_c2c:
                RouterUtils.navigation(UserAssetDetailsActivity.this, "/app/UserPaymentReceiveSettingActivity");
                break;
        }
    }
}
