/*
 * Connects the record screen's views to its activity. The constructor finds recycle_view,
 * start_time and end_time and stores them in the activity's fields. Start and end clicks go to
 * showTimeDialog, and select_coin clicks go to doSomething, each through a debouncing listener.
 * The three clicked views are kept here so unbind can detach their listeners. unbind clears
 * everything once; a second call throws IllegalStateException.
 */
package com.bradanor.bourse.cg.mvp.ui.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserAssetMoneyRecordActivity_ViewBinding implements Unbinder {
  private UserAssetMoneyRecordActivity target;

  private View viewStartTime;

  private View viewEndTime;

  /**
   * select_coin has no field on the activity, so this class keeps the only reference to it.
   */
  private View viewSelectCoin;

  @UiThread
  public UserAssetMoneyRecordActivity_ViewBinding(final UserAssetMoneyRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    // A single lookup serves both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'showTimeDialog'");
    target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
    viewStartTime = view;
    // The start and end listeners both call showTimeDialog, which branches on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTimeDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'showTimeDialog'");
    target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTimeDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_coin, "method 'doSomething'");
    viewSelectCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSomething(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAssetMoneyRecordActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.start_time = null;
    target.end_time = null;

    // Detaching each listener releases the anonymous listener that captures the activity.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewSelectCoin.setOnClickListener(null);
    viewSelectCoin = null;
  }
}
