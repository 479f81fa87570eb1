/*
 * A security settings screen that lists the login password, phone and email with their set or
 * bound status. setData reads the state flags, the phone and the email from SharedPrefs. It then
 * paints the status labels, a masked phone number and the email. It runs in onResume, so the page
 * refreshes whenever the user returns from a screen its items open. The email item routes onward
 * only when pwdSet from the latest setData is true; otherwise it shows a toast.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.utils.ResUtils;
import com.bradanor.bourse.cg.app.utils.ToastUtils;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

@Route(path = "/app/SafetySettingActivity")
public class SafetySettingActivity extends BaseActivity {

    View pwdItem,phoneItem,emailItem;
    TextView pwdStatusView,phoneStatusView,emailStatusView;
    TextView phoneText,emailText;


    /**
     * Cached by setData from sp_user_pwd_state. The email click handler reads it, so its value is
     * as of the last onResume.
     */
    private boolean pwdSet = false;
    private boolean phoneBind = false;
    private boolean emailBind = false;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_safety_setting;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    private void setData(){

        SharedPrefs prefs = SharedPrefs.getInstance(this);
        // Each state is an int, where any nonzero value means set or bound. Missing keys default
        // to 0, which means not set.
        int setPwd = prefs.getInt("sp_user_pwd_state", 0);
        int setPhone = prefs.getInt("sp_user_phone_state", 0);
        String phone = prefs.getString("sp_user_phone", "");
        int setEmail = prefs.getInt("sp_user_email_state", 0);
        String email = prefs.getString("sp_user_email", "");

        pwdSet = (setPwd!=0);
        phoneBind = (setPhone!=0);
        emailBind = (setEmail!=0);

        showSetState(pwdStatusView,pwdSet);
        showBindState(phoneStatusView,phoneBind);
        showBindState(emailStatusView,emailBind);

        if(!TextUtils.isEmpty(phone)){
            // 134****1234
            int len = phone.length();
            // Only values longer than 6 characters are masked and shown; an empty or shorter value
            // leaves phoneText as it was. Indices 3 to 6 become '*', so "1234567" gives "123****".
            if(len > 6){
                StringBuilder sb = new StringBuilder();
                for(int i = 0 ; i < phone.length() ;i++){
                    char c = phone.charAt(i);
                    if(i >= 3 && i <= 6){
                        c = '*';
                    }
                    sb.append(c);
                }
                phoneText.setText(sb.toString());
            }
        }

        // The email line is hidden unless the bound flag is set, whatever string is stored.
        if(emailBind){
            emailText.setVisibility(View.VISIBLE);
            emailText.setText(""+email);
        }else {
            emailText.setVisibility(View.GONE);
        }

    }

    /**
     * Paints the password status: 已设置 ("set") in the theme color, or 未设置 ("not set") in grey.
     */
    private void showSetState(TextView tv, boolean set){
        String status = "";
        if(set){
            tv.setTextColor(ResUtils.getColor(R.color.public_app_theme_color));
            status = "已设置";
        }else {
            tv.setTextColor(ResUtils.getColor(R.color.public_color_B8B6B6));
            status = "未设置";
        }
        tv.setText(status);
    }

    /**
     * Same as showSetState but for bindings: 已绑定 ("bound") or 未绑定 ("not bound").
     */
    private void showBindState(TextView tv, boolean bind){
        String status = "";
        if(bind){
            tv.setTextColor(ResUtils.getColor(R.color.public_app_theme_color));
            status = "已绑定";
        }else {
            tv.setTextColor(ResUtils.getColor(R.color.public_color_B8B6B6));
            status = "未绑定";
        }
        tv.setText(status);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        pwdItem = findViewById(R.id.act_safety_setting_item_pwd);
        phoneItem = findViewById(R.id.act_safety_setting_item_phone);
        emailItem = findViewById(R.id.act_safety_setting_item_email);

        pwdStatusView = findViewById(R.id.act_safety_setting_tv_pwd_status);
        phoneStatusView = findViewById(R.id.act_safety_setting_tv_phone_status);
        emailStatusView = findViewById(R.id.act_safety_setting_tv_email_status);

        phoneText = findViewById(R.id.act_safety_setting_tv_phone);
        emailText = findViewById(R.id.act_safety_setting_tv_email);

        pwdItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.navigation(SafetySettingActivity.this, "/app/UserAutenticationLoginPassActivity");
            }
        });

        phoneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.navigation(SafetySettingActivity.this, "/app/SafetyPhoneOkayActivity");
            }
        });

        emailItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Email binding requires a password first. The toast says "please set the security
                // password first".
                if(pwdSet){
                    RouterUtils.navigation(SafetySettingActivity.this, "/app/UserAutenticationEmailActivity");
                }else {
                    ToastUtils.show("请先设置安全密码");
                }
            }
        });

    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    protected void onResume() {
        // setData runs here rather than once in initData, so states changed on the sub-screens
        // show when the user returns. It relies on the views that initData looked up.
        super.onResume();
        setData();
    }
}
