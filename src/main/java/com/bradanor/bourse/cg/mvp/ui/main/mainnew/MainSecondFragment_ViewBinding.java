/*
 * Assigns MainSecondFragment's indicator and pager fields from the inflated layout and clears them
 * on unbind, holding the target in between.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainSecondFragment_ViewBinding implements Unbinder {
  private MainSecondFragment target;

  @UiThread
  public MainSecondFragment_ViewBinding(MainSecondFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from source or the view has another
    // type, so the fragment layout must provide both.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.frg_second_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frg_second_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSecondFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
