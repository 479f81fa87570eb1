/*
 * Binds QuotationFragment's single RecyclerView field by id, failing with the quoted field
 * description if the view is missing or not a RecyclerView. unbind clears that field and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.bradanor.bourse.cg.mvp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class QuotationFragment_ViewBinding implements Unbinder {
  private QuotationFragment target;

  @UiThread
  public QuotationFragment_ViewBinding(QuotationFragment target, View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
