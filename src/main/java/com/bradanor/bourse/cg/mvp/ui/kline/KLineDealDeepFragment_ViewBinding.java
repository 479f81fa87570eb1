/*
 * Connects KLineDealDeepFragment's view fields to the views in its layout. The constructor looks
 * each view up by id in the given root and assigns it, and unbind() clears the fields again.
 * unbind() may run only once, because a second call finds target null and throws.
 */
package com.bradanor.bourse.cg.mvp.ui.kline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class KLineDealDeepFragment_ViewBinding implements Unbinder {
  private KLineDealDeepFragment target;

  @UiThread
  public KLineDealDeepFragment_ViewBinding(KLineDealDeepFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated class;
    // the string names the field in that error.
    target.kline_deal_ll = Utils.findRequiredViewAsType(source, R.id.kline_deal_ll, "field 'kline_deal_ll'", LinearLayout.class);
    target.deep_price_center = Utils.findRequiredViewAsType(source, R.id.deep_price_center, "field 'deep_price_center'", TextView.class);
    target.deep_price_buy = Utils.findRequiredViewAsType(source, R.id.deep_price_buy, "field 'deep_price_buy'", TextView.class);
    target.deep_number_buy = Utils.findRequiredViewAsType(source, R.id.deep_number_buy, "field 'deep_number_buy'", TextView.class);
    target.deep_number_sell = Utils.findRequiredViewAsType(source, R.id.deep_number_sell, "field 'deep_number_sell'", TextView.class);
    target.deep_price_sell = Utils.findRequiredViewAsType(source, R.id.deep_price_sell, "field 'deep_price_sell'", TextView.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KLineDealDeepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind() is caught by the null check
    // above.
    this.target = null;

    target.kline_deal_ll = null;
    target.deep_price_center = null;
    target.deep_price_buy = null;
    target.deep_number_buy = null;
    target.deep_number_sell = null;
    target.deep_price_sell = null;
    target.recycle_view = null;
  }
}
