/*
 * An about screen that appends the app's version name from DeviceUtils to the
 * public_current_version string and shows the result in act_about_tv1, under the public_about_app
 * title.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.DeviceUtils;

@Route(path = "/app/UserAboutAppActivity")
public class UserAboutAppActivity extends BaseActivity {

    TextView versionView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about_app;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        versionView = findViewById(R.id.act_about_tv1);
        // This is plain concatenation with no separator, so any spacing must come from the string
        // resource.
        versionView.setText(getString(R.string.public_current_version)+ DeviceUtils.getVersionName(this));
    }

    @Override
    public int getTitleRes() {
        return R.string.public_about_app;
    }
}
