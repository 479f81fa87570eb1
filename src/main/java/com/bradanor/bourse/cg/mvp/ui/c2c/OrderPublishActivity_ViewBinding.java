/*
 * Binds OrderPublishActivity's tabs and viewPager fields to the views with ids tabs and
 * projectPager, checking each view's type, and nulls both fields on unbind. Clearing target first
 * makes the binder single-use: a repeated unbind throws IllegalStateException rather than touching
 * the activity again.
 */
package com.bradanor.bourse.cg.mvp.ui.c2c;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class OrderPublishActivity_ViewBinding implements Unbinder {
  private OrderPublishActivity target;

  @UiThread
  public OrderPublishActivity_ViewBinding(OrderPublishActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // The field named viewPager is filled from the id projectPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.projectPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPublishActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
