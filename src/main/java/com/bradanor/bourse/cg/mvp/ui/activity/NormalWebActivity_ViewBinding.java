/*
 * Binds NormalWebActivity's four view fields by looking up their ids in the source view, and fails
 * at once if any id is missing. unbind sets all four fields back to null.
 */
package com.bradanor.bourse.cg.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.view.BrowserLayout;

import me.jessyan.armscomponent.commonres.view.CustomTextView;

public class NormalWebActivity_ViewBinding implements Unbinder {
  private NormalWebActivity target;

  @UiThread
  public NormalWebActivity_ViewBinding(NormalWebActivity target, View source) {
    this.target = target;

    target.browserLayout = Utils.findRequiredViewAsType(source, R.id.frg_common_browser_layout, "field 'browserLayout'", BrowserLayout.class);
    target.errorView = Utils.findRequiredView(source, R.id.view_error, "field 'errorView'");
    target.errorContentView = Utils.findRequiredView(source, R.id.frg_common_browser_error_view, "field 'errorContentView'");
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalWebActivity target = this.target;
    // Calling unbind a second time finds the target already cleared and throws, so each binding
    // may be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browserLayout = null;
    target.errorView = null;
    target.errorContentView = null;
    target.btnReload = null;
  }
}
