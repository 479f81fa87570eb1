/*
 * Fills the contractGridView field of a HomeContractItemFragment from its inflated layout, looking
 * it up by the frg_home_item_contract_grid id, and sets it back to null on unbind.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class HomeContractItemFragment_ViewBinding implements Unbinder {
  private HomeContractItemFragment target;

  @UiThread
  public HomeContractItemFragment_ViewBinding(HomeContractItemFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view is not a GridView.
    target.contractGridView = Utils.findRequiredViewAsType(source, R.id.frg_home_item_contract_grid, "field 'contractGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContractItemFragment target = this.target;
    // Works once per binding; a second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contractGridView = null;
  }
}
