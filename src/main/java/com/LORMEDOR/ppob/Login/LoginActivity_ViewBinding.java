/*
 * Connects LoginActivity's annotated fields and click methods to the views of its layout, and
 * undoes that on unbind. The constructor looks up each view by id, assigns the four fields and
 * attaches a debouncing click listener for each of the four click methods. It keeps those clicked
 * views in fields so unbind can detach them. unbind nulls the target's fields and the listeners,
 * and may run only once per binding.
 */
package com.LORMEDOR.ppob.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.LORMEDOR.ppob.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131689867;

  private View view2131689653;

  private View view2131689865;

  private View view2131689868;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The single-argument form binds against the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type, quoting
    // the field or method name in the message.
    target.et_username = Utils.findRequiredViewAsType(source, R.id_2.et_username, "field 'et_username'", EditText.class);
    // btn_daftar is both a field and a click target, so one lookup serves both and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id_2.btn_daftar, "field 'btn_daftar' and method 'btn_daftar'");
    target.btn_daftar = Utils.castView(view, R.id_2.btn_daftar, "field 'btn_daftar'", Button.class);
    view2131689867 = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // fast double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_daftar();
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id_2.et_password, "field 'et_password'", EditText.class);
    target.iv_arrow_back = Utils.findRequiredViewAsType(source, R.id_2.iv_arrow_back, "field 'iv_arrow_back'", ImageView.class);
    // rl_arrow_back, btn_masuk and tv_lupa_password have click methods but no fields, so only
    // their views are stored, for unbind.
    view = Utils.findRequiredView(source, R.id_2.rl_arrow_back, "method 'rl_arrow_back'");
    view2131689653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_arrow_back();
      }
    });
    view = Utils.findRequiredView(source, R.id_2.btn_masuk, "method 'btn_masuk'");
    view2131689865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_masuk();
      }
    });
    view = Utils.findRequiredView(source, R.id_2.tv_lupa_password, "method 'tv_lupa_password'");
    view2131689868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_lupa_password();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.btn_daftar = null;
    target.et_password = null;
    target.iv_arrow_back = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer hold it.
    view2131689867.setOnClickListener(null);
    view2131689867 = null;
    view2131689653.setOnClickListener(null);
    view2131689653 = null;
    view2131689865.setOnClickListener(null);
    view2131689865 = null;
    view2131689868.setOnClickListener(null);
    view2131689868 = null;
  }
}
