/*
 * Shows the order payment screen and routes taps on three buttons through one handler, doOrerPay,
 * which switches on the id of the tapped view. Of the three ids, only upload_credentials leads
 * anywhere: it opens the credential upload screen by router path.
 */
package com.bradanor.bourse.cg.mvp.ui.c2c;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

@Route(path = "/app/C2COrderPayActivity")
public class C2COrderPayActivity extends BaseActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_c2c_order_pay;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @OnClick({R.id.ali_qr, R.id.wx_qr, R.id.upload_credentials})
    void doOrerPay(View view) {
        // One method serves all three buttons, so the view id is the only way to tell them apart.
        // Any id other than these three falls to default and does nothing.
        switch (view.getId()) {
            case R.id.ali_qr:
                break;
            case R.id.wx_qr:
                break;
            case R.id.upload_credentials:
                RouterUtils.navigation(this, "/app/UserUploadCredentialsActivity");
                break;
            default:
                break;
        }
    }
    @Override
    public int getTitleRes() {
        return R.string.public_order_payment;
    }
}
