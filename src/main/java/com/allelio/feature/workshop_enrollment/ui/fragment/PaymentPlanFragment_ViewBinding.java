/*
 * Connects PaymentPlanFragment's recyclerView and btnDone fields, and its onDoneClicked and
 * addPaymentPlan handlers, to views in the inflated layout. unbind clears them again.
 */
package com.allelio.feature.workshop_enrollment.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class PaymentPlanFragment_ViewBinding implements Unbinder {
  private PaymentPlanFragment target;

  private View btnDoneView;

  private View btnAddView;

  @UiThread
  public PaymentPlanFragment_ViewBinding(final PaymentPlanFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing from the layout or the view is
    // of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_paymentplan, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onDoneClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not start two fragment replacements.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    // btn_add has no field, only a listener. Its view is kept in btnAddView so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'addPaymentPlan'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPaymentPlan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPlanFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnDone = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
