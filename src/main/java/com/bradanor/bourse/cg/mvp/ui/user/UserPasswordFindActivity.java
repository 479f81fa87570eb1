/*
 * Runs a password-recovery form. Five text fields share this activity as their TextWatcher, and
 * after each edit the commit button is enabled and restyled only when all five hold non-blank
 * text. initData starts the button disabled and attaches the watcher, so it must run after the
 * views are bound. Clicks on the validate-code text, the eye icon and the commit button all reach
 * doSomething. Only the commit case does work: it runs validateInput, which checks the fields in
 * form order and passes a message to showMessage when one is blank.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.mvp.contract.DealContract;
import com.bradanor.bourse.cg.mvp.contract.SocketContract;
import com.bradanor.bourse.cg.mvp.contract.UserContract;
import com.bradanor.bourse.cg.mvp.presenter.UserPresenter;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.base.SocketBean;

/**
 * Registers this screen with ARouter under this path string, so other screens can open it by path
 * rather than by class.
 */
@Route(path = "/app/UserPasswordFindActivity")
public class UserPasswordFindActivity extends BaseActivity<UserPresenter> implements TextWatcher, DealContract.View, SocketContract.View, UserContract.View {
    @BindView(R.id.password_find_input_account)
    EditText et_password_find_input_account;

    @BindView(R.id.password_find_input_photo_code)
    EditText et_password_find_input_photo_code;

    @BindView(R.id.password_find_input_validate_code)
    EditText et_password_find_input_validate_code;

    @BindView(R.id.txt_validate_code)
    TextView txt_validate_code;

    @BindView(R.id.password_find_input_password)
    EditText et_password_find_input_password;

    @BindView(R.id.password_find_input_password_again)
    EditText et_password_find_input_password_again;

    /**
     * Declared as a plain View, so updateCommitButton relies only on setEnabled and
     * setBackgroundResource, which any view supports.
     */
    @BindView(R.id.password_find_commit)
    View btn_ok;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The returned layout must contain every id named in the bindings and in the click list,
        // because each of those views is looked up as required.
        return R.layout.activity_user_password_find;
    }

    @Override
    public int getTitleRes() {
        return R.string.public_find_password;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    public void showMessage(@NonNull String message) {

    }

    /**
     * Keeps the enabled state and the background in step: the theme oval when the button can be
     * pressed, the grey oval otherwise.
     */
    protected void updateCommitButton(boolean canPress) {
        btn_ok.setEnabled(canPress);
        if(canPress){
            btn_ok.setBackgroundResource(R.drawable.public_shape_oval_login_theme);
        }else {
            btn_ok.setBackgroundResource(R.drawable.public_shape_oval_dcdcdc);
        }
    }

    /**
     * Each field is trimmed first, so text made only of spaces counts as empty. For example, an
     * account of "  " trims to "" and the result is false even when the other four fields are
     * filled.
     */
    protected boolean isInputComplete() {
        String account = et_password_find_input_account.getText().toString().trim();
        String photo_code = et_password_find_input_photo_code.getText().toString().trim();
        String validate_code = et_password_find_input_validate_code.getText().toString().trim();
        String password = et_password_find_input_password.getText().toString().trim();
        String password_again = et_password_find_input_password_again.getText().toString().trim();
        return !TextUtils.isEmpty(account)&&!TextUtils.isEmpty(photo_code)&&!TextUtils.isEmpty(validate_code)
                &&!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(password_again);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Rechecks all five fields on every edit to any of them, because the Editable passed here
        // does not tell which field changed.
        updateCommitButton(isInputComplete());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Lets ImmersionBar pad the toolbar for the status bar and adjust the layout when the soft
        // keyboard opens.
        ImmersionBar.with(this).titleBar(R.id.public_toolbar)
                .keyboardEnable(true)
                .init();
        // Starts disabled because the fields are empty at launch and no watcher callback has fired
        // yet.
        updateCommitButton(false);
        // All five fields share this one watcher. A field missing from this list would not update
        // the button when edited.
        et_password_find_input_account.addTextChangedListener(this);
        et_password_find_input_photo_code.addTextChangedListener(this);
        et_password_find_input_validate_code.addTextChangedListener(this);
        et_password_find_input_password.addTextChangedListener(this);
        et_password_find_input_password_again.addTextChangedListener(this);

    }


    @Override
    public void onSocketReceived(SocketBean mSocketBean) {

    }

    /**
     * Binds three ids to one handler. icon_eye has no field in this class, so it exists here only
     * as a click target.
     */
    @OnClick({R.id.txt_validate_code,R.id.icon_eye,R.id.password_find_commit})
    void doSomething(View v){
        switch (v.getId()){
            case R.id.txt_validate_code:

                break;
            case R.id.icon_eye:

                break;
            case R.id.password_find_commit:
                validateInput();
                break;
        }
    }

    /**
     * Stops at the first blank field in the order account, photo code, validate code, password.
     * When all four hold text it returns before showMessage is reached.
     */
    private void validateInput(){
        String msg = "";

        if(et_password_find_input_account.getText().toString().trim().equals("")){
            msg = getResources().getString(R.string.public_toast_input_phone_email);
        }else if(et_password_find_input_photo_code.getText().toString().trim().equals("")){

        }else if(et_password_find_input_validate_code.getText().toString().trim().equals("")){
            msg = getResources().getString(R.string.public_toast_input_validate_code);
        }else if(et_password_find_input_password.getText().toString().trim().equals("")){
            msg = getResources().getString(R.string.public_toast_input_password);
        }else {
            return;
        }
        showMessage(msg);
    }
}
