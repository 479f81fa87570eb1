/*
 * Finds recycle_view by id in the inflated source view and assigns it to CoinHandFragment, then
 * clears that field on unbind; a binding can be unbound only once.
 */
package com.bradanor.bourse.cg.mvp.ui.main.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class CoinHandFragment_ViewBinding implements Unbinder {
  private CoinHandFragment target;

  @UiThread
  public CoinHandFragment_ViewBinding(CoinHandFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinHandFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
