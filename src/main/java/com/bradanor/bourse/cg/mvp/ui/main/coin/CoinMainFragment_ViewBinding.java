/*
 * Assigns each bound field of CoinMainFragment from views found by id in its inflated layout, and
 * attaches click listeners to the two radio buttons and coin_buy that all call onViewClicked.
 * Those three views are also kept in their own fields, so unbind can remove their listeners after
 * it nulls the fragment's fields. A second unbind throws.
 */
package com.bradanor.bourse.cg.mvp.ui.main.coin;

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

public class CoinMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks a binding that has already been cleared.
   */
  private CoinMainFragment target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove their listeners
   * after the fragment's fields are nulled.
   */
  private View spotOpenView;
  private View spotCloseView;
  private View coinBuyView;

  @UiThread
  public CoinMainFragment_ViewBinding(final CoinMainFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.projectPager, "field 'viewPager'", CustomViewPager.class);
    // Clickable views are first found untyped and then cast, so an error message can name both the
    // field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.spot_open_opisition, "field 'spot_open_opisition' and method 'onViewClicked'");
    target.spot_open_opisition = Utils.castView(view, R.id.spot_open_opisition, "field 'spot_open_opisition'", RadioButton.class);
    spotOpenView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click and passes the clicked view on
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can tell the three buttons apart by getId.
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
    // The two panels only need fields and get no listener.
    target.open_position_price_rl = Utils.findRequiredViewAsType(source, R.id.open_position_price_rl, "field 'open_position_price_rl'", RelativeLayout.class);
    target.close_position_price_rl = Utils.findRequiredViewAsType(source, R.id.close_position_price_rl, "field 'close_position_price_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.coin_buy, "field 'coin_buy' and method 'onViewClicked'");
    target.coin_buy = Utils.castView(view, R.id.coin_buy, "field 'coin_buy'", Button.class);
    coinBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if recycle_view is missing or is not a RecyclerView, like the other required lookups.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinMainFragment target = this.target;
    // A repeated unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.spot_open_opisition = null;
    target.spot_close_opisition = null;
    target.open_position_price_rl = null;
    target.close_position_price_rl = null;
    target.coin_buy = null;
    target.recycle_view = null;

    // The anonymous listeners hold the final target, so removing them stops these views from
    // keeping the fragment reachable.
    spotOpenView.setOnClickListener(null);
    spotOpenView = null;
    spotCloseView.setOnClickListener(null);
    spotCloseView = null;
    coinBuyView.setOnClickListener(null);
    coinBuyView = null;
  }
}
