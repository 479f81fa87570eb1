/*
 * Binds UserRegisterActivity to its layout by looking up every required view, assigning the
 * activity's annotated fields and attaching debounced click listeners that forward to onReigister.
 * Seven views get listeners. The menu text, both mode radios and the register button are also
 * activity fields, while register_agreee, agreement and account_right_ll are held only here.
 * unbind can run once: it nulls all seventeen activity fields, detaches the seven listeners and
 * forgets the stored views.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared.
   */
  private UserRegisterActivity target;

  /**
   * Each listener-bearing view is kept so unbind can remove its listener, including the three with
   * no matching activity field.
   */
  private View viewPublicMenuText2;

  private View viewPhone;

  private View viewEmail;

  private View viewRegister;

  private View viewRegisterAgreee;

  private View viewAgreement;

  private View viewAccountRightLl;

  @UiThread
  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.register_protocol_ll = Utils.findRequiredViewAsType(source, R.id.register_protocol_ll, "field 'register_protocol_ll'", LinearLayout.class);
    // The layout id register_input_data is bound to the field register_input_ll; the names differ,
    // so renaming either side means updating this lookup.
    target.register_input_ll = Utils.findRequiredView(source, R.id.register_input_data, "field 'register_input_ll'");
    // A view that is both a field and a click target is looked up once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.public_menu_text2, "field 'public_menu_text2' and method 'onReigister'");
    target.public_menu_text2 = Utils.castView(view, R.id.public_menu_text2, "field 'public_menu_text2'", TextView.class);
    viewPublicMenuText2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReigister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onReigister'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", RadioButton.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReigister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onReigister'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", RadioButton.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReigister(p0);
      }
    });
    target.country_code = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'country_code'", TextView.class);
    target.country_flag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'country_flag'", ImageView.class);
    target.icon_email = Utils.findRequiredViewAsType(source, R.id.icon_email, "field 'icon_email'", ImageView.class);
    target.procotol = Utils.findRequiredViewAsType(source, R.id.procotol, "field 'procotol'", CheckBox.class);
    target.txt_validate_code = Utils.findRequiredViewAsType(source, R.id.txt_validate_code, "field 'txt_validate_code'", TextView.class);
    target.register_notice = Utils.findRequiredViewAsType(source, R.id.register_notice, "field 'register_notice'", TextView.class);
    // Lookup uses the id exactly as it is spelled in the layout, register_input_acccount, even
    // though the field name differs.
    target.et_register_input_account = Utils.findRequiredViewAsType(source, R.id.register_input_acccount, "field 'et_register_input_account'", EditText.class);
    target.et_register_input_validate_code = Utils.findRequiredViewAsType(source, R.id.register_input_validate_code, "field 'et_register_input_validate_code'", EditText.class);
    target.et_register_input_password = Utils.findRequiredViewAsType(source, R.id.register_input_password, "field 'et_register_input_password'", EditText.class);
    target.et_register_input_password_again = Utils.findRequiredViewAsType(source, R.id.register_input_password_again, "field 'et_register_input_password_again'", EditText.class);
    target.et_register_input_invite = Utils.findRequiredViewAsType(source, R.id.register_input_invite, "field 'et_register_input_invite'", EditText.class);
    // btn_register is typed as plain View, so any widget with this id satisfies the binding.
    view = Utils.findRequiredView(source, R.id.register, "field 'btn_register' and method 'onReigister'");
    target.btn_register = view;
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReigister(p0);
      }
    });
    // These three views are looked up only to carry listeners; their clicks reach onReigister like
    // the rest.
    view = Utils.findRequiredView(source, R.id.register_agreee, "method 'onReigister'");
    viewRegisterAgreee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReigister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onReigister'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReigister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_right_ll, "method 'onReigister'");
    viewAccountRightLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReigister(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterActivity target = this.target;
    // A repeated unbind throws here instead of calling methods on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references even if it outlives the
    // layout.
    target.register_protocol_ll = null;
    target.register_input_ll = null;
    target.public_menu_text2 = null;
    target.phone = null;
    target.email = null;
    target.country_code = null;
    target.country_flag = null;
    target.icon_email = null;
    target.procotol = null;
    target.txt_validate_code = null;
    target.register_notice = null;
    target.et_register_input_account = null;
    target.et_register_input_validate_code = null;
    target.et_register_input_password = null;
    target.et_register_input_password_again = null;
    target.et_register_input_invite = null;
    target.btn_register = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target.
    viewPublicMenuText2.setOnClickListener(null);
    viewPublicMenuText2 = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewRegisterAgreee.setOnClickListener(null);
    viewRegisterAgreee = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewAccountRightLl.setOnClickListener(null);
    viewAccountRightLl = null;
  }
}
