/*
 * Wires UserAssetActivity to its layout. The constructor looks up each view by id, stores the
 * views the activity declares as fields, and gives each click target a DebouncingOnClickListener
 * that forwards to toOther or toDetails. Every view that gets a listener is also kept in a private
 * field. unbind uses those fields to remove the listeners and nulls the activity's fields, so it
 * depends on the constructor having run and can run only once.
 */
package com.bradanor.bourse.cg.mvp.ui.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserAssetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the mark that bindings are
   * already cleared.
   */
  private UserAssetActivity target;

  /**
   * Kept so that unbind can detach the click listener. The same view also sits in
   * target.asset_all_switch, which unbind nulls separately.
   */
  private View viewAllSwitch;

  private View viewC2cSwitch;

  private View viewCoinSwitch;

  private View viewContractSwitch;

  /**
   * The four group rows and four detail buttons have no field on the activity, so these private
   * fields are the only handle unbind has for removing their listeners.
   */
  private View viewAll;

  private View viewC2c;

  private View viewMm;

  private View viewContract;

  private View viewDetailsRecharge;

  private View viewDetailsWithdraw;

  private View viewDetailsExchange;

  private View viewDetailsRecord;

  /**
   * Must run on the main thread. Each lookup fails immediately if the layout lacks the id or the
   * view has the wrong type, so the layout must contain every id used here.
   */
  @UiThread
  public UserAssetActivity_ViewBinding(final UserAssetActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps because this view serves as both a field and a click
    // target. The message names both uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.asset_all_switch, "field 'asset_all_switch' and method 'toOther'");
    target.asset_all_switch = Utils.castView(view, R.id.asset_all_switch, "field 'asset_all_switch'", ImageView.class);
    viewAllSwitch = view;
    // The anonymous listener captures target, so the view keeps a reference to the activity until
    // unbind sets its listener to null. DebouncingOnClickListener ignores a second tap that
    // arrives right after the first, so a quick double tap calls toOther only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOther(v);
      }
    });
    target.asset_all_number = Utils.findRequiredViewAsType(source, R.id.asset_all_number, "field 'asset_all_number'", TextView.class);
    target.asset_all_money = Utils.findRequiredViewAsType(source, R.id.asset_all_money, "field 'asset_all_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.asset_c2c_switch, "field 'asset_c2c_switch' and method 'toOther'");
    target.asset_c2c_switch = Utils.castView(view, R.id.asset_c2c_switch, "field 'asset_c2c_switch'", ImageView.class);
    viewC2cSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOther(v);
      }
    });
    target.asset_c2c_number = Utils.findRequiredViewAsType(source, R.id.asset_c2c_number, "field 'asset_c2c_number'", TextView.class);
    target.asset_c2c_money = Utils.findRequiredViewAsType(source, R.id.asset_c2c_money, "field 'asset_c2c_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.asset_coin_switch, "field 'asset_coin_switch' and method 'toOther'");
    target.asset_coin_switch = Utils.castView(view, R.id.asset_coin_switch, "field 'asset_coin_switch'", ImageView.class);
    viewCoinSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOther(v);
      }
    });
    target.asset_coin_number = Utils.findRequiredViewAsType(source, R.id.asset_coin_number, "field 'asset_coin_number'", TextView.class);
    target.asset_coin_money = Utils.findRequiredViewAsType(source, R.id.asset_coin_money, "field 'asset_coin_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.asset_contract_switch, "field 'asset_contract_switch' and method 'toOther'");
    target.asset_contract_switch = Utils.castView(view, R.id.asset_contract_switch, "field 'asset_contract_switch'", ImageView.class);
    viewContractSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOther(v);
      }
    });
    target.asset_contract_number = Utils.findRequiredViewAsType(source, R.id.asset_contract_number, "field 'asset_contract_number'", TextView.class);
    target.asset_contract_money = Utils.findRequiredViewAsType(source, R.id.asset_contract_money, "field 'asset_contract_money'", TextView.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    // Views looked up only for a method are neither cast nor stored on the activity. They forward
    // to toDetails, which works out the type from v.getId().
    view = Utils.findRequiredView(source, R.id.asset_all, "method 'toDetails'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDetails(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_c2c, "method 'toDetails'");
    viewC2c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDetails(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_mm, "method 'toDetails'");
    viewMm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDetails(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_contract, "method 'toDetails'");
    viewContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDetails(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_details_recharge, "method 'toOther'");
    viewDetailsRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOther(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_details_withdraw, "method 'toOther'");
    viewDetailsWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOther(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_details_exchange, "method 'toOther'");
    viewDetailsExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOther(v);
      }
    });
    // The record button forwards to toOther like the other detail buttons, and there it reaches
    // the branch that takes no action.
    view = Utils.findRequiredView(source, R.id.asset_details_record, "method 'toOther'");
    viewDetailsRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOther(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before this.target is cleared, so the rest of unbind can still
    // reach the activity while a repeated call finds null and throws.
    UserAssetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asset_all_switch = null;
    target.asset_all_number = null;
    target.asset_all_money = null;
    target.asset_c2c_switch = null;
    target.asset_c2c_number = null;
    target.asset_c2c_money = null;
    target.asset_coin_switch = null;
    target.asset_coin_number = null;
    target.asset_coin_money = null;
    target.asset_contract_switch = null;
    target.asset_contract_number = null;
    target.asset_contract_money = null;
    target.recycle_view = null;

    // Each listener is removed before its reference is dropped, which breaks the link from view to
    // activity held by the anonymous listeners. This needs every private view field to be
    // non-null, which holds only on the first unbind; the check above guards that.
    viewAllSwitch.setOnClickListener(null);
    viewAllSwitch = null;
    viewC2cSwitch.setOnClickListener(null);
    viewC2cSwitch = null;
    viewCoinSwitch.setOnClickListener(null);
    viewCoinSwitch = null;
    viewContractSwitch.setOnClickListener(null);
    viewContractSwitch = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewC2c.setOnClickListener(null);
    viewC2c = null;
    viewMm.setOnClickListener(null);
    viewMm = null;
    viewContract.setOnClickListener(null);
    viewContract = null;
    viewDetailsRecharge.setOnClickListener(null);
    viewDetailsRecharge = null;
    viewDetailsWithdraw.setOnClickListener(null);
    viewDetailsWithdraw = null;
    viewDetailsExchange.setOnClickListener(null);
    viewDetailsExchange = null;
    viewDetailsRecord.setOnClickListener(null);
    viewDetailsRecord = null;
  }
}
