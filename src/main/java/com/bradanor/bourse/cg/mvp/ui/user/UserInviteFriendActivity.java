/*
 * Invite-friend screen whose three bound views all route clicks to invite. initData gives the menu
 * text view a record icon, and tapping it opens the invite record screen through RouterUtils.
 * Views and clicks are wired by UserInviteFriendActivity_ViewBinding.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

@Route(path = "/app/UserInviteFriendActivity")
public class UserInviteFriendActivity extends BaseActivity {

    @BindView(R.id.public_menu_text2)
    TextView public_menu_text2;
    @BindView(R.id.copy_qr_code)
    Button copy_qr_code;
    @BindView(R.id.share_qr_code)
    Button share_qr_code;

    @Override
    public int getTitleRes() {
        return R.string.public_invite_friend;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets the record drawable as the menu view's background, which serves as the entry to the
        // record screen.
        public_menu_text2.setBackgroundResource(R.drawable.public_ic_record);
    }

    @OnClick({R.id.public_menu_text2, R.id.copy_qr_code, R.id.share_qr_code})
    void invite(View view) {
        switch (view.getId()) {
            case R.id.public_menu_text2:
                // ARouter resolves this path string, so it must match the @Route path declared on
                // the target activity.
                RouterUtils.navigation(this, "/app/UserInviteFriendRecordActivity");
                break;
            case R.id.copy_qr_code:
                break;
            case R.id.share_qr_code:
                break;
        }
    }
}
