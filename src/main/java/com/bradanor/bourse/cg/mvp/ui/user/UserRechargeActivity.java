/*
 * Shows the coin recharge screen, which other screens open through its router path. It supplies
 * its layout and title as resource ids through overrides of the base activity. Once the views are
 * bound, initData restyles the top-right menu text into a link to the recharge history. One click
 * handler dispatches on the view id. The coin selector routes to the coin chooser, and the menu
 * text routes to the record screen with a "record" extra of "Recharge", which that screen reads to
 * pick its list.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

/**
 * 充值币账户
 */
@Route(path = "/app/UserRechargeActivity")
public class UserRechargeActivity extends BaseActivity {
    @Override
    public int getTitleRes(){
        return R.string.public_recharge_BTC;
    }
    /**
     * These fields are assigned by UserRechargeActivity_ViewBinding and set back to null by its
     * unbind, so they hold views only between binding and unbinding.
     */
    @BindView(R.id.public_menu_text2)
    TextView public_menu_text2;
    @BindView(R.id.asset_flag_bg)
    ImageView asset_flag_bg;

    @BindView(R.id.coin_name)
    TextView coin_name;
    @BindView(R.id.coin_freeze_number)
    TextView coin_freeze_number;
    @BindView(R.id.coin_total_number)
    TextView coin_total_number;
    @BindView(R.id.recharge_address)
    TextView recharge_address;
    @BindView(R.id.qr_code_img)
    ImageView qr_code_img;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_recharge_btc;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Recolors and relabels the shared menu text so it reads as the recharge-record entry; the
        // navigation for it lives in clickRecharge.
        public_menu_text2.setTextColor(this.getResources().getColor(R.color.public_color_52C1DF));
        public_menu_text2.setText(this.getResources().getString(R.string.public_recharge_record));
    }


    @OnClick({R.id.select_coin,R.id.public_menu_text2,R.id.qr_code_img,R.id.copy_address})
    void clickRecharge(View view){
        // Each id handled here must also get a listener in the binding class, or clicks on that
        // view never reach this method.
        switch (view.getId()){
            case R.id.select_coin:
                RouterUtils.navigation(this,"/app/ChooseCoinActivity");
                break;
            case R.id.public_menu_text2:
                Bundle bundle = new Bundle();
                // "Recharge" must match the literal UserRechargeAndWithdrawRecordActivity compares
                // in initData; any other value leaves that screen with no adapter and no title.
                bundle.putString("record","Recharge");
                RouterUtils.navigation(this,"/app/UserRechargeAndWithdrawRecordActivity",bundle);
                break;
            case R.id.qr_code_img:
                break;
            case R.id.copy_address:
                break;
        }
    }







}
