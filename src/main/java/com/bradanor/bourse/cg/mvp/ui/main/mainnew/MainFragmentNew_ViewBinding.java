/*
 * Connects MainFragmentNew's drawer and navigation view fields to views in the inflated layout by
 * id, then clears them on unbind. unbind works once; a second call throws because the stored
 * target is already null.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class MainFragmentNew_ViewBinding implements Unbinder {
  private MainFragmentNew target;

  @UiThread
  public MainFragmentNew_ViewBinding(MainFragmentNew target, View source) {
    this.target = target;

    // The drawer lookup also checks that the view is a DrawerLayout; a missing or wrong view fails
    // with the quoted field name in the message.
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredView(source, R.id.nav_view, "field 'mNavigationView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawer = null;
    target.mNavigationView = null;
  }
}
