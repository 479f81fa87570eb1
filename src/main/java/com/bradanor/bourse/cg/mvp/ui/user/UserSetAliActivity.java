/*
 * Runs a form with user name, account and validation code fields, a QR code image and label that
 * open a photo picker, and a commit button. The activity itself is the single TextWatcher on all
 * three edit fields. On each edit it recomputes the commit button's background from their combined
 * state. It is also the AlbumResultListener for the picker it launches.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.callback.AlbumResultListener;
import me.jessyan.armscomponent.commonsdk.utils.PhotoUtils;

@Route(path = "/app/UserSetAliActivity")
public class UserSetAliActivity extends BaseActivity implements TextWatcher, AlbumResultListener {
    @BindView(R.id.ali_user_name_edit)
    EditText ali_user_name_edit;
    @BindView(R.id.ali_account_edit)
    EditText ali_account_edit;
    @BindView(R.id.ali_validate_code_edit)
    EditText ali_validate_code_edit;
    @BindView(R.id.ali_qr_code_img)
    ImageView ali_qr_code_img;
    @BindView(R.id.ali_qr_code_txt)
    TextView ali_qr_code_txt;
    @BindView(R.id.ali_set_commit)
    Button ali_set_commit;
    @BindView(R.id.ali_validate_code)
    TextView ali_validate_code;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout that must contain all seven bound ids; a missing one makes binding throw.
        return R.layout.activity_user_set_ali;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The same watcher instance serves all three fields, so afterTextChanged ignores its
        // argument and rereads every field.
        ali_user_name_edit.addTextChangedListener(this);
        ali_account_edit.addTextChangedListener(this);
        ali_validate_code_edit.addTextChangedListener(this);
    }

    @OnClick({R.id.ali_qr_code_img, R.id.ali_qr_code_txt, R.id.ali_set_commit, R.id.ali_validate_code})
    void doSomething(View view) {
        switch (view.getId()) {
            case R.id.ali_validate_code:
                break;

            // The QR image and its text label fall through to one branch, so tapping either
            // launches the picker.
            case R.id.ali_qr_code_img:
            case R.id.ali_qr_code_txt:
                PhotoUtils.Builder photoUtils = new PhotoUtils.Builder(this);
                // The listener is attached before start() so the picker can report its outcome to
                // this activity's onAlbumResult or onAlbumCancel.
                photoUtils.setListener(this);
                photoUtils.start();
                break;
            case R.id.ali_set_commit:
                break;
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.public_payment_received_ali;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Values are trimmed before the check, so a field holding only spaces counts as empty:
        // e.g. name "Li", account " " and code "1234" give the grey dcdcdc background.
        String userNameStr = ali_user_name_edit.getText().toString().trim();
        String accountStr = ali_account_edit.getText().toString().trim();
        String validateCodeStr = ali_validate_code_edit.getText().toString().trim();

        if (TextUtils.isEmpty(userNameStr) || TextUtils.isEmpty(accountStr) || TextUtils.isEmpty(validateCodeStr)) {
            ali_set_commit.setBackgroundResource(R.drawable.public_shape_oval_dcdcdc);
        } else {
            ali_set_commit.setBackgroundResource(R.drawable.public_shape_oval_login_theme);
        }
        // Clickability is set to true after either branch, so only the background shows whether
        // all three fields are filled.
        ali_set_commit.setClickable(true);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onAlbumCancel(String result) {

    }

    @Override
    public void onAlbumResult(ArrayList<AlbumFile> result) {
        // A picker result also sets the commit button clickable; the returned file list is not
        // read here.
        ali_set_commit.setClickable(true);
    }
}
