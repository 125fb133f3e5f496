/*
 * Binds the two views PembayaranBayarFragment needs from the inflated source view and clears them
 * again on unbind. Each lookup is required, so a layout lacking rv1 or swipeRefreshLayout fails at
 * bind time with the field named in the message.
 */
package com.BRIREREX.ppob.Bayar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.BRIREREX.ppob.R;

public class PembayaranBayarFragment_ViewBinding implements Unbinder {
  private PembayaranBayarFragment target;
  
  @UiThread
  public PembayaranBayarFragment_ViewBinding(PembayaranBayarFragment target, View source)
  {
    this.target = target;
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    PembayaranBayarFragment target = this.target;
    // unbind works once: target is nulled first, so a second call throws instead of clearing
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.rv1 = null;
    target.swipeRefreshLayout = null;
  }
}
