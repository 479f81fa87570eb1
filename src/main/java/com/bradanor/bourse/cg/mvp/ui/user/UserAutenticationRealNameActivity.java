/*
 * Real-name authentication screen that supplies only its title string and layout; initData and
 * setupActivityComponent are empty, so the inflated layout gets no data or listeners here.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;

@Route(path = "/app/UserAutenticationRealNameActivity")
public class UserAutenticationRealNameActivity extends BaseActivity{


    @Override
    public int getTitleRes() {
        return R.string.public_auth_real_name;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_auth_real_name;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
