/*
 * Binds a BayarActivity to its views by id: the constructor fills the toolbar, tabs, pager, app
 * bar and header fields and routes back-arrow clicks to rl_arrow_back, while unbind clears all of
 * it.
 */
package com.LORMEDOR.ppob.Bayar;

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

import com.LORMEDOR.ppob.R;

public class BayarActivity_ViewBinding implements Unbinder {
  private BayarActivity target;

  /**
   * Keeps the back-arrow view so that unbind can remove its click listener.
   */
  private View view2131689653;

  @UiThread
  public BayarActivity_ViewBinding(BayarActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BayarActivity_ViewBinding(final BayarActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // field name goes into that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", AppBarLayout.class);
    target.linLayout = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'linLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_arrow_back, "method 'rl_arrow_back'");
    view2131689653 = view;
    // The debouncing listener ignores further clicks until the current one is handled, so rapid
    // taps reach rl_arrow_back once.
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
    // Clearing target before the fields makes a second unbind throw instead of silently repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.barLayout = null;
    target.linLayout = null;

    view2131689653.setOnClickListener(null);
    view2131689653 = null;
  }
}
