/*
 * Assigns MainWebFragment's browser, error view and reload button fields from its inflated layout
 * and clears all three on unbind.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.view.BrowserLayout;

import me.jessyan.armscomponent.commonres.view.CustomTextView;

public class MainWebFragment_ViewBinding implements Unbinder {
  private MainWebFragment target;

  @UiThread
  public MainWebFragment_ViewBinding(MainWebFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source; the two typed lookups also throw on a
    // view of another class, while errorView accepts any View.
    target.browserLayout = Utils.findRequiredViewAsType(source, R.id.frg_common_browser_layout, "field 'browserLayout'", BrowserLayout.class);
    target.errorView = Utils.findRequiredView(source, R.id.view_error, "field 'errorView'");
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWebFragment target = this.target;
    // Unbinding twice throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browserLayout = null;
    target.errorView = null;
    target.btnReload = null;
  }
}
