/*
 * Connects an asset-details screen's views to its activity. The constructor looks up each required
 * view in the source hierarchy by id and stores it in the activity's fields. It also routes clicks
 * on eight views to the activity's single doSomething handler through debouncing listeners. Those
 * eight clicked views are kept in private fields here so unbind can detach their listeners later.
 * unbind clears the activity's view fields and these references; a second call throws
 * IllegalStateException.
 */
package com.bradanor.bourse.cg.mvp.ui.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserAssetDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is also how a repeated unbind is
   * detected.
   */
  private UserAssetDetailsActivity target;

  /**
   * Each of these eight View fields holds a clickable view so unbind can remove its listener; the
   * last two have no matching field on the activity.
   */
  private View viewAccountShow;

  private View viewRecharge;

  private View viewWithdraw;

  private View viewExchange;

  private View viewRecord;

  private View viewCoinChoice;

  private View viewWithdrawC2c;

  private View viewExchangeC2c;

  @UiThread
  public UserAssetDetailsActivity_ViewBinding(final UserAssetDetailsActivity target, View source) {
    this.target = target;

    // A scratch variable reused for every view that needs both a typed field and a click listener.
    View view;
    // Butter Knife's required lookups fail with an error instead of returning null, and the quoted
    // text names the field in that error.
    target.asset_all_ll = Utils.findRequiredViewAsType(source, R.id.asset_all_ll, "field 'asset_all_ll'", LinearLayout.class);
    target.asset_c2c_ll = Utils.findRequiredViewAsType(source, R.id.asset_c2c_ll, "field 'asset_c2c_ll'", LinearLayout.class);
    target.asset_name = Utils.findRequiredViewAsType(source, R.id.asset_name, "field 'asset_name'", TextView.class);
    target.asset_number = Utils.findRequiredViewAsType(source, R.id.asset_number, "field 'asset_number'", TextView.class);
    target.asset_money = Utils.findRequiredViewAsType(source, R.id.asset_money, "field 'asset_money'", TextView.class);
    target.asset_flag_bg = Utils.findRequiredViewAsType(source, R.id.asset_flag_bg, "field 'asset_flag_bg'", ImageView.class);
    // The lookup and the cast are separate steps because the same view is needed raw for the
    // listener and typed for the activity field.
    view = Utils.findRequiredView(source, R.id.account_show, "field 'account_show' and method 'doSomething'");
    target.account_show = Utils.castView(view, R.id.account_show, "field 'account_show'", ImageView.class);
    viewAccountShow = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same doSomething, so the activity must tell
        // the buttons apart by v's id.
        target.doSomething(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_details_recharge, "field 'asset_details_recharge' and method 'doSomething'");
    target.asset_details_recharge = Utils.castView(view, R.id.asset_details_recharge, "field 'asset_details_recharge'", TextView.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSomething(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_details_withdraw, "field 'asset_details_withdraw' and method 'doSomething'");
    target.asset_details_withdraw = Utils.castView(view, R.id.asset_details_withdraw, "field 'asset_details_withdraw'", TextView.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSomething(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_details_exchange, "field 'asset_details_exchange' and method 'doSomething'");
    target.asset_details_exchange = Utils.castView(view, R.id.asset_details_exchange, "field 'asset_details_exchange'", TextView.class);
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSomething(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_details_record, "field 'asset_details_record' and method 'doSomething'");
    target.asset_details_record = Utils.castView(view, R.id.asset_details_record, "field 'asset_details_record'", TextView.class);
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSomething(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_choice, "field 'coin_choice' and method 'doSomething'");
    target.coin_choice = Utils.castView(view, R.id.coin_choice, "field 'coin_choice'", TextView.class);
    viewCoinChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSomething(v);
      }
    });
    // These two views are bound as fields only and get no click handling.
    target.hide_small_coin = Utils.findRequiredViewAsType(source, R.id.hide_small_coin, "field 'hide_small_coin'", CheckBox.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    // The two c2c buttons bind only a click handler; no activity field holds them, so this class
    // keeps the only reference.
    view = Utils.findRequiredView(source, R.id.asset_details_withdraw_c2c, "method 'doSomething'");
    viewWithdrawC2c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSomething(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_details_exchange_c2c, "method 'doSomething'");
    viewExchangeC2c = view;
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
    // Copied to a local so target can be marked cleared before its fields are nulled.
    UserAssetDetailsActivity target = this.target;
    // Only one unbind is allowed; a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asset_all_ll = null;
    target.asset_c2c_ll = null;
    target.asset_name = null;
    target.asset_number = null;
    target.asset_money = null;
    target.asset_flag_bg = null;
    target.account_show = null;
    target.asset_details_recharge = null;
    target.asset_details_withdraw = null;
    target.asset_details_exchange = null;
    target.asset_details_record = null;
    target.coin_choice = null;
    target.hide_small_coin = null;
    target.recycle_view = null;

    // Removing each listener drops the anonymous listener, which captures the activity, from the
    // view.
    viewAccountShow.setOnClickListener(null);
    viewAccountShow = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewCoinChoice.setOnClickListener(null);
    viewCoinChoice = null;
    viewWithdrawC2c.setOnClickListener(null);
    viewWithdrawC2c = null;
    viewExchangeC2c.setOnClickListener(null);
    viewExchangeC2c = null;
  }
}
