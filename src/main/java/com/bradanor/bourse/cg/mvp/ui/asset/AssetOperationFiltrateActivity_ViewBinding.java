/*
 * Connects AssetOperationFiltrateActivity to its layout: the constructor looks up recycle_view in
 * the source view and stores it on the activity, and unbind clears it again. unbind can run once;
 * a second call throws.
 */
package com.bradanor.bourse.cg.mvp.ui.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class AssetOperationFiltrateActivity_ViewBinding implements Unbinder {
  private AssetOperationFiltrateActivity target;

  @UiThread
  public AssetOperationFiltrateActivity_ViewBinding(AssetOperationFiltrateActivity target,
      View source) {
    this.target = target;

    // Fails at once if source has no view with this id or the view is not a RecyclerView.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetOperationFiltrateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
