/*
 * Butter Knife view binding for QuotationChildFragment: the constructor finds springview and
 * recycle_view in the inflated layout and assigns them to the fragment's fields, and unbind clears
 * them again.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;
import com.liaoinstan.springview.widget.SpringView;

public class QuotationChildFragment_ViewBinding implements Unbinder {
  private QuotationChildFragment target;

  @UiThread
  public QuotationChildFragment_ViewBinding(QuotationChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationChildFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.recyclerView = null;
  }
}
