/*
 * Shows whether each of three payout methods (bank, ali and wx) is bound, and opens the setup
 * screen for the one tapped. Three boolean flags pick a full or grey icon per method in
 * refreshStatusIcons, which initData calls once. Clicks on the three text rows go to doBind, which
 * maps the row id to a route path and navigates there.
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
 * Registers the screen with ARouter so it can be opened by this path string.
 */
@Route(path = "/app/UserPaymentReceiveSettingActivity")

public class UserPaymentReceiveSettingActivity extends BaseActivity {
    @BindView(R.id.payment_set_bank)
    TextView payment_set_bank;

    @BindView(R.id.payment_set_ali)
    TextView payment_set_ali;

    @BindView(R.id.payment_set_wx)
    TextView payment_set_wx;

    @BindView(R.id.bank_logo_status)
    ImageView bank_logo_status;

    @BindView(R.id.ali_logo_status)
    ImageView ali_logo_status;

    @BindView(R.id.wx_logo_status)
    ImageView wx_logo_status;

    /**
     * Read by refreshStatusIcons: true selects the full icon, false the greyed one.
     */
    boolean bankBound = false;
    boolean aliBound = false;
    boolean wxBound = false;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_payment_received_set;
    }

    /**
     * Sets all three icons from the current flags. Call it again after changing a flag, because
     * the icons do not update on their own.
     */
    public void refreshStatusIcons(){
        bank_logo_status.setImageResource(bankBound ? R.drawable.public_ic_bank_card : R.drawable.public_ic_bank_card_unpress );
        ali_logo_status.setImageResource(aliBound ? R.drawable.public_ic_alipay : R.drawable.public_ic_alipay_dcdcdc );
        wx_logo_status.setImageResource(wxBound ? R.drawable.public_ic_wxpay : R.drawable.public_ic_wxpay_dcdcdc );
    }
    @Override
    public int getTitleRes() {
        return R.string.public_payment_received_set;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Runs after binding, so the ImageView fields are set. With every flag at its initial
        // false, all three icons show greyed.
        refreshStatusIcons();
    }


    @OnClick({R.id.payment_set_bank,R.id.payment_set_ali,R.id.payment_set_wx})
    void doBind(View v){
        String goal = "";
        switch (v.getId()){
            case R.id.payment_set_bank:
                goal = "/app/UserSetBankCardActivity";
                break;
            case R.id.payment_set_ali:
                goal = "/app/UserSetAliActivity";
                break;
            case R.id.payment_set_wx:
                goal = "/app/UserSetWxActivity";
                break;
            // Returning here keeps an id outside the three bound rows from navigating with an
            // empty path.
            default:
                return;
        }
        // Hands the chosen path to RouterUtils with this activity as context. For example, a tap
        // on payment_set_ali passes "/app/UserSetAliActivity".
        RouterUtils.navigation(this,goal);
    }
}
