/*
 * Links five views in the activity's layout to its doKLine method: the time, MA, ZB and settings
 * rows, plus the full-screen button. Each view gets a debouncing click listener. The views are
 * held so that unbind can remove those listeners. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.bradanor.bourse.cg.mvp.ui.kline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class NewKLineActivity_ViewBinding implements Unbinder {
  private NewKLineActivity target;

  /**
   * Held only so unbind can reach these views and detach their listeners.
   */
  private View timeRow;
  private View maRow;
  private View zbRow;
  private View setRow;
  private View fullScreenButton;

  @UiThread
  public NewKLineActivity_ViewBinding(final NewKLineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.time_rl, "method 'doKLine'");
    timeRow = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap calls doKLine
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doKLine(v);
      }
    });
    // All five views call the same doKLine, which receives the clicked view and must tell the
    // views apart itself.
    view = Utils.findRequiredView(source, R.id.ma_rl, "method 'doKLine'");
    maRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doKLine(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_rl, "method 'doKLine'");
    zbRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doKLine(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_rl, "method 'doKLine'");
    setRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doKLine(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen, "method 'doKLine'");
    fullScreenButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doKLine(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call. The target is cleared before the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    timeRow.setOnClickListener(null);
    timeRow = null;
    maRow.setOnClickListener(null);
    maRow = null;
    zbRow.setOnClickListener(null);
    zbRow = null;
    setRow.setOnClickListener(null);
    setRow = null;
    fullScreenButton.setOnClickListener(null);
    fullScreenButton = null;
  }
}
