/*
 * Binds public_menu_text2 as a field and as the click source for doAboutAffiche. The view is kept
 * in publicMenuText2View so unbind can detach the listener and drop its reference to the activity.
 */
package com.bradanor.bourse.cg.mvp.ui.affiche;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class AfficheDetailsActivity_ViewBinding implements Unbinder {
  private AfficheDetailsActivity target;

  private View publicMenuText2View;

  @UiThread
  public AfficheDetailsActivity_ViewBinding(final AfficheDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast separately because it serves both the field and the
    // click handler. The error text names both.
    view = Utils.findRequiredView(source, R.id.public_menu_text2, "field 'public_menu_text2' and method 'doAboutAffiche'");
    target.public_menu_text2 = Utils.castView(view, R.id.public_menu_text2, "field 'public_menu_text2'", TextView.class);
    publicMenuText2View = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a fast double tap calls doAboutAffiche once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doAboutAffiche(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfficheDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.public_menu_text2 = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    publicMenuText2View.setOnClickListener(null);
    publicMenuText2View = null;
  }
}
