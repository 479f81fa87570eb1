/*
 * Wires click handling for UserQuickLoginActivity. The constructor looks up six views by id in the
 * source view, keeps each one, and gives each a debouncing listener that forwards the click to
 * onReigister. unbind drops the target and detaches and releases every listener.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserQuickLoginActivity_ViewBinding implements Unbinder {
  private UserQuickLoginActivity target;

  private View menuText2View;
  private View loginView;
  private View rightImageView;
  private View recoverPwdView;
  private View agreementView;
  private View languageView;


  @UiThread
  public UserQuickLoginActivity_ViewBinding(final UserQuickLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source; the string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.public_menu_text2, "method 'onReigister'");
    menuText2View = view;
    // The debouncing listener drops extra clicks that arrive in quick succession before forwarding
    // the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onReigister(p0);
        }
    });

    view = Utils.findRequiredView(source, R.id.login, "method 'onReigister'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReigister(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_image_right_right, "method 'onReigister'");
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReigister(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_login_recover_pwd, "method 'onReigister'");
    recoverPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReigister(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.agreement, "method 'onReigister'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReigister(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.language, "method 'onReigister'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReigister(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Bindings can be cleared only once; the null target marks a second call, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    menuText2View.setOnClickListener(null);
    menuText2View = null;
    loginView.setOnClickListener(null);
    loginView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    recoverPwdView.setOnClickListener(null);
    recoverPwdView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    languageView.setOnClickListener(null);
    languageView = null;
  }
}
