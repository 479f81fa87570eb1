/*
 * Links ContractMainFragment to its inflated layout. Each annotated field is looked up by id in
 * the source view. The two radios and two buttons are first fetched as plain views, then cast into
 * their fields and given click listeners that call onViewClicked on the captured target. Those
 * four views are also kept in this object's fields, so unbind can detach their listeners after
 * clearing the fragment's fields. unbind may run only once per binding.
 */
package com.bradanor.bourse.cg.mvp.ui.main.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

import me.jessyan.armscomponent.commonres.view.CustomViewPager;

/**
 * Binds nine views and routes clicks on four of them to onViewClicked.
 */
public class ContractMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null value means the bindings were already released.
   */
  private ContractMainFragment target;

  /**
   * Holds the open radio only so unbind can remove its listener; the next three fields do the same
   * for the close radio and the two buttons.
   */
  private View spotOpenView;

  private View spotCloseView;

  private View contractBuyView;

  private View contractSellView;

  @UiThread
  public ContractMainFragment_ViewBinding(final ContractMainFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped, then cast into the fragment field,
    // kept, and given a listener.
    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.projectPager, "field 'viewPager'", CustomViewPager.class);
    // The message names both the field and the method, so an error for a missing view says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.spot_open_opisition, "field 'spot_open_opisition' and method 'onViewClicked'");
    target.spot_open_opisition = Utils.castView(view, R.id.spot_open_opisition, "field 'spot_open_opisition'", RadioButton.class);
    spotOpenView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spot_close_opisition, "field 'spot_close_opisition' and method 'onViewClicked'");
    target.spot_close_opisition = Utils.castView(view, R.id.spot_close_opisition, "field 'spot_close_opisition'", RadioButton.class);
    spotCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two price panels only change visibility and are never clicked, so they are bound by type
    // with no listener.
    target.open_position_price_rl = Utils.findRequiredViewAsType(source, R.id.open_position_price_rl, "field 'open_position_price_rl'", RelativeLayout.class);
    target.close_position_price_rl = Utils.findRequiredViewAsType(source, R.id.close_position_price_rl, "field 'close_position_price_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.contract_buy, "field 'contract_buy' and method 'onViewClicked'");
    target.contract_buy = Utils.castView(view, R.id.contract_buy, "field 'contract_buy'", Button.class);
    contractBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_sell, "field 'contract_sell' and method 'onViewClicked'");
    target.contract_sell = Utils.castView(view, R.id.contract_sell, "field 'contract_sell'", Button.class);
    contractSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound last, and only as a field.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractMainFragment target = this.target;
    // Throws if unbind already ran, and nulls target at once so it cannot run a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared first, so the fragment holds no views after unbind.
    target.tabs = null;
    target.viewPager = null;
    target.spot_open_opisition = null;
    target.spot_close_opisition = null;
    target.open_position_price_rl = null;
    target.close_position_price_rl = null;
    target.contract_buy = null;
    target.contract_sell = null;
    target.recycle_view = null;

    // Removing the listeners stops the old views from calling onViewClicked through the captured
    // target. The saved references are then dropped.
    spotOpenView.setOnClickListener(null);
    spotOpenView = null;
    spotCloseView.setOnClickListener(null);
    spotCloseView = null;
    contractBuyView.setOnClickListener(null);
    contractBuyView = null;
    contractSellView.setOnClickListener(null);
    contractSellView = null;
  }
}
