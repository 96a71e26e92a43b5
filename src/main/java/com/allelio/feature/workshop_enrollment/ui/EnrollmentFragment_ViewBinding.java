/*
 * Wires the enrollment screen's views into an EnrollmentFragment and routes five button taps to
 * its methods, the usual ButterKnife pattern where ButterKnife.bind builds this object from the
 * inflated layout. The constructor looks up each view by id and assigns it to the fragment's
 * field. For the five tappable views it also keeps a private reference and installs a debouncing
 * listener that calls the matching fragment method. unbind must follow at most once: it nulls
 * every fragment field, then detaches and drops the five listeners.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.core.chipview.Chip;

/**
 * Holds the fragment plus the five clickable views, which are the only state unbind needs to undo
 * the wiring.
 */
public class EnrollmentFragment_ViewBinding implements Unbinder {
  private EnrollmentFragment target;

  /**
   * Kept separately from the fragment's fields because unbind nulls those fields first and still
   * needs these views to remove their listeners.
   */
  private View discountCodeClickView;
  private View payNowClickView;
  private View paymentPlanClickView;
  private View freeEnrollClickView;
  private View infoClickView;

  /**
   * Must run on the main thread. Every lookup here is required, so a layout lacking any of these
   * ids makes construction throw IllegalStateException, using the quoted field text in the
   * message.
   */
  @UiThread
  public EnrollmentFragment_ViewBinding(final EnrollmentFragment target, View source) {
    this.target = target;

    View view;
    target.chipView = Utils.findRequiredViewAsType(source, R.id.chip, "field 'chipView'", Chip.class);
    target.tvTrainingName = Utils.findRequiredViewAsType(source, R.id.tv_advance_course, "field 'tvTrainingName'", TextView.class);
    target.tvWorkshopName = Utils.findRequiredViewAsType(source, R.id.tv_workshop_name, "field 'tvWorkshopName'", TextView.class);
    target.tvWorkshopFee = Utils.findRequiredViewAsType(source, R.id.tv_workshop_fee, "field 'tvWorkshopFee'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    target.etDiscountCode = Utils.findRequiredViewAsType(source, R.id.et_discount_code, "field 'etDiscountCode'", EditText.class);
    // Looked up as a plain View and then cast, so the same instance both fills the field and
    // receives the listener. The description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_discount_code, "field 'ibSubmitDiscountCode' and method 'applyDiscount'");
    target.ibSubmitDiscountCode = Utils.castView(view, R.id.btn_discount_code, "field 'ibSubmitDiscountCode'", ImageButton.class);
    discountCodeClickView = view;
    // The debouncing base class swallows a rapid second tap, so one quick double press triggers
    // applyDiscount once rather than twice. The anonymous listener captures the final target
    // parameter, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyDiscount();
      }
    });
    target.tvFinalAmount = Utils.findRequiredViewAsType(source, R.id.tv_final_amount, "field 'tvFinalAmount'", TextView.class);
    // Same two-step pattern as the discount button, here tying the pay button to payNow.
    view = Utils.findRequiredView(source, R.id.btn_paynow, "field 'btnPayNow' and method 'payNow'");
    target.btnPayNow = Utils.castView(view, R.id.btn_paynow, "field 'btnPayNow'", Button.class);
    payNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payNow();
      }
    });
    // Payment plan button: bound to its field and routed to createPaymentPlan through a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_payment_plan, "field 'btnCreatePaymentPlan' and method 'createPaymentPlan'");
    target.btnCreatePaymentPlan = Utils.castView(view, R.id.btn_payment_plan, "field 'btnCreatePaymentPlan'", Button.class);
    paymentPlanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPaymentPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_free_enroll, "field 'btnFreeEnroll' and method 'freeEnroll'");
    target.btnFreeEnroll = Utils.castView(view, R.id.btn_free_enroll, "field 'btnFreeEnroll'", Button.class);
    freeEnrollClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freeEnroll();
      }
    });
    // The info icon is an ImageView, yet it is clickable in the same way and calls
    // onClickInfoButton.
    view = Utils.findRequiredView(source, R.id.iv_info, "field 'ivInfo' and method 'onClickInfoButton'");
    target.ivInfo = Utils.castView(view, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    infoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfoButton();
      }
    });
    // The remaining views are display-only, so they get a field assignment and no listener.
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvAppliedDiscount = Utils.findRequiredViewAsType(source, R.id.tv_applied_discount_info, "field 'tvAppliedDiscount'", TextView.class);
    target.lblGiftDiscount = Utils.findRequiredViewAsType(source, R.id.lbl_gift_discount, "field 'lblGiftDiscount'", TextView.class);
    target.rlGiftCodeLayout = Utils.findRequiredViewAsType(source, R.id.rl_giftcode_layout, "field 'rlGiftCodeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnrollmentFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipView = null;
    target.tvTrainingName = null;
    target.tvWorkshopName = null;
    target.tvWorkshopFee = null;
    target.tvServiceFee = null;
    target.etDiscountCode = null;
    target.ibSubmitDiscountCode = null;
    target.tvFinalAmount = null;
    target.btnPayNow = null;
    target.btnCreatePaymentPlan = null;
    target.btnFreeEnroll = null;
    target.ivInfo = null;
    target.circularProgressView = null;
    target.linearLayout = null;
    target.tvAppliedDiscount = null;
    target.lblGiftDiscount = null;
    target.rlGiftCodeLayout = null;

    // The listeners still hold the fragment through the captured target, so they are removed here
    // and the views no longer keep the fragment reachable after its view is torn down.
    discountCodeClickView.setOnClickListener(null);
    discountCodeClickView = null;
    payNowClickView.setOnClickListener(null);
    payNowClickView = null;
    paymentPlanClickView.setOnClickListener(null);
    paymentPlanClickView = null;
    freeEnrollClickView.setOnClickListener(null);
    freeEnrollClickView = null;
    infoClickView.setOnClickListener(null);
    infoClickView = null;
  }
}
