/*
 * Binds views of UserSetWxActivity from a root view and routes clicks on four of them to the
 * activity's doSomething, which receives the clicked view. The constructor looks each id up in the
 * given root, casts it, and writes it into the activity's fields, so the layout must already be in
 * place when the constructor runs. Views with click handlers are also kept here, so unbind can
 * detach their listeners. Unbind clears the activity's seven fields, and it works only once.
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

public class UserSetWxActivity_ViewBinding implements Unbinder
{
    /**
     * Activity being bound. Null means the binding has been released, and unbind checks this
     * before doing anything.
     */
    private UserSetWxActivity target;
    /**
     * Kept only so unbind can remove the listener from this view. The same holds for the three
     * fields below.
     */
    private View setCommitView;
    private View validateCodeView;
    private View qrCodeTxtView;
    private View qrCodeImgView;

    @UiThread
    public UserSetWxActivity_ViewBinding(UserSetWxActivity activity, View source)
    {
        this.target = activity;
        // Finds and casts in one call. The description string is used in the error raised when the
        // id is missing or the view is not an EditText.
        activity.wx_nick_name_edit = Utils.findRequiredViewAsType(source, R.id.wx_nick_name_edit, "field 'wx_nick_name_edit'", EditText.class);
        activity.wx_id_edit = Utils.findRequiredViewAsType(source, R.id.wx_id_edit, "field 'wx_id_edit'", EditText.class);
        activity.wx_validate_code_edit = Utils.findRequiredViewAsType(source, R.id.wx_validate_code_edit, "field 'wx_validate_code_edit'", EditText.class);
        // Looked up as a plain View first because the same object both fills the field and gets
        // the listener.
        View view = Utils.findRequiredView(source, R.id.wx_qr_code_img, "field 'wx_qr_code_img' and method 'doSomething'");
        activity.wx_qr_code_img = Utils.castView(view, R.id.wx_qr_code_img, "field 'wx_qr_code_img'", ImageView.class);
        this.qrCodeImgView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled. The handler reads the target field at click time rather than the
        // constructor argument.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.doSomething(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_qr_code_txt, "field 'wx_qr_code_txt' and method 'doSomething'");
        activity.wx_qr_code_txt = Utils.castView(view, R.id.wx_qr_code_txt, "field 'wx_qr_code_txt'", TextView.class);
        this.qrCodeTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.doSomething(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_set_commit, "field 'wx_set_commit' and method 'doSomething'");
        activity.wx_set_commit = Utils.castView(view, R.id.wx_set_commit, "field 'wx_set_commit'", Button.class);
        this.setCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.doSomething(clicked);
            }
        });
        // Like the other three clickable views, this one shares doSomething, which has to tell
        // them apart by the view it is passed.
        view = Utils.findRequiredView(source, R.id.wx_validate_code, "field 'wx_validate_code' and method 'doSomething'");
        activity.wx_validate_code = Utils.castView(view, R.id.wx_validate_code, "field 'wx_validate_code'", TextView.class);
        this.validateCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.doSomething(clicked);
            }
        });
    }

    /**
     * Releases the activity's views and detaches every listener set in the constructor, so the
     * binding no longer keeps the views or the activity reachable.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        UserSetWxActivity activity = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.wx_nick_name_edit = null;
        activity.wx_id_edit = null;
        activity.wx_validate_code_edit = null;
        activity.wx_qr_code_img = null;
        activity.wx_qr_code_txt = null;
        activity.wx_set_commit = null;
        activity.wx_validate_code = null;
        // Each listener is removed before its reference is dropped, because afterwards this field
        // would be the only way to reach the view.
        this.qrCodeImgView.setOnClickListener(null);
        this.qrCodeImgView = null;
        this.qrCodeTxtView.setOnClickListener(null);
        this.qrCodeTxtView = null;
        this.setCommitView.setOnClickListener(null);
        this.setCommitView = null;
        this.validateCodeView.setOnClickListener(null);
        this.validateCodeView = null;
    }
}
