/*
 * Looks up the activity's toolbar and three indicator views by id and assigns them to its fields;
 * unbind sets those fields back to null.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

public class EnrollmentActivity_ViewBinding implements Unbinder {
  private EnrollmentActivity target;

  @UiThread
  public EnrollmentActivity_ViewBinding(EnrollmentActivity target) {
    // Searches the window's decor view, so setContentView must already have run. ButterKnife.bind
    // in onCreate keeps that order.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnrollmentActivity_ViewBinding(EnrollmentActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout, and the quoted field name appears in the error
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EnrollmentActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
  }
}
