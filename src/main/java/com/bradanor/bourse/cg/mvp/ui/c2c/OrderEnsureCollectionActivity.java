/*
 * Displays a screen with a fixed layout and title, and it loads no data and sets up no
 * dependencies. It is reached through the router path declared on the class, which
 * C2COrderHangActivity and OrderFragment open from their ensure_order buttons.
 */
package com.bradanor.bourse.cg.mvp.ui.c2c;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;

@Route(path = "/app/OrderEnsureCollectionActivity")
public class OrderEnsureCollectionActivity extends BaseActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_ensure_collection;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
    @Override
    public int getTitleRes() {
        return R.string.public_order_ensure_collection;
    }

}
