/*
 * Butter Knife view binding for QuotationChildOptional: the constructor looks up the refresh view,
 * the list, the placeholder and the add button in the inflated layout and stores them in the
 * fragment's fields. unbind clears all four.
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

import me.jessyan.armscomponent.commonres.view.CustomTextView;

public class QuotationChildOptional_ViewBinding implements Unbinder {
  private QuotationChildOptional target;

  @UiThread
  public QuotationChildOptional_ViewBinding(QuotationChildOptional target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    // viewOptional uses findRequiredView without a type check because the field is a plain View;
    // the other three are checked against their field types and throw if missing or mismatched.
    target.viewOptional = Utils.findRequiredView(source, R.id.view_frg_quotation_optional, "field 'viewOptional'");
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_frg_quotation_child_mine, "field 'btnAdd'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationChildOptional target = this.target;
    // Throws on a second unbind, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.recyclerView = null;
    target.viewOptional = null;
    target.btnAdd = null;
  }
}
