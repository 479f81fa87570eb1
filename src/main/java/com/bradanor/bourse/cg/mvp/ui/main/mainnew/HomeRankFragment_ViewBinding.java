/*
 * Fills the recycle_view field of a HomeRankFragment from its inflated layout, looking it up by
 * the recycle_view id, and sets it back to null on unbind.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class HomeRankFragment_ViewBinding implements Unbinder {
  private HomeRankFragment target;

  @UiThread
  public HomeRankFragment_ViewBinding(HomeRankFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view is not a RecyclerView.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRankFragment target = this.target;
    // Works once per binding; a second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
