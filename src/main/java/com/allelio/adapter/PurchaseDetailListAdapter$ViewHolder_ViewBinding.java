/*
 * Binds the three text views of a PurchaseDetailListAdapter row holder (title, quantity and price)
 * to their layout ids, and nulls them on unbind. The binding is created with a target holder and a
 * source view, and throws at once if any required view is missing.
 */
package com.allelio.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

public class PurchaseDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseDetailListAdapter.ViewHolder target;

  @UiThread
  public PurchaseDetailListAdapter$ViewHolder_ViewBinding(PurchaseDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from the row or the
    // view there is not a TextView.
    target.ticketTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'ticketTitle'", TextView.class);
    target.tvPcs = Utils.findRequiredViewAsType(source, R.id.tv_pcs, "field 'tvPcs'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDetailListAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketTitle = null;
    target.tvPcs = null;
    target.tvPrice = null;
  }
}
