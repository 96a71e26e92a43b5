/*
 * Connects PaymentPlanTabFragment's view fields to its inflated layout and clears them again in
 * unbind. Each lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another type, fails in the constructor rather than later through a null field. The binding keeps
 * the target only so that unbind can reach it. After unbind the target is gone, and further calls
 * throw.
 */
package com.allelio.feature.payment_plan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;

public class PaymentPlanTabFragment_ViewBinding implements Unbinder {
  private PaymentPlanTabFragment target;

  @UiThread
  public PaymentPlanTabFragment_ViewBinding(PaymentPlanTabFragment target, View source) {
    this.target = target;

    // The error text names the field, so a failed lookup points straight at the member.
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'relativeLayout'", RelativeLayout.class);
    // container is bound here, while the tab's child swaps address the same id through the child
    // fragment manager.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTotalFees = Utils.findRequiredViewAsType(source, R.id.tv_tution_fees, "field 'tvTotalFees'", TextView.class);
    target.tvPaidFees = Utils.findRequiredViewAsType(source, R.id.tv_total_paid, "field 'tvPaidFees'", TextView.class);
    target.tvRemainingFees = Utils.findRequiredViewAsType(source, R.id.tv_remaining_dues, "field 'tvRemainingFees'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPlanTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw rather than run again.
    this.target = null;

    // Nulling every bound field lets the old view tree be collected once the fragment's view is
    // destroyed.
    target.circularProgressView = null;
    target.relativeLayout = null;
    target.container = null;
    target.tvStatus = null;
    target.tvTotalFees = null;
    target.tvPaidFees = null;
    target.tvRemainingFees = null;
  }
}
