/*
 * Looks up each view the home fragment needs in the inflated layout, stores it in the fragment's
 * fields, and wires the three bar items and the user photo to the fragment's onViewClicked. The
 * constructor does all of this at once and must run on the UI thread after the layout is inflated.
 * unbind reverses the binding. The four clickable views are also kept in this object's own fields,
 * because unbind still needs them to detach listeners after it has cleared the fragment's fields.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.component.zxinglibrary.view.indicator.BannerIndicator;
import com.leochuan.AutoPlayRecyclerView;
import com.liaoinstan.springview.widget.SpringView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import me.jessyan.armscomponent.commonres.view.CustomViewPager;

/**
 * Binds the home fragment's views by id and sends clicks on four of them to onViewClicked(View), which
 * receives the clicked view. One instance serves one view hierarchy.
 */
public class MainHomeFragmentNew_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind is detected.
   */
  private MainHomeFragmentNew target;

  /**
   * Kept apart from target.barItem1 so its listener can still be removed after unbind has nulled
   * the fragment's field; the same holds for the next three fields.
   */
  private View barItem1View;

  private View barItem2View;

  private View barItem3View;

  private View userPhotoView;

  @UiThread
  public MainHomeFragmentNew_ViewBinding(final MainHomeFragmentNew target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // missing from source, and findRequiredViewAsType also fails if the view is not of the given
    // class, so a layout change surfaces here rather than as a later null.
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    View view;
    // The view is found once and reused: castView checks its type for the field, and the same
    // instance gets the click listener.
    view = Utils.findRequiredView(source, R.id.public_bar_item1, "field 'barItem1' and method 'onViewClicked'");
    target.barItem1 = Utils.castView(view, R.id.public_bar_item1, "field 'barItem1'", TextView.class);
    barItem1View = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread handles its
    // next message, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, which is the only way onViewClicked can tell these four
        // sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_bar_item2, "field 'barItem2' and method 'onViewClicked'");
    target.barItem2 = Utils.castView(view, R.id.public_bar_item2, "field 'barItem2'", TextView.class);
    barItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_bar_item3, "field 'barItem3' and method 'onViewClicked'");
    target.barItem3 = Utils.castView(view, R.id.public_bar_item3, "field 'barItem3'", TextView.class);
    barItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", AutoPlayRecyclerView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.affiche, "field 'marqueeView'", MarqueeView.class);
    target.contractviewPager = Utils.findRequiredViewAsType(source, R.id.home_item_contract_pager, "field 'contractviewPager'", CustomViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", BannerIndicator.class);
    // Bound as a plain View with no type check, as is mainCoinView below.
    target.extendView = Utils.findRequiredView(source, R.id.home_item_extend_view, "field 'extendView'");
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.projectPager, "field 'viewPager'", CustomViewPager.class);
    target.mainCoinView = Utils.findRequiredView(source, R.id.home_item_maincoin_view, "field 'mainCoinView'");
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'user_photo' and method 'onViewClicked'");
    target.user_photo = Utils.castView(view, R.id.user_photo, "field 'user_photo'", ImageView.class);
    userPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before nulling it so the lines below can still reach the
    // fragment.
    MainHomeFragmentNew target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.recyclerView = null;
    target.mBanner = null;
    target.barItem1 = null;
    target.barItem2 = null;
    target.barItem3 = null;
    target.banner_view = null;
    target.marqueeView = null;
    target.contractviewPager = null;
    target.indicator = null;
    target.extendView = null;
    target.tabs = null;
    target.viewPager = null;
    target.mainCoinView = null;
    target.user_photo = null;

    // Each anonymous listener captures target, so leaving them set would keep the fragment
    // reachable from its views after unbind.
    barItem1View.setOnClickListener(null);
    barItem1View = null;
    barItem2View.setOnClickListener(null);
    barItem2View = null;
    barItem3View.setOnClickListener(null);
    barItem3View = null;
    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
  }
}
