/*
 * Connects UserRechargeActivity to its inflated layout. The constructor looks up each required
 * view in the source tree, stores the typed ones in the activity's fields and attaches debounced
 * click listeners that all forward to clickRecharge. Four views get listeners: the menu text and
 * QR image are also activity fields, while the coin selector and copy button are kept only here.
 * unbind reverses all of this exactly once, nulling the activity's fields, detaching every
 * listener and dropping the stored views; a second call throws.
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

public class UserRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings have already been
   * cleared.
   */
  private UserRechargeActivity target;

  /**
   * Views with listeners are held separately so unbind can detach them, including select_coin and
   * copy_address, which have no field in the activity.
   */
  private View viewPublicMenuText2;

  private View viewQrCodeImg;

  private View viewCopyAddress;

  private View viewSelectCoin;

  @UiThread
  public UserRechargeActivity_ViewBinding(final UserRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // absent from the inflated layout, so every id bound here must exist in that layout.
    view = Utils.findRequiredView(source, R.id.public_menu_text2, "field 'public_menu_text2' and method 'clickRecharge'");
    target.public_menu_text2 = Utils.castView(view, R.id.public_menu_text2, "field 'public_menu_text2'", TextView.class);
    viewPublicMenuText2 = view;
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so a fast double tap reaches clickRecharge once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecharge(p0);
      }
    });
    // Views without click handlers are looked up and cast to their field type in one call.
    target.asset_flag_bg = Utils.findRequiredViewAsType(source, R.id.asset_flag_bg, "field 'asset_flag_bg'", ImageView.class);
    target.coin_name = Utils.findRequiredViewAsType(source, R.id.coin_name, "field 'coin_name'", TextView.class);
    target.coin_freeze_number = Utils.findRequiredViewAsType(source, R.id.coin_freeze_number, "field 'coin_freeze_number'", TextView.class);
    target.coin_total_number = Utils.findRequiredViewAsType(source, R.id.coin_total_number, "field 'coin_total_number'", TextView.class);
    target.recharge_address = Utils.findRequiredViewAsType(source, R.id.recharge_address, "field 'recharge_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qr_code_img, "field 'qr_code_img' and method 'clickRecharge'");
    target.qr_code_img = Utils.castView(view, R.id.qr_code_img, "field 'qr_code_img'", ImageView.class);
    viewQrCodeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecharge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_coin, "method 'clickRecharge'");
    viewSelectCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecharge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_address, "method 'clickRecharge'");
    viewCopyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecharge(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRechargeActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail loudly
    // instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.public_menu_text2 = null;
    target.asset_flag_bg = null;
    target.coin_name = null;
    target.coin_freeze_number = null;
    target.coin_total_number = null;
    target.recharge_address = null;
    target.qr_code_img = null;

    // Clearing each listener removes the path from the view back to the activity through the
    // anonymous listener that captured target.
    viewPublicMenuText2.setOnClickListener(null);
    viewPublicMenuText2 = null;
    viewQrCodeImg.setOnClickListener(null);
    viewQrCodeImg = null;
    viewSelectCoin.setOnClickListener(null);
    viewSelectCoin = null;
    viewCopyAddress.setOnClickListener(null);
    viewCopyAddress = null;
  }
}
