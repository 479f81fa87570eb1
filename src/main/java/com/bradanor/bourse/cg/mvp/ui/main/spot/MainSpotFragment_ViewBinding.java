/*
 * Connects MainSpotFragment's k_line field and its click handling to the inflated view tree, and
 * undoes that on unbind. The constructor looks up each required view by id, assigns k_line, and
 * keeps all three views so unbind can remove their listeners later. unbind may run only once: it
 * clears target first, so a second call throws IllegalStateException.
 */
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
 * Wires the k_line field and the three onViewClicked click handlers for MainSpotFragment.
 */
public class MainSpotFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private MainSpotFragment target;

  /**
   * These three views are held only so unbind can remove their click listeners and drop the
   * references.
   */
  private View kLineView;

  private View spotTitleView;

  private View spotAssetView;

  @UiThread
  public MainSpotFragment_ViewBinding(final MainSpotFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.k_line, "field 'k_line' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.k_line = Utils.castView(view, R.id.k_line, "field 'k_line'", ImageView.class);
    kLineView = view;
    // All three views share onViewClicked, which tells them apart by view id; clicks are debounced by
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spot_title, "method 'onViewClicked'");
    spotTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spot_asset, "method 'onViewClicked'");
    spotAssetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSpotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above instead of
    // touching views already set to null.
    this.target = null;

    target.k_line = null;

    // Removing the listeners stops a view that outlives the fragment from calling onViewClicked on
    // it.
    kLineView.setOnClickListener(null);
    kLineView = null;
    spotTitleView.setOnClickListener(null);
    spotTitleView = null;
    spotAssetView.setOnClickListener(null);
    spotAssetView = null;
  }
}
