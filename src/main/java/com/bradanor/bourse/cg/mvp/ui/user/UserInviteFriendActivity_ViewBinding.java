/*
 * Binds three views of UserInviteFriendActivity. For each id it finds the view with
 * findRequiredView, casts it to the field's type with castView, and stores it on the activity. It
 * then attaches a DebouncingOnClickListener that forwards the click to invite. unbind clears those
 * activity fields, removes the listeners and drops its own references. The description strings
 * only appear in errors for a missing or mistyped view.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserInviteFriendActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private UserInviteFriendActivity target;

  /**
   * Kept separately so unbind can remove the listener independently of the activity's field.
   */
  private View menuText2View;

  private View copyQrCodeView;

  private View shareQrCodeView;

  @UiThread
  public UserInviteFriendActivity_ViewBinding(final UserInviteFriendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.public_menu_text2, "field 'public_menu_text2' and method 'invite'");
    target.public_menu_text2 = Utils.castView(view, R.id.public_menu_text2, "field 'public_menu_text2'", TextView.class);
    menuText2View = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to invite.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.invite(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_qr_code, "field 'copy_qr_code' and method 'invite'");
    target.copy_qr_code = Utils.castView(view, R.id.copy_qr_code, "field 'copy_qr_code'", Button.class);
    copyQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.invite(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qr_code, "field 'share_qr_code' and method 'invite'");
    target.share_qr_code = Utils.castView(view, R.id.share_qr_code, "field 'share_qr_code'", Button.class);
    shareQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.invite(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared before the activity's bound fields are nulled; a
    // second call finds null and throws.
    UserInviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.public_menu_text2 = null;
    target.copy_qr_code = null;
    target.share_qr_code = null;

    menuText2View.setOnClickListener(null);
    menuText2View = null;
    copyQrCodeView.setOnClickListener(null);
    copyQrCodeView = null;
    shareQrCodeView.setOnClickListener(null);
    shareQrCodeView = null;
  }
}
