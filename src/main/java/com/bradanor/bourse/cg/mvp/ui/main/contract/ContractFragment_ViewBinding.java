/*
 * Assigns the layout's recycle_view view to ContractFragment.recycle_view when bound, and sets
 * that field back to null when unbound.
 */
package com.bradanor.bourse.cg.mvp.ui.main.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class ContractFragment_ViewBinding implements Unbinder {
  private ContractFragment target;

  @UiThread
  public ContractFragment_ViewBinding(ContractFragment target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing from the layout or the view is not a
    // RecyclerView; the quoted field name goes into the message.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractFragment target = this.target;
    // Nulling target on the first call makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
