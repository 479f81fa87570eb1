/*
 * Connects MainCommunityFragment's three annotated fields to views found by id in the inflated
 * layout and clears them on unbind. The constructor fills the fields. unbind works once; a second
 * call throws because the stored target is already null.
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

public class MainCommunityFragment_ViewBinding implements Unbinder {
  private MainCommunityFragment target;

  @UiThread
  public MainCommunityFragment_ViewBinding(MainCommunityFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist. The quoted field name goes into the failure message
    // when a view is missing or, for the typed lookups, when it has another class.
    target.rootView = Utils.findRequiredView(source, R.id.frg_community_root_view, "field 'rootView'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.frg_community_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frg_community_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once instead of nulling the fields
    // twice.
    this.target = null;

    target.rootView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
