/*
 * Links the splash activity's tvAppStatus field to its TextView and releases that reference on
 * unbind.
 */
package com.allelio.tcc.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

/**
 * Binds the splash screen's version label.
 */
public class BaseSplashActivity_ViewBinding implements Unbinder {
  private BaseSplashActivity target;

  @UiThread
  public BaseSplashActivity_ViewBinding(BaseSplashActivity target) {
    // This form searches the activity window's whole decor view, so it finds the label only after
    // the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSplashActivity_ViewBinding(BaseSplashActivity target, View source) {
    this.target = target;

    target.tvAppStatus = Utils.findRequiredViewAsType(source, R.id.tv_label_test_application, "field 'tvAppStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view reference and must not use tvAppStatus.
    target.tvAppStatus = null;
  }
}
