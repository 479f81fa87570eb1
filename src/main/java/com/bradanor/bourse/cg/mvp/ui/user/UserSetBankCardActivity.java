/*
 * Runs a bank card form with five edit fields, a commit button and a send-validation-code view.
 * Each of the five fields reports to this activity as its TextWatcher. Every edit re-evaluates all
 * five fields to pick the commit button's background. Both clickable views route to doSomething,
 * which branches on view id.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;

@Route(path = "/app/UserSetBankCardActivity")
public class UserSetBankCardActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.bank_user_name_edit)
    EditText bank_user_name_edit;
    @BindView(R.id.bank_number_edit)
    EditText bank_number_edit;
    @BindView(R.id.bank_name_edit)
    EditText bank_name_edit;
    @BindView(R.id.bank_branch_name_edit)
    EditText bank_branch_name_edit;
    @BindView(R.id.bank_validate_code_edit)
    EditText bank_validate_code_edit;
    @BindView(R.id.bank_set_commit)
    Button bank_set_commit;
    @BindView(R.id.bank_send_validate_code)
    TextView bank_send_validate_code;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout supplying all seven bound ids; if an id is missing, binding throws.
        return R.layout.activity_user_set_bank_card;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // With all five fields on one watcher, a keystroke in any of them triggers
        // afterTextChanged, whose check covers all five.
        bank_user_name_edit.addTextChangedListener(this);
        bank_number_edit.addTextChangedListener(this);
        bank_name_edit.addTextChangedListener(this);
        bank_branch_name_edit.addTextChangedListener(this);
        bank_validate_code_edit.addTextChangedListener(this);
    }

    @Override
    public int getTitleRes() {
        return R.string.public_payment_received_bank;
    }

    @OnClick({R.id.bank_set_commit, R.id.bank_send_validate_code})
    void doSomething(View view) {
        switch (view.getId()) {
            case R.id.bank_set_commit:
                break;
            case R.id.bank_send_validate_code:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All five fields are reread and trimmed on each change, because the Editable passed in
        // does not say which field changed.
        String userNameStr = bank_user_name_edit.getText().toString().trim();
        String bankNumberStr = bank_number_edit.getText().toString().trim();
        String bankNameStr = bank_name_edit.getText().toString().trim();
        String bankBranchNameStr = bank_branch_name_edit.getText().toString().trim();
        String bankValidateCodeStr = bank_validate_code_edit.getText().toString().trim();

        // One empty trimmed field is enough for the grey dcdcdc background: e.g. four filled
        // fields and a branch name of "   " still give grey. Only five non-empty values give the
        // theme background.
        if (TextUtils.isEmpty(userNameStr) || TextUtils.isEmpty(bankNumberStr) || TextUtils.isEmpty(bankNameStr)
                || TextUtils.isEmpty(bankBranchNameStr) || TextUtils.isEmpty(bankValidateCodeStr)) {
            bank_set_commit.setBackgroundResource(R.drawable.public_shape_oval_dcdcdc);
        } else {
            bank_set_commit.setBackgroundResource(R.drawable.public_shape_oval_login_theme);
        }
        // The button is made clickable in both cases; only its background depends on the check.
        bank_set_commit.setClickable(true);
    }
}
