/*
 * Binds LauncherActivity's pager field to the SlideViewPager with id slde_pager in the given view,
 * and clears that field again on unbind.
 */
package com.bradanor.bourse.cg.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

import me.jessyan.armscomponent.commonres.view.SlideViewPager;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity activity;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.activity = target;
    // Fails at bind time if the view is missing or has another type.
    target.slde_pager = Utils.findRequiredViewAsType(source, R.id.slde_pager, "field 'slde_pager'", SlideViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = activity;
    // Unbinding works only once; a second call throws because the activity reference was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.slde_pager = null;
  }
}
