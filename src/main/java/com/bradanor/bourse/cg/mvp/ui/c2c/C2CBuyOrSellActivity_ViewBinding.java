/*
 * Connects C2CBuyOrSellActivity's buy field and its Buy handler to the view with id buy, and later
 * undoes that link. The constructor looks up the view, casts it into the field and installs a
 * debouncing click listener that calls Buy. unbind clears the field and the listener, and it works
 * only once.
 */
package com.bradanor.bourse.cg.mvp.ui.c2c;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class C2CBuyOrSellActivity_ViewBinding implements Unbinder {
  private C2CBuyOrSellActivity target;

  private View buyView;

  @UiThread
  public C2CBuyOrSellActivity_ViewBinding(final C2CBuyOrSellActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'Buy'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", Button.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Buy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    C2CBuyOrSellActivity target = this.target;
    // A second unbind finds target already null, so it throws instead of clearing the fields
    // again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.buy = null;

    buyView.setOnClickListener(null);
    buyView = null;
  }
}
