/*
 * Binds a BayarActivity's toolbar, tabs, pager, app bar and header layout from a root view, and
 * routes back-arrow taps to rl_arrow_back; unbind reverses all of it. The one-argument constructor
 * uses the window's decor view as the root. Each lookup throws if the view is absent or has the
 * wrong type, so the layout must contain every id used here.
 */
package com.BRIREREX.ppob.Bayar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.BRIREREX.ppob.R;

public class BayarActivity_ViewBinding implements Unbinder {
  private BayarActivity target;

  /**
   * Kept so unbind can take the click listener off the same view it was put on.
   */
  private View view2131689653;

  @UiThread
  public BayarActivity_ViewBinding(BayarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BayarActivity_ViewBinding(final BayarActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.BRIREREX.ppob.R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.BRIREREX.ppob.R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.barLayout = Utils.findRequiredViewAsType(source, com.BRIREREX.ppob.R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
    target.linLayout = Utils.findRequiredViewAsType(source, com.BRIREREX.ppob.R.id.ll_header, "field 'linLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_arrow_back, "method 'rl_arrow_back'");
    view2131689653 = view;
    // The debouncing listener ignores extra clicks until its reset runs on the main thread, so a
    // fast double tap calls rl_arrow_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_arrow_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BayarActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.barLayout = null;
    target.linLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity, so a view that
    // outlives the activity does not keep it alive.
    view2131689653.setOnClickListener(null);
    view2131689653 = null;
  }
}
