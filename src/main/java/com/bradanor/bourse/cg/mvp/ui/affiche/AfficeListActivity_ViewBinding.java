/*
 * Binds AfficeListActivity's RecyclerView from the inflated layout and clears it on unbind.
 * Unbinding twice throws.
 */
package com.bradanor.bourse.cg.mvp.ui.affiche;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class AfficeListActivity_ViewBinding implements Unbinder {
  private AfficeListActivity target;

  @UiThread
  public AfficeListActivity_ViewBinding(AfficeListActivity target, View source) {
    this.target = target;

    // Throws if recycle_view is absent or is not a RecyclerView, quoting the field name in the
    // message.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfficeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check.
    this.target = null;

    target.recycle_view = null;
  }
}
