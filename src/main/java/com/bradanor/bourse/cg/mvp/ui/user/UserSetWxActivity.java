/*
 * Runs a form with nickname, id and validation code fields, a QR code image and label that launch
 * a photo picker, and a commit button. The activity itself is the one TextWatcher on the three
 * fields. Each edit recolours the commit button from the combined trimmed state of all three. The
 * activity is also the picker's AlbumResultListener.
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

@Route(path = "/app/UserSetWxActivity")
public class UserSetWxActivity extends BaseActivity implements TextWatcher, AlbumResultListener {
    @BindView(R.id.wx_nick_name_edit)
    EditText wx_nick_name_edit;
    @BindView(R.id.wx_id_edit)
    EditText wx_id_edit;
    @BindView(R.id.wx_validate_code_edit)
    EditText wx_validate_code_edit;
    @BindView(R.id.wx_qr_code_img)
    ImageView wx_qr_code_img;
    @BindView(R.id.wx_qr_code_txt)
    TextView wx_qr_code_txt;
    @BindView(R.id.wx_set_commit)
    Button wx_set_commit;
    @BindView(R.id.wx_validate_code)
    TextView wx_validate_code;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout that must hold every id bound in this class, or binding throws.
        return R.layout.activity_user_set_wx;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // One watcher serves all three fields, so afterTextChanged rereads every field rather than
        // using its argument.
        wx_nick_name_edit.addTextChangedListener(this);
        wx_id_edit.addTextChangedListener(this);
        wx_validate_code_edit.addTextChangedListener(this);
    }

    @OnClick({R.id.wx_qr_code_img, R.id.wx_qr_code_txt, R.id.wx_set_commit, R.id.wx_validate_code})
    void doSomething(View view) {
        switch (view.getId()) {
            // The image and the label share one branch, so either starts the picker.
            case R.id.wx_qr_code_img:
            case R.id.wx_qr_code_txt:
                PhotoUtils.Builder photoUtils = new PhotoUtils.Builder(this);
                // The listener is attached before start() so the picker can report to this
                // activity's onAlbumResult or onAlbumCancel.
                photoUtils.setListener(this);
                photoUtils.start();
                break;
            case R.id.wx_set_commit:
                break;
            case R.id.wx_validate_code:
                break;

        }
    }

    @Override
    public int getTitleRes() {
        return R.string.public_payment_received_wx;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed values decide the colour: nickname "abc", id "wx_1" and an empty code keep the
        // grey background until the code is entered.
        String nickNameStr = wx_nick_name_edit.getText().toString().trim();
        String idStr = wx_id_edit.getText().toString().trim();
        String validateCodeStr = wx_validate_code_edit.getText().toString().trim();

        if (TextUtils.isEmpty(nickNameStr) || TextUtils.isEmpty(idStr) || TextUtils.isEmpty(validateCodeStr)) {
            wx_set_commit.setBackgroundResource(R.drawable.public_shape_oval_dcdcdc);
        } else {
            wx_set_commit.setBackgroundResource(R.drawable.public_shape_oval_login_theme);
        }
        // Clickability is true after either branch; only the background shows whether all three
        // fields are filled.
        wx_set_commit.setClickable(true);
    }

    @Override
    public void onAlbumCancel(String result) {

    }

    @Override
    public void onAlbumResult(ArrayList<AlbumFile> result) {

    }
}
