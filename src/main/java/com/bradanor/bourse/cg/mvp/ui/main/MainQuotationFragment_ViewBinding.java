/*
 * Binds MainQuotationFragment's eight view fields from the inflated layout by id. Each lookup goes
 * through a findRequiredView method that fails with the quoted field description if the view is
 * absent or, for the typed lookups, of another class. unbind clears the same fields and the stored
 * target, so the fragment no longer holds these views.
 */
package com.bradanor.bourse.cg.mvp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;
import com.liaoinstan.springview.widget.SpringView;

import me.jessyan.armscomponent.commonres.view.CustomViewPager;

public class MainQuotationFragment_ViewBinding implements Unbinder {
  private MainQuotationFragment target;

  @UiThread
  public MainQuotationFragment_ViewBinding(MainQuotationFragment target, View source) {
    this.target = target;

    // backView is looked up without a type because the fragment only needs it as a plain View.
    target.backView = Utils.findRequiredView(source, R.id.public_toolbar_back, "field 'backView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.public_toolbar_title, "field 'mTvTitle'", TextView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.projectPager, "field 'viewPager'", CustomViewPager.class);
    target.barItem1 = Utils.findRequiredViewAsType(source, R.id.public_bar_item1, "field 'barItem1'", TextView.class);
    target.barItem2 = Utils.findRequiredViewAsType(source, R.id.public_bar_item2, "field 'barItem2'", TextView.class);
    target.barItem3 = Utils.findRequiredViewAsType(source, R.id.public_bar_item3, "field 'barItem3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainQuotationFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.mTvTitle = null;
    target.springView = null;
    target.tabs = null;
    target.viewPager = null;
    target.barItem1 = null;
    target.barItem2 = null;
    target.barItem3 = null;
  }
}
