/*
 * Binds SpotSelectActivity's tabs and viewPager fields to views in the inflated layout and clears
 * them again on unbind. findRequiredViewAsType throws if a view is missing or is of the wrong
 * type.
 */
package com.bradanor.bourse.cg.mvp.ui.main.spot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class SpotSelectActivity_ViewBinding implements Unbinder {
  private SpotSelectActivity target;

  @UiThread
  public SpotSelectActivity_ViewBinding(SpotSelectActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.projectPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // running twice.
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
