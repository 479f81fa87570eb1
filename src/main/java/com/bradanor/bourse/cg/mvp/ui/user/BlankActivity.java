/*
 * Routable activity on the path "/app/" whose four base-class hooks do nothing: initView returns 0
 * as the layout, getTitleRes returns 0 as the title, and neither the component setup nor the data
 * setup does any work.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import me.jessyan.armscomponent.commonsdk.base.BaseActivity;

@Route(path = "/app/")
public class BlankActivity extends BaseActivity
{
    @Override
    public int initView(@Nullable Bundle savedInstanceState)
    {
        return 0;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent)
    {

    }

    @Override
    public int getTitleRes()
    {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {

    }
}
