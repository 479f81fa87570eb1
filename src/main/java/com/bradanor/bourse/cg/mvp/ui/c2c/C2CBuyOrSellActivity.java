/*
 * Shows the screen whose layout and title come from initView and getTitleRes, and sends a tap on
 * the buy button to the order payment screen by router path. The BaseActivity host calls these
 * hooks, and the companion binding class wires the buy field and its click handler.
 */
package com.bradanor.bourse.cg.mvp.ui.c2c;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

@Route(path = "/app/C2CBuyOrSellActivity")
public class C2CBuyOrSellActivity extends BaseActivity {
    @BindView(R.id.buy)
    Button buy;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_c2c_buy_or_sell;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @OnClick(R.id.buy)
    void Buy(){
        // The path string must match the Route annotation on C2COrderPayActivity, or navigation
        // has no destination to resolve.
        RouterUtils.navigation(this,"/app/C2COrderPayActivity");
    }

    @Override
    public int getTitleRes(){
        return R.string.public_order_buy;
    }
}
