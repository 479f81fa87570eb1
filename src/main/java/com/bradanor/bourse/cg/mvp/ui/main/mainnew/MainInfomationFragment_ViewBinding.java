/*
 * Fills MainInfomationFragment's four view fields from the inflated layout and clears them again
 * in unbind; no click listeners are attached.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class MainInfomationFragment_ViewBinding implements Unbinder {
  private MainInfomationFragment target;

  @UiThread
  public MainInfomationFragment_ViewBinding(MainInfomationFragment target, View source) {
    this.target = target;

    // A missing id makes the lookup throw an IllegalStateException naming the quoted field;
    // backView is kept as a plain View without a type check.
    target.backView = Utils.findRequiredView(source, R.id.public_toolbar_back, "field 'backView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.public_toolbar_title, "field 'mTvTitle'", TextView.class);
    target.newsTabs = Utils.findRequiredViewAsType(source, R.id.home_item_news_tabs, "field 'newsTabs'", TabLayout.class);
    target.newViewPager = Utils.findRequiredViewAsType(source, R.id.home_item_news_pager, "field 'newViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainInfomationFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.mTvTitle = null;
    target.newsTabs = null;
    target.newViewPager = null;
  }
}
