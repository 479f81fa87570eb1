/*
 * Attaches UserPaymentReceiveSettingActivity to its views. The three text rows are found, stored
 * in the activity and given debouncing click listeners that call doBind. The three status
 * ImageViews are found and stored for refreshStatusIcons. Saved references to the three rows let
 * unbind remove their listeners after it clears every activity field, and unbind throws if called
 * a second time.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserPaymentReceiveSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to reject a repeated call.
   */
  private UserPaymentReceiveSettingActivity target;

  private View viewPaymentSetBank;

  private View viewPaymentSetAli;

  private View viewPaymentSetWx;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout missing any of the six ids
   * fails here rather than later in refreshStatusIcons or doBind.
   */
  @UiThread
  public UserPaymentReceiveSettingActivity_ViewBinding(
      final UserPaymentReceiveSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each row is found once as a plain View, then cast to TextView for the field and reused as
    // the click source.
    view = Utils.findRequiredView(source, R.id.payment_set_bank, "field 'payment_set_bank' and method 'doBind'");
    target.payment_set_bank = Utils.castView(view, R.id.payment_set_bank, "field 'payment_set_bank'", TextView.class);
    viewPaymentSetBank = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicks, so
    // a double tap opens the setup screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBind(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_set_ali, "field 'payment_set_ali' and method 'doBind'");
    target.payment_set_ali = Utils.castView(view, R.id.payment_set_ali, "field 'payment_set_ali'", TextView.class);
    viewPaymentSetAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBind(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_set_wx, "field 'payment_set_wx' and method 'doBind'");
    target.payment_set_wx = Utils.castView(view, R.id.payment_set_wx, "field 'payment_set_wx'", TextView.class);
    viewPaymentSetWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBind(v);
      }
    });
    // Status icons are display-only, so they are bound by id and type with no listener.
    target.bank_logo_status = Utils.findRequiredViewAsType(source, R.id.bank_logo_status, "field 'bank_logo_status'", ImageView.class);
    target.ali_logo_status = Utils.findRequiredViewAsType(source, R.id.ali_logo_status, "field 'ali_logo_status'", ImageView.class);
    target.wx_logo_status = Utils.findRequiredViewAsType(source, R.id.wx_logo_status, "field 'wx_logo_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy before clearing target, so the activity fields below can still be nulled.
    UserPaymentReceiveSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's hold on views from the released layout; later
    // access in the activity hits null.
    target.payment_set_bank = null;
    target.payment_set_ali = null;
    target.payment_set_wx = null;
    target.bank_logo_status = null;
    target.ali_logo_status = null;
    target.wx_logo_status = null;

    // Removes each row's listener, because the anonymous listeners keep the activity reachable
    // through target.
    viewPaymentSetBank.setOnClickListener(null);
    viewPaymentSetBank = null;
    viewPaymentSetAli.setOnClickListener(null);
    viewPaymentSetAli = null;
    viewPaymentSetWx.setOnClickListener(null);
    viewPaymentSetWx = null;
  }
}
