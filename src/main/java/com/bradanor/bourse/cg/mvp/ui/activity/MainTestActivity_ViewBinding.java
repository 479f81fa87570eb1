package com.bradanor.bourse.cg.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class MainTestActivity_ViewBinding implements Unbinder {
  private MainTestActivity activity;

  /**
   * Each bound view is kept so that unbind can detach its listener, since that anonymous listener
   * holds the activity.
   */
  private View zhihuButtonView;

  private View gankButtonView;

  private View goldButtonView;

  @UiThread
  public MainTestActivity_ViewBinding(final MainTestActivity activity, View source) {
    this.activity = activity;

    View view;
    // This throws if the layout lacks the id, so any layout missing one of these buttons fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.bt_zhihu, "field 'mZhihuButton' and method 'onClick'");
    activity.mZhihuButton = Utils.castView(view, R.id.bt_zhihu, "field 'mZhihuButton'", Button.class);
    zhihuButtonView = view;
    // All three buttons forward to the same onClick. The debouncing listener ignores repeat taps
    // until the first tap has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_gank, "field 'mGankButton' and method 'onClick'");
    activity.mGankButton = Utils.castView(view, R.id.bt_gank, "field 'mGankButton'", Button.class);
    gankButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_gold, "field 'mGoldButton' and method 'onClick'");
    activity.mGoldButton = Utils.castView(view, R.id.bt_gold, "field 'mGoldButton'", Button.class);
    goldButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTestActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing activity before the views makes a second unbind throw above rather than hit the
    // already nulled view fields.
    activity = null;

    target.mZhihuButton = null;
    target.mGankButton = null;
    target.mGoldButton = null;

    zhihuButtonView.setOnClickListener(null);
    zhihuButtonView = null;
    gankButtonView.setOnClickListener(null);
    gankButtonView = null;
    goldButtonView.setOnClickListener(null);
    goldButtonView = null;
  }
}
