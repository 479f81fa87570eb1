/*
 * Shows the user's bound phone number and the account creation date, both read from SharedPrefs,
 * and lets the user go on to change the phone. The OK button routes to the phone authentication
 * screen and finishes this one, so going back skips it.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.utils.SortIconHelper;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.DateUtils;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

@Route(path = "/app/SafetyPhoneOkayActivity")
public class SafetyPhoneOkayActivity extends BaseActivity {

    TextView phoneView, createDateView;
    TextView okButton;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_safety_phone_okay;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        phoneView = findViewById(R.id.act_safety_phone_okay_tv1);
        createDateView = findViewById(R.id.act_safety_phone_okay_tv2);

        okButton = findViewById(R.id.act_safety_phone_okay_btn);

        SharedPrefs prefs = SharedPrefs.getInstance(this);
        String phone = prefs.getString("sp_user_phone", "");
        // 手机号 means "phone number". An empty stored value leaves just the label.
        phoneView.setText("手机号: "+(phone));

        // 0 is both the default and the "not stored" marker. A stored value above zero is
        // formatted; anything else shows the current date instead.
        long createDate = prefs.getLong("sp_user_create_date", 0L);
        if(createDate > 0){
            String strDate = SortIconHelper.formatDate(createDate, DateUtils.DATE_FORMAT);
            createDateView.setText(""+strDate);
        }else {
            createDateView.setText(DateUtils.formatNow(DateUtils.DATE_FORMAT));
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.navigation(SafetyPhoneOkayActivity.this, "/app/UserAutenticationPhoneActivity");
                // finish() after navigating removes this screen from the back stack.
                finish();
            }
        });
    }

    @Override
    public int getTitleRes() {
        return 0;
    }
}
