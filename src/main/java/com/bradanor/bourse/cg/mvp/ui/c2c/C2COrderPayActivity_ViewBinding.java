/*
 * Attaches a debouncing click listener to each of the upload_credentials, ali_qr and wx_qr views,
 * and each listener passes the clicked view to C2COrderPayActivity.doOrerPay. The activity has no
 * fields for these views, so this class keeps its own references to them. That lets unbind detach
 * the listeners later. unbind works once and throws if called again.
 */
package com.bradanor.bourse.cg.mvp.ui.c2c;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class C2COrderPayActivity_ViewBinding implements Unbinder {
  private C2COrderPayActivity target;

  private View uploadCredentialsView;

  private View aliQrView;

  private View wxQrView;

  @UiThread
  public C2COrderPayActivity_ViewBinding(final C2COrderPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.upload_credentials, "method 'doOrerPay'");
    uploadCredentialsView = view;
    // The listener passes v, the clicked view, so that doOrerPay can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOrerPay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_qr, "method 'doOrerPay'");
    aliQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOrerPay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_qr, "method 'doOrerPay'");
    wxQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOrerPay(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    C2COrderPayActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Each listener is removed before its reference is dropped, so after unbind the buttons no
    // longer call into the activity.
    uploadCredentialsView.setOnClickListener(null);
    uploadCredentialsView = null;
    aliQrView.setOnClickListener(null);
    aliQrView = null;
    wxQrView.setOnClickListener(null);
    wxQrView = null;
  }
}
