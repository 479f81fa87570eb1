/*
 * Shows the account security screen, registered under an ARouter path, whose six entries all share
 * one click handler. Butter Knife binds the six TextViews. A click on any of them is mapped by
 * view id to another route path, which is passed to RouterUtils.navigation together with this
 * activity. A click from any other id returns without navigating.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

/**
 * Routing path for this screen; it must match the string used wherever navigation to it is
 * requested.
 */
@Route(path = "/app/UserSecurityActivity")
public class UserSecurityActivity extends BaseActivity {
    @BindView(R.id.auth_real_name)
    TextView auth_real_name;
    @BindView(R.id.auth_google)
    TextView auth_google;
    @BindView(R.id.auth_phone)
    TextView auth_phone;
    @BindView(R.id.auth_email)
    TextView auth_email;
    @BindView(R.id.auth_pass_deal)
    TextView auth_pass_deal;
    @BindView(R.id.auth_pass_login)
    TextView auth_pass_login;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Hands the base class the layout to use; every id bound in this class must exist in it,
        // or binding throws.
        return R.layout.activity_security;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public int getTitleRes() {
        return R.string.public_security;
    }

    @OnClick({R.id.auth_pass_deal, R.id.auth_pass_login, R.id.auth_real_name, R.id.auth_email, R.id.auth_phone, R.id.auth_google})
    void authAccount(View view){
        String toNextUrl;
        switch (view.getId()){
            // 实名认证
            case R.id.auth_real_name:
                toNextUrl = "/app/UserAutenticationRealNameActivity";
                break;
            // google验证
            case R.id.auth_google:
                toNextUrl = "/app/UserAutenticationGoogleActivity";
                break;
            // 手机验证
            case R.id.auth_phone:
                toNextUrl = "/app/UserAutenticationPhoneActivity";
                break;
            // 邮件验证
            case R.id.auth_email:
                toNextUrl = "/app/UserAutenticationEmailActivity";
                break;
            // 交易密码
            case R.id.auth_pass_deal:
                toNextUrl = "/app/UserAutenticationDealPassActivity";
                break;
            // 登录密码
            case R.id.auth_pass_login:
                toNextUrl = "/app/UserAutenticationLoginPassActivity";
                break;

            default:
                return;
        }
        RouterUtils.navigation(this, toNextUrl);
    }
}
