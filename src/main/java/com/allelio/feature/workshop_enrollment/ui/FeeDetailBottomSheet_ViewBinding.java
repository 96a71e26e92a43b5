/*
 * Binds the fee sheet's six display views into FeeDetailBottomSheet fields when the sheet calls
 * ButterKnife.bind, and clears them again on unbind. It sets up no click handling. Every lookup is
 * required, so a layout missing one of these ids throws during binding.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

public class FeeDetailBottomSheet_ViewBinding implements Unbinder {
  private FeeDetailBottomSheet target;

  /**
   * Runs on the main thread. Each findRequiredViewAsType both finds the view by id and checks its
   * type, failing with the quoted field name.
   */
  @UiThread
  public FeeDetailBottomSheet_ViewBinding(FeeDetailBottomSheet target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMerchantFee = Utils.findRequiredViewAsType(source, R.id.tv_merchant_fee, "field 'tvMerchantFee'", TextView.class);
    target.tvAppFee = Utils.findRequiredViewAsType(source, R.id.tv_app_fee, "field 'tvAppFee'", TextView.class);
    target.llAppFee = Utils.findRequiredViewAsType(source, R.id.ll_app_fee, "field 'llAppFee'", LinearLayout.class);
    target.llMerchantFee = Utils.findRequiredViewAsType(source, R.id.ll_merchant_fee, "field 'llMerchantFee'", LinearLayout.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws because target is cleared here. The fields are then nulled so the
    // sheet holds no views after it is torn down.
    FeeDetailBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMerchantFee = null;
    target.tvAppFee = null;
    target.llAppFee = null;
    target.llMerchantFee = null;
    target.tvTotalCost = null;
  }
}
