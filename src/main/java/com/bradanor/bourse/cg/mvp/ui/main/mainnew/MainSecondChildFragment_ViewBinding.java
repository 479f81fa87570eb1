/*
 * Assigns MainSecondChildFragment's two view fields from its inflated layout and nulls them again
 * on unbind, holding the target until then.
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

public class MainSecondChildFragment_ViewBinding implements Unbinder {
  private MainSecondChildFragment target;

  @UiThread
  public MainSecondChildFragment_ViewBinding(MainSecondChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from source or its view has another type,
    // so the layout must contain both views.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.frg_second_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frg_second_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSecondChildFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
