/*
 * A coin-choosing screen that supplies only the activity_choose_coin layout and the
 * public_choose_coin title. initData does no setup, so everything shown comes from the layout.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;

/**
 * ARouter opens this activity by this path string, so callers must use the same string.
 */
@Route(path = "/app/ChooseCoinActivity")
public class ChooseCoinActivity extends BaseActivity {
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choose_coin;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getTitleRes() {
        return R.string.public_choose_coin;
    }
}
