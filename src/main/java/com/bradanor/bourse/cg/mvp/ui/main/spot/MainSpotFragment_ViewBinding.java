package com.bradanor.bourse.cg.mvp.ui.main.spot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

/**
 * Wires the k_line field and the three moreLogin click handlers for MainSpotFragment.
 */
public class MainSpotFragment_ViewBinding implements Unbinder {
  private MainSpotFragment target;

  /**
   * Each view is kept so unbind can detach its listener and drop the reference.
   */
  private View view2131231388;

  private View view2131231383;

  private View view2131231142;

  @UiThread
  public MainSpotFragment_ViewBinding(final MainSpotFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.k_line, "field 'k_line' and method 'moreLogin'");
    target.k_line = Utils.castView(view, R.id.k_line, "field 'k_line'", ImageView.class);
    view2131231388 = view;
    // All three views share moreLogin, which tells them apart by view id; clicks are debounced by
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spot_title, "method 'moreLogin'");
    view2131231383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spot_asset, "method 'moreLogin'");
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSpotFragment target = this.target;
    // Calling unbind a second time fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.k_line = null;

    view2131231388.setOnClickListener(null);
    view2131231388 = null;
    view2131231383.setOnClickListener(null);
    view2131231383 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
  }
}
