/*
 * Binds C2COrderListActivity's tabs and viewPager fields to the views with ids tabs and
 * projectPager, checking each view against its expected type. unbind sets both fields back to
 * null. The target reference is cleared before the fields, so a repeated unbind throws
 * IllegalStateException.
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

public class C2COrderListActivity_ViewBinding implements Unbinder {
  private C2COrderListActivity target;

  @UiThread
  public C2COrderListActivity_ViewBinding(C2COrderListActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // The field named viewPager is filled from the id projectPager, not from an id called
    // viewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.projectPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C2COrderListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
