/*
 * Binds UserRechargeAndWithdrawRecordActivity to its layout. It assigns the RecyclerView field and
 * wires the start_time and end_time views to doSomething through debounced click listeners. Those
 * two views have no activity field, so they are stored here for unbind. unbind nulls the
 * RecyclerView field, detaches both listeners and throws if called a second time.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserRechargeAndWithdrawRecordActivity_ViewBinding implements Unbinder {
  private UserRechargeAndWithdrawRecordActivity target;

  private View viewEndTime;

  private View viewStartTime;

  @UiThread
  public UserRechargeAndWithdrawRecordActivity_ViewBinding(
      final UserRechargeAndWithdrawRecordActivity target, View source) {
    this.target = target;

    View view;
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    // If either id is missing from the layout, findRequiredView throws, and its message names
    // doSomething as the method the view was needed for.
    view = Utils.findRequiredView(source, R.id.start_time, "method 'doSomething'");
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSomething(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "method 'doSomething'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSomething(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRechargeAndWithdrawRecordActivity target = this.target;
    // A second unbind throws here before touching the already-cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;

    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
  }
}
