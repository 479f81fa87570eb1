/*
 * Binds MainCourtFragment's tabs, pager, floating button and k_line image from the inflated view.
 * It also routes clicks on five views to c2cDo through debouncing listeners. The five clickable
 * views are held so unbind can detach their listeners after clearing the fragment's fields. A
 * missing id or a wrong view type throws while binding.
 */
package com.bradanor.bourse.cg.mvp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

import me.jessyan.armscomponent.commonres.view.SlideViewPager;

public class MainCourtFragment_ViewBinding implements Unbinder {
  private MainCourtFragment target;

  private View fabView;
  private View hangOrderView;
  private View orderView;
  private View spotTitleView;
  private View spotAssetView;

  @UiThread
  public MainCourtFragment_ViewBinding(final MainCourtFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.projectPager, "field 'viewPager'", SlideViewPager.class);
    View view;
    // The fab is looked up once and used both as the mFab field and as a click source. castView
    // checks that it really is a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'c2cDo'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    // Kept only so unbind can remove this listener; hang_order, order, spot_title and spot_asset
    // have no fragment field.
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.c2cDo(v);
      }
    });
    target.k_line = Utils.findRequiredViewAsType(source, R.id.k_line, "field 'k_line'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hang_order, "method 'c2cDo'");
    hangOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.c2cDo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order, "method 'c2cDo'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.c2cDo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spot_title, "method 'c2cDo'");
    spotTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.c2cDo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spot_asset, "method 'c2cDo'");
    spotAssetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.c2cDo(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCourtFragment target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.mFab = null;
    target.k_line = null;

    // Clearing each listener stops a later click from reaching a fragment whose fields are already
    // null.
    fabView.setOnClickListener(null);
    fabView = null;
    hangOrderView.setOnClickListener(null);
    hangOrderView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    spotTitleView.setOnClickListener(null);
    spotTitleView = null;
    spotAssetView.setOnClickListener(null);
    spotAssetView = null;
  }
}
