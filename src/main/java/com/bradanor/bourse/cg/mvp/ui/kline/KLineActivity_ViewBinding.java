package com.bradanor.bourse.cg.mvp.ui.kline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.chart.MyCombinedChart;

/**
 * Binds the two charts of KLineActivity. Clicks from five toolbar views all go to the single
 * doKLine handler, which must tell them apart by the view it receives.
 */
public class KLineActivity_ViewBinding implements Unbinder {
  private KLineActivity target;

  private View timeRlView;

  private View maRlView;

  private View zbRlView;

  private View setRlView;

  private View fullScreenView;

  @UiThread
  public KLineActivity_ViewBinding(final KLineActivity target, View source) {
    this.target = target;

    View view;
    target.mChartKline = Utils.findRequiredViewAsType(source, R.id.kline_chart_k, "field 'mChartKline'", MyCombinedChart.class);
    target.mChartVolume = Utils.findRequiredViewAsType(source, R.id.kline_chart_volume, "field 'mChartVolume'", MyCombinedChart.class);
    // Each clickable view is kept in a field only so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.time_rl, "method 'doKLine'");
    timeRlView = view;
    // The debouncing listener ignores further clicks until the current one has been handed off, so
    // a rapid double tap calls doKLine only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doKLine(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ma_rl, "method 'doKLine'");
    maRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doKLine(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_rl, "method 'doKLine'");
    zbRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doKLine(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_rl, "method 'doKLine'");
    setRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doKLine(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen, "method 'doKLine'");
    fullScreenView = view;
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
    KLineActivity target = this.target;
    // Unbinding is allowed once. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartKline = null;
    target.mChartVolume = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, so these views no
    // longer keep it reachable.
    timeRlView.setOnClickListener(null);
    timeRlView = null;
    maRlView.setOnClickListener(null);
    maRlView = null;
    zbRlView.setOnClickListener(null);
    zbRlView = null;
    setRlView.setOnClickListener(null);
    setRlView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
  }
}
