/*
 * A screen for changing the bound email. initData shows the stored email from SharedPrefs under
 * sp_user_email, looks up the code and new-email inputs and the two send-code views, and hooks up
 * the save button. Pressing save shows a success toast and closes the screen.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.utils.ToastUtils;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;

@Route(path = "/app/SafetyEmailUpdateActivity")
public class SafetyEmailUpdateActivity extends BaseActivity {

    TextView emailView, sendCode1View,sendCode2View;
    EditText code1Input,emailInput,code2Input;

    Button saveButton;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_safety_email_update;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        emailView = findViewById(R.id.act_update_email_tv_email);
        SharedPrefs prefs = SharedPrefs.getInstance(this);
        String email = prefs.getString("sp_user_email", "");
        // With the empty-string default, a missing stored email shows as a blank field.
        emailView.setText(""+email);

        code1Input = findViewById(R.id.act_update_email_et_code1);
        emailInput = findViewById(R.id.act_update_email_et_email);
        code2Input = findViewById(R.id.act_update_email_et_code2);

        sendCode1View = findViewById(R.id.act_update_email_btn_send1);
        sendCode2View = findViewById(R.id.act_update_email_btn_send2);

        saveButton = findViewById(R.id.act_update_email_btn_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 修改成功! reads "changed successfully". finish() returns the user to the screen that
                // opened this one.
                ToastUtils.show("修改成功!");
                finish();
            }
        });

    }

    @Override
    public int getTitleRes() {
        return 0;
    }
}
