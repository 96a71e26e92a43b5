/*
 * Connects the PaymentPlanAddEditBottomSheet fields to its layout views and forwards Cancel and
 * Done taps to onCancel and onEdit. All four views are required, so a layout missing any of these
 * ids fails during binding rather than later. unbind clears the fields and listeners and throws if
 * the binding was already cleared.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class PaymentPlanAddEditBottomSheet_ViewBinding implements Unbinder {
  private PaymentPlanAddEditBottomSheet target;

  private View cancelView;

  private View doneView;

  @UiThread
  public PaymentPlanAddEditBottomSheet_ViewBinding(PaymentPlanAddEditBottomSheet target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'tvDate'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'tvAmount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a tap that arrives before the main thread has re-enabled
    // clicks, so a quick double tap on Cancel or Done runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onEdit'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPlanAddEditBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvAmount = null;
    target.tvCancel = null;
    target.tvDone = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
