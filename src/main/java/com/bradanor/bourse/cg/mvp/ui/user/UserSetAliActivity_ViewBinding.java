/*
 * Binds the seven view fields of UserSetAliActivity from a source hierarchy and sends clicks on
 * four of them to doSomething. The three EditText fields are looked up and cast in one step. The
 * QR image, QR label, commit button and validation code view also get a debouncing click listener
 * and are kept here so that unbind can detach it. unbind nulls every activity field, then removes
 * and forgets the four listeners, and throws if the bindings were already cleared.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserSetAliActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks this binding as cleared.
     */
    private UserSetAliActivity target;

    /**
     * Only views that carry a click listener are held here; the EditTexts need no cleanup beyond
     * nulling the activity field.
     */
    private View qrCodeImgView;
    private View qrCodeTxtView;
    private View setCommitView;
    private View validateCodeView;

    @UiThread
    public UserSetAliActivity_ViewBinding(final UserSetAliActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType combines lookup and cast, and throws if the id is missing or the
        // view is not an EditText.
        target.ali_user_name_edit = Utils.findRequiredViewAsType(source, R.id.ali_user_name_edit, "field 'ali_user_name_edit'", EditText.class);
        target.ali_account_edit = Utils.findRequiredViewAsType(source, R.id.ali_account_edit, "field 'ali_account_edit'", EditText.class);
        target.ali_validate_code_edit = Utils.findRequiredViewAsType(source, R.id.ali_validate_code_edit, "field 'ali_validate_code_edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ali_qr_code_img, "field 'ali_qr_code_img' and method 'doSomething'");
        target.ali_qr_code_img = Utils.castView(view, R.id.ali_qr_code_img, "field 'ali_qr_code_img'", ImageView.class);
        qrCodeImgView = view;
        // Every listener delegates to the same doSomething, which tells the four views apart by
        // v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSomething(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ali_qr_code_txt, "field 'ali_qr_code_txt' and method 'doSomething'");
        target.ali_qr_code_txt = Utils.castView(view, R.id.ali_qr_code_txt, "field 'ali_qr_code_txt'", TextView.class);
        qrCodeTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSomething(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ali_set_commit, "field 'ali_set_commit' and method 'doSomething'");
        target.ali_set_commit = Utils.castView(view, R.id.ali_set_commit, "field 'ali_set_commit'", Button.class);
        setCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSomething(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ali_validate_code, "field 'ali_validate_code' and method 'doSomething'");
        target.ali_validate_code = Utils.castView(view, R.id.ali_validate_code, "field 'ali_validate_code'", TextView.class);
        validateCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSomething(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled first, so any later unbind call
        // fails fast with IllegalStateException.
        UserSetAliActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ali_user_name_edit = null;
        target.ali_account_edit = null;
        target.ali_validate_code_edit = null;
        target.ali_qr_code_img = null;
        target.ali_qr_code_txt = null;
        target.ali_set_commit = null;
        target.ali_validate_code = null;

        // Each listener is removed before its reference is dropped, so the view stops holding the
        // activity through the anonymous class.
        qrCodeImgView.setOnClickListener(null);
        qrCodeImgView = null;
        qrCodeTxtView.setOnClickListener(null);
        qrCodeTxtView = null;
        setCommitView.setOnClickListener(null);
        setCommitView = null;
        validateCodeView.setOnClickListener(null);
        validateCodeView = null;
    }
}
