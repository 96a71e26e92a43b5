/*
 * Binds a training row holder's sixteen fields (one RelativeLayout and fifteen TextViews) to views
 * of its row layout by resource id, and clears them on unbind. The holder's fields are
 * non-private, which lets this class in the same package assign them directly. No listener is
 * attached here; the holder's constructor registers its own click listener on relativeLayout after
 * binding.
 */
package com.allelio.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

/**
 * ButterKnife.bind finds this class by the holder's class name plus "_ViewBinding" and calls this
 * two-argument constructor, so both the name and the signature must stay as they are.
 */
public class MyTrainingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyTrainingListAdapter.ViewHolder target;

  @UiThread
  public MyTrainingListAdapter$ViewHolder_ViewBinding(MyTrainingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent or
    // the view has another type, so the layout must contain all sixteen ids.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_workshop, "field 'relativeLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWorkshopName = Utils.findRequiredViewAsType(source, R.id.tv_value_workshop, "field 'tvWorkshopName'", TextView.class);
    target.tvEnrolledValue = Utils.findRequiredViewAsType(source, R.id.tv_enrolled_value, "field 'tvEnrolledValue'", TextView.class);
    target.tvLabelCost = Utils.findRequiredViewAsType(source, R.id.tv_lbl_cost, "field 'tvLabelCost'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost_value, "field 'tvCost'", TextView.class);
    target.tvlblPaid = Utils.findRequiredViewAsType(source, R.id.tv_lbl_paid, "field 'tvlblPaid'", TextView.class);
    target.tvPaidValue = Utils.findRequiredViewAsType(source, R.id.tv_paid_value, "field 'tvPaidValue'", TextView.class);
    target.tvPaymentValue = Utils.findRequiredViewAsType(source, R.id.tv_payment_value, "field 'tvPaymentValue'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance_value, "field 'tvBalance'", TextView.class);
    target.tvLblPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_lbl_payment_method, "field 'tvLblPaymentMethod'", TextView.class);
    target.tvRegistrationType = Utils.findRequiredViewAsType(source, R.id.tv_registration_type_value, "field 'tvRegistrationType'", TextView.class);
    target.tvRegistratonId = Utils.findRequiredViewAsType(source, R.id.tv_registration_id_value, "field 'tvRegistratonId'", TextView.class);
    target.tvLabelRegistrationId = Utils.findRequiredViewAsType(source, R.id.tv_label_registration_id, "field 'tvLabelRegistrationId'", TextView.class);
    target.tvLabelBalance = Utils.findRequiredViewAsType(source, R.id.tv_lbl_balance, "field 'tvLabelBalance'", TextView.class);
    target.tvBalanceBracket = Utils.findRequiredViewAsType(source, R.id.tv_label_bracket, "field 'tvBalanceBracket'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrainingListAdapter.ViewHolder target = this.target;
    // A null target marks a binding that is already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to one list must also
    // be added to the other.
    target.relativeLayout = null;
    target.tvTitle = null;
    target.tvWorkshopName = null;
    target.tvEnrolledValue = null;
    target.tvLabelCost = null;
    target.tvCost = null;
    target.tvlblPaid = null;
    target.tvPaidValue = null;
    target.tvPaymentValue = null;
    target.tvBalance = null;
    target.tvLblPaymentMethod = null;
    target.tvRegistrationType = null;
    target.tvRegistratonId = null;
    target.tvLabelRegistrationId = null;
    target.tvLabelBalance = null;
    target.tvBalanceBracket = null;
  }
}
