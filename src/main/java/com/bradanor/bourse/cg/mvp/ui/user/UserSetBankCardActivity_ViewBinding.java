/*
 * Binds the five EditTexts, the commit button and the send-code view of UserSetBankCardActivity
 * from a source hierarchy. It attaches debouncing listeners that forward clicks to doSomething.
 * Only the two clickable views are kept here, since unbind must detach their listeners after
 * nulling the activity's fields.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserSetBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are gone, and a further unbind throws.
     */
    private UserSetBankCardActivity target;

    private View setCommitView;
    /**
     * Held only so unbind can remove this view's click listener.
     */
    private View sendValidateCodeView;

    @UiThread
    public UserSetBankCardActivity_ViewBinding(final UserSetBankCardActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws here, with the field name in the
        // message.
        target.bank_user_name_edit = Utils.findRequiredViewAsType(source, R.id.bank_user_name_edit, "field 'bank_user_name_edit'", EditText.class);
        target.bank_number_edit = Utils.findRequiredViewAsType(source, R.id.bank_number_edit, "field 'bank_number_edit'", EditText.class);
        target.bank_name_edit = Utils.findRequiredViewAsType(source, R.id.bank_name_edit, "field 'bank_name_edit'", EditText.class);
        target.bank_branch_name_edit = Utils.findRequiredViewAsType(source, R.id.bank_branch_name_edit, "field 'bank_branch_name_edit'", EditText.class);
        target.bank_validate_code_edit = Utils.findRequiredViewAsType(source, R.id.bank_validate_code_edit, "field 'bank_validate_code_edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bank_set_commit, "field 'bank_set_commit' and method 'doSomething'");
        target.bank_set_commit = Utils.castView(view, R.id.bank_set_commit, "field 'bank_set_commit'", Button.class);
        setCommitView = view;
        // Both listeners call the same method; doSomething branches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSomething(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bank_send_validate_code, "field 'bank_send_validate_code' and method 'doSomething'");
        target.bank_send_validate_code = Utils.castView(view, R.id.bank_send_validate_code, "field 'bank_send_validate_code'", TextView.class);
        sendValidateCodeView = view;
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
        // Nulling this.target before clearing the fields is what makes a repeated unbind
        // detectable.
        UserSetBankCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bank_user_name_edit = null;
        target.bank_number_edit = null;
        target.bank_name_edit = null;
        target.bank_branch_name_edit = null;
        target.bank_validate_code_edit = null;
        target.bank_set_commit = null;
        target.bank_send_validate_code = null;

        // Detaching the listeners drops the views' references, held through the anonymous classes,
        // to the activity.
        setCommitView.setOnClickListener(null);
        setCommitView = null;
        sendValidateCodeView.setOnClickListener(null);
        sendValidateCodeView = null;
    }
}
