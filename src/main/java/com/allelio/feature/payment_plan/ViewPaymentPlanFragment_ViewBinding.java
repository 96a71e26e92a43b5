/*
 * Connects ViewPaymentPlanFragment to its layout. A single lookup of the floating button serves
 * both the fab field and the click listener, and the list view is looked up after it. unbind
 * clears both fields and detaches the listener from the view kept in view7f09012e.
 */
package com.allelio.feature.payment_plan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allelio.R;

public class ViewPaymentPlanFragment_ViewBinding implements Unbinder {
  private ViewPaymentPlanFragment target;

  private View view7f09012e;

  @UiThread
  public ViewPaymentPlanFragment_ViewBinding(final ViewPaymentPlanFragment target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View so the same instance can take the listener, then cast for the
    // field; the message covers both uses.
    view = Utils.findRequiredView(source, R.id.fab_payment_plan, "field 'fab' and method 'onClickFab'");
    // Throws if the view found is not a FloatingActionButton.
    target.fab = Utils.castView(view, R.id.fab_payment_plan, "field 'fab'", FloatingActionButton.class);
    view7f09012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFab();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView_edit_payment_plan, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPaymentPlanFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.recyclerView = null;

    // Detaching the listener ends the listener's hold on the target.
    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
  }
}
