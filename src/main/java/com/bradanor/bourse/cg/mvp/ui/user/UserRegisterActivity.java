/*
 * Runs the registration form, which switches between a phone-number mode and an email mode that
 * share one set of five input fields. Each mode keeps its own five saved strings, and
 * switchAccountMode swaps the field contents through those buffers, so input typed in one mode
 * returns when the user switches back. Every text change in the five fields re-runs
 * isInputComplete and enables the register button only when all five are filled. onReigister
 * dispatches clicks on the mode radios, the login link and the agree control. Dependencies are
 * injected by the Dagger component built in setupActivityComponent.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.di.component.DaggerCourtComponent;
import com.bradanor.bourse.cg.di.module.ApiModule;
import com.bradanor.bourse.cg.di.module.DataModule;
import com.bradanor.bourse.cg.di.module.FragmentModule;
import com.bradanor.bourse.cg.mvp.contract.DealContract;
import com.bradanor.bourse.cg.mvp.contract.SocketContract;
import com.bradanor.bourse.cg.mvp.contract.UserContract;
import com.bradanor.bourse.cg.mvp.presenter.DealPresenter;
import com.bradanor.bourse.cg.mvp.presenter.UserPresenter;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.base.SocketBean;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

/**
 * 用户注册 手机号注册， 邮箱注册
 */
@Route(path = "/app/UserRegisterActivity")
public class UserRegisterActivity extends BaseActivity<UserPresenter> implements TextWatcher,
        DealContract.View,
        SocketContract.View,
        UserContract.View {
    /**
     * Assigned by the inject call in setupActivityComponent; initData calls it, so injection must
     * have happened before initData runs.
     */
    @Inject
    DealPresenter dealPresenter;

    @BindView(R.id.register_protocol_ll)
    LinearLayout register_protocol_ll;
    /**
     * Held as a plain View because only its visibility changes; it is shown when the agreement
     * panel is dismissed.
     */
    @BindView(R.id.register_input_data)
    View register_input_ll;

    @BindView(R.id.public_menu_text2)
    TextView public_menu_text2;

    @BindView(R.id.phone)
    RadioButton phone;
    @BindView(R.id.email)
    RadioButton email;

    @BindView(R.id.country_code)
    TextView country_code;
    @BindView(R.id.country_flag)
    ImageView country_flag;
    @BindView(R.id.icon_email)
    ImageView icon_email;

    @BindView(R.id.procotol)
    CheckBox procotol;

    @BindView(R.id.txt_validate_code)
    TextView txt_validate_code;
    @BindView(R.id.register_notice)
    TextView register_notice;

    @BindView(R.id.register_input_acccount)
    EditText et_register_input_account;
    @BindView(R.id.register_input_validate_code)
    EditText et_register_input_validate_code;
    @BindView(R.id.register_input_password)
    EditText et_register_input_password;
    @BindView(R.id.register_input_password_again)
    EditText et_register_input_password_again;
    @BindView(R.id.register_input_invite)
    EditText et_register_input_invite;




    @BindView(R.id.register)
    View btn_register;

    /**
     * True while the five fields hold phone-mode input; the buffers of the other mode hold
     * whatever was typed there before the last switch.
     */
    private boolean isPhoneMode = true;

    /**
     * Phone-mode buffers: written when leaving phone mode and copied back into the fields when
     * returning; they start empty, so the first return to a mode restores blank fields.
     */
    private String phoneAccount = "";
    private String phoneValidateCode = "";
    private String phonePassword = "";
    private String phonePasswordAgain = "";
    private String phoneInvite = "";
    /**
     * Email-mode buffers, used the same way as the phone ones but for the email side of the
     * switch.
     */
    private String emailAccount = "";
    private String emailValidateCode = "";
    private String emailPassword = "";
    private String emailPasswordAgain = "";
    private String emailInvite = "";


    /**
     * Enabled state and background are changed together so the button's look always matches
     * whether it accepts clicks.
     */
    protected void setRegisterButtonEnabled(boolean isEnabled) {
        btn_register.setEnabled(isEnabled);
        if(isEnabled){
            btn_register.setBackgroundResource(R.drawable.public_shape_oval_login_theme);
        } else {
            btn_register.setBackgroundResource(R.drawable.public_shape_oval_dcdcdc);
        }
    }

    /**
     * Reads the five fields on screen, not the buffers, so the answer reflects only the mode
     * currently shown.
     */
    protected boolean isInputComplete() {
        String accountStr = et_register_input_account.getText().toString().trim();
        String validateCodeStr = et_register_input_validate_code.getText().toString().trim();
        String passwordStr = et_register_input_password.getText().toString().trim();
        String passwordAgainStr = et_register_input_password_again.getText().toString().trim();
        String inviteStr = et_register_input_invite.getText().toString().trim();

        // Values are trimmed first, so whitespace counts as empty: account "abc", code "1234",
        // both passwords "pw" and invite "  " give false because the invite trims to "". The
        // invite code is required like the other four.
        boolean bHasValue = !TextUtils.isEmpty(accountStr) &&
                !TextUtils.isEmpty(validateCodeStr) &&
                !TextUtils.isEmpty(passwordStr) &&
                !TextUtils.isEmpty(passwordAgainStr) &&
                !TextUtils.isEmpty(inviteStr);

        return bHasValue;
    }

    /**
     * Writes "" when the buffer is null or empty, otherwise the buffer's text.
     */
    private void setTextOrEmpty(EditText textView, String text){
        if(TextUtils.isEmpty(text)){
            textView.setText("");
        }else{
            textView.setText(text);
        }
    }

    /**
     * Order matters: the on-screen values are saved into the outgoing mode's buffers before the
     * incoming buffers overwrite the fields. Choosing the mode already on screen changes nothing.
     */
    private void switchAccountMode(boolean isPhone){
        if (this.isPhoneMode == isPhone) return;
        this.isPhoneMode = isPhone;
        if(this.isPhoneMode){
            //当由邮箱模式切换到手机号模式的时候
            this.emailAccount = getTextValue(et_register_input_account);
            this.emailValidateCode = getTextValue(et_register_input_validate_code);
            this.emailPassword = getTextValue(et_register_input_password);
            this.emailPasswordAgain = getTextValue(et_register_input_password_again);
            this.emailInvite = getTextValue(et_register_input_invite);

            // Each setText fires afterTextChanged, so the register button is re-evaluated for the
            // restored input without an explicit call here.
            setTextOrEmpty(et_register_input_account, this.phoneAccount);
            setTextOrEmpty(et_register_input_validate_code, this.phoneValidateCode);
            setTextOrEmpty(et_register_input_password, this.phonePassword);
            setTextOrEmpty(et_register_input_password_again, this.phonePasswordAgain);
            setTextOrEmpty(et_register_input_invite, this.phoneInvite);

            // Only the account field's hint depends on the mode; the other four fields keep their
            // hints.
            et_register_input_account.setHint(getResources().getText(R.string.public_hint_phone));

        } else {
            //邮箱模式
            this.phoneAccount = getTextValue(et_register_input_account);
            this.phoneValidateCode = getTextValue(et_register_input_validate_code);
            this.phonePassword = getTextValue(et_register_input_password);
            this.phonePasswordAgain = getTextValue(et_register_input_password_again);
            this.phoneInvite = getTextValue(et_register_input_invite);

            setTextOrEmpty(et_register_input_account, this.emailAccount);
            setTextOrEmpty(et_register_input_validate_code, this.emailValidateCode);
            setTextOrEmpty(et_register_input_password, this.emailPassword);
            setTextOrEmpty(et_register_input_password_again, this.emailPasswordAgain);
            setTextOrEmpty(et_register_input_invite, this.emailInvite);

            et_register_input_account.setHint(getResources().getText(R.string.public_hint_email));
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_register;
    }

    @Override
    public int getTitleRes() {
        return R.string.public_user_register;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Passes this activity to the fragment, data and api modules and injects the @Inject
        // fields, which is what sets dealPresenter.
        DaggerCourtComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(new FragmentModule(this)).dataModule(new DataModule(this)).apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //设置状态栏
        ImmersionBar.with(this)
                .titleBar(R.id.public_toolbar)
                .keyboardEnable(true)
                .init();
        public_menu_text2.setText(getResources().getText(R.string.public_user_login));

        dealPresenter.handleMessage("","");

       // The button starts disabled, and the listeners are only attached below, so its state is
       // first recomputed on the user's first edit.
       setRegisterButtonEnabled(false);

        //给所有EditText设置监听器
        et_register_input_account.addTextChangedListener(this);
        et_register_input_validate_code.addTextChangedListener(this);
        et_register_input_password.addTextChangedListener(this);
        et_register_input_password_again.addTextChangedListener(this);
        et_register_input_invite.addTextChangedListener(this);
    }

    /**
     * 处理控件点击事件
     *
     * @param view 被点击的控件
     *                                             */
    @OnClick({R.id.phone, R.id.email, R.id.public_menu_text2, R.id.register_agreee, R.id.agreement, R.id.account_right_ll, R.id.register})
    void onReigister(View view) {
        // The visibility changes run even when switchAccountMode returns early for the current
        // mode, so the account decorations always follow the tapped radio.
        switch (view.getId()) {
            case R.id.phone:
                switchAccountMode(true);
                // Phone mode shows the country code and flag beside the account field; email mode
                // hides them and shows the email icon.
                icon_email.setVisibility(View.GONE);
                country_code.setVisibility(View.VISIBLE);
                country_flag.setVisibility(View.VISIBLE);
                break;
            case R.id.email:
                switchAccountMode(false);
                icon_email.setVisibility(View.VISIBLE);
                country_code.setVisibility(View.GONE);
                country_flag.setVisibility(View.GONE);
                break;
            case R.id.public_menu_text2: //登录
                RouterUtils.navigation(this, "/app/UserLoginActivity");
                break;
            // Accepting the agreement swaps the protocol panel for the input form; nothing in this
            // class shows the panel again.
            case R.id.register_agreee:
                register_protocol_ll.setVisibility(View.GONE);
                register_input_ll.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
    }


    /**
     * Returns the untrimmed text, so saved buffers keep leading and trailing spaces exactly as
     * typed.
     */
    public String getTextValue(EditText editText) {
        String editTextStr = editText.getText().toString();
        if(editTextStr == null){
            editTextStr = "";
        }
        return editTextStr;
    }

    @Override
    public void onSocketReceived(SocketBean socketBean) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Rechecks all five fields on every edit of any of them, so the button tracks the whole form,
     * not just the field that changed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        boolean bHasValue = isInputComplete();
        setRegisterButtonEnabled(bHasValue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){

    }
}
