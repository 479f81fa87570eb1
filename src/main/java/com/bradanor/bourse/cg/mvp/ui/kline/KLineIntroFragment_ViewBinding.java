/*
 * Connects KLineIntroFragment's seven view fields to the views in its layout by id, and unbind()
 * sets them back to null so the fragment stops holding the views. Lookups fail fast: a missing id
 * or a view of the wrong class throws from the constructor.
 */
package com.bradanor.bourse.cg.mvp.ui.kline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class KLineIntroFragment_ViewBinding implements Unbinder {
  private KLineIntroFragment target;

  @UiThread
  public KLineIntroFragment_ViewBinding(KLineIntroFragment target, View source) {
    this.target = target;

    // The string only names the field in the exception thrown when the lookup fails.
    target.kline_coin_intro_ll = Utils.findRequiredViewAsType(source, R.id.kline_coin_intro_ll, "field 'kline_coin_intro_ll'", LinearLayout.class);
    target.coin_name = Utils.findRequiredViewAsType(source, R.id.coin_name, "field 'coin_name'", TextView.class);
    target.coin_issue_time = Utils.findRequiredViewAsType(source, R.id.coin_issue_time, "field 'coin_issue_time'", TextView.class);
    target.coin_issue_number = Utils.findRequiredViewAsType(source, R.id.coin_issue_number, "field 'coin_issue_number'", TextView.class);
    target.coin_circulate_number = Utils.findRequiredViewAsType(source, R.id.coin_circulate_number, "field 'coin_circulate_number'", TextView.class);
    target.coin_web = Utils.findRequiredViewAsType(source, R.id.coin_web, "field 'coin_web'", TextView.class);
    target.coin_white_book = Utils.findRequiredViewAsType(source, R.id.coin_white_book, "field 'coin_white_book'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KLineIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind() hits the null check and throws
    // IllegalStateException.
    this.target = null;

    target.kline_coin_intro_ll = null;
    target.coin_name = null;
    target.coin_issue_time = null;
    target.coin_issue_number = null;
    target.coin_circulate_number = null;
    target.coin_web = null;
    target.coin_white_book = null;
  }
}
