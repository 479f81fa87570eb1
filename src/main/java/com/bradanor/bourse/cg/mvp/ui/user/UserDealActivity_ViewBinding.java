/*
 * Connects the send view in UserDealActivity's layout to its send method through a
 * DebouncingOnClickListener, and unbind undoes it. findRequiredView throws if the id is absent
 * from source.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserDealActivity_ViewBinding implements Unbinder {
  private UserDealActivity target;

  private View sendView;

  @UiThread
  public UserDealActivity_ViewBinding(final UserDealActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.send, "method 'send'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.send(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
