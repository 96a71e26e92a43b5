/*
 * Connects EditPaymentPlanFragment to its inflated layout. The constructor looks up the list view
 * and the done button, keeps the button in view7f090126 and routes its clicks to onClickFab.
 * unbind reverses this and can succeed only once per binding.
 */
package com.allelio.feature.payment_plan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class EditPaymentPlanFragment_ViewBinding implements Unbinder {
  private EditPaymentPlanFragment target;

  private View view7f090126;

  @UiThread
  public EditPaymentPlanFragment_ViewBinding(final EditPaymentPlanFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a RecyclerView; the message names the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView_edit_payment_plan, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_done, "method 'onClickFab'");
    view7f090126 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap calls onClickFab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFab();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPaymentPlanFragment target = this.target;
    // The target is cleared before the fields, so a second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener ends the button's hold on the target through the anonymous listener.
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
  }
}
