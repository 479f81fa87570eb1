/*
 * Connects UserPasswordFindActivity to its views. The constructor looks up each required id under
 * source, stores the views in the activity's fields, and sends clicks on the validate-code text,
 * the commit button and the eye icon to doSomething through debouncing listeners. It keeps its own
 * references to those three clickable views, so unbind can detach their listeners after clearing
 * the activity fields. The constructor must run before the activity touches those fields, and
 * unbind can succeed only once.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserPasswordFindActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private UserPasswordFindActivity target;

  private View viewTxtValidateCode;

  private View viewPasswordFindCommit;

  private View viewIconEye;

  /**
   * Runs on the UI thread because it reads and changes views. If an id is missing, the Utils
   * lookup fails, and the quoted description names the field or method that needed it.
   */
  @UiThread
  public UserPasswordFindActivity_ViewBinding(final UserPasswordFindActivity target,
      View source) {
    this.target = target;

    View view;
    // This view is both the txt_validate_code field and a click source, so it is found once, cast
    // to TextView for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.txt_validate_code, "field 'txt_validate_code' and method 'doSomething'");
    target.txt_validate_code = Utils.castView(view, R.id.txt_validate_code, "field 'txt_validate_code'", TextView.class);
    viewTxtValidateCode = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not run doSomething twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSomething(v);
      }
    });
    // Edit fields need no click listener, so the lookup and the cast happen in one call.
    target.et_password_find_input_account = Utils.findRequiredViewAsType(source, R.id.password_find_input_account, "field 'et_password_find_input_account'", EditText.class);
    target.et_password_find_input_photo_code = Utils.findRequiredViewAsType(source, R.id.password_find_input_photo_code, "field 'et_password_find_input_photo_code'", EditText.class);
    target.et_password_find_input_validate_code = Utils.findRequiredViewAsType(source, R.id.password_find_input_validate_code, "field 'et_password_find_input_validate_code'", EditText.class);
    target.et_password_find_input_password = Utils.findRequiredViewAsType(source, R.id.password_find_input_password, "field 'et_password_find_input_password'", EditText.class);
    target.et_password_find_input_password_again = Utils.findRequiredViewAsType(source, R.id.password_find_input_password_again, "field 'et_password_find_input_password_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_find_commit, "field 'btn_ok' and method 'doSomething'");
    // btn_ok is typed as View in the activity, so the found view is stored without a cast.
    target.btn_ok = view;
    viewPasswordFindCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSomething(v);
      }
    });
    // icon_eye has no activity field; viewIconEye is the only reference, and unbind needs it to
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.icon_eye, "method 'doSomething'");
    viewIconEye = view;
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
    // Copies target to a local before nulling the field, so the activity's fields can still be
    // cleared below.
    UserPasswordFindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity hits null instead of a view from the
    // released layout.
    target.txt_validate_code = null;
    target.et_password_find_input_account = null;
    target.et_password_find_input_photo_code = null;
    target.et_password_find_input_validate_code = null;
    target.et_password_find_input_password = null;
    target.et_password_find_input_password_again = null;
    target.btn_ok = null;

    // Each anonymous listener holds the activity through target, so removing the listeners drops
    // the views' references to it.
    viewTxtValidateCode.setOnClickListener(null);
    viewTxtValidateCode = null;
    viewPasswordFindCommit.setOnClickListener(null);
    viewPasswordFindCommit = null;
    viewIconEye.setOnClickListener(null);
    viewIconEye = null;
  }
}
