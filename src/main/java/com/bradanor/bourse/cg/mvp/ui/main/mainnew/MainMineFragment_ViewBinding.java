/*
 * Assigns the twelve views that MainMineFragment's bound fields declare, taken from the layout
 * inflated for that fragment, and sets them back to null in unbind. No click handling is bound
 * here. The fragment sets its own listeners in initData, so unbind leaves those listeners on the
 * views.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class MainMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  private MainMineFragment target;

  @UiThread
  public MainMineFragment_ViewBinding(MainMineFragment target, View source) {
    this.target = target;

    // Any missing id throws an IllegalStateException naming the quoted field. The AsType lookups
    // also reject a view of the wrong class, while userView and mBtnLogout are taken as plain
    // Views.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.frg_mine_avatar, "field 'ivAvatar'", ImageView.class);
    target.userView = Utils.findRequiredView(source, R.id.frg_mine_user_view, "field 'userView'");
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.frg_mine_tv_name, "field 'tvUserInfo'", TextView.class);
    target.tvDesInfo = Utils.findRequiredViewAsType(source, R.id.frg_mine_tv_info, "field 'tvDesInfo'", TextView.class);
    target.btnClearCache = Utils.findRequiredViewAsType(source, R.id.frg_mine_btn_clear_cache, "field 'btnClearCache'", TextView.class);
    target.mBtnLogout = Utils.findRequiredView(source, R.id.btn_frg_mine_logout, "field 'mBtnLogout'");
    target.btnItem1 = Utils.findRequiredViewAsType(source, R.id.frg_setting_item_safety, "field 'btnItem1'", TextView.class);
    target.btnItem2 = Utils.findRequiredViewAsType(source, R.id.frg_setting_item_kyc, "field 'btnItem2'", TextView.class);
    target.btnItem3 = Utils.findRequiredViewAsType(source, R.id.frg_setting_item_setting, "field 'btnItem3'", TextView.class);
    target.btnItem4 = Utils.findRequiredViewAsType(source, R.id.frg_setting_item_policy, "field 'btnItem4'", TextView.class);
    target.btnItem5 = Utils.findRequiredViewAsType(source, R.id.frg_setting_item_feedback, "field 'btnItem5'", TextView.class);
    target.btnItem6 = Utils.findRequiredViewAsType(source, R.id.frg_setting_item_about, "field 'btnItem6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMineFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.userView = null;
    target.tvUserInfo = null;
    target.tvDesInfo = null;
    target.btnClearCache = null;
    target.mBtnLogout = null;
    target.btnItem1 = null;
    target.btnItem2 = null;
    target.btnItem3 = null;
    target.btnItem4 = null;
    target.btnItem5 = null;
    target.btnItem6 = null;
  }
}
