/*
 * Binds a purchase row holder's five fields (four TextViews and a CardView) to views of its row
 * layout by resource id, and nulls them again on unbind. No listeners are set here; the holder
 * attaches its own card click listener after binding.
 */
package com.allelio.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

public class MyPurchaseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPurchaseListAdapter.ViewHolder target;

  @UiThread
  public MyPurchaseListAdapter$ViewHolder_ViewBinding(MyPurchaseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException, naming the quoted field, if the id is missing or the view has
    // another type.
    target.tvPurchaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_purchase_title, "field 'tvPurchaseTitle'", TextView.class);
    target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date, "field 'tvPurchaseDate'", TextView.class);
    target.tvTransactionId = Utils.findRequiredViewAsType(source, R.id.tv_txn, "field 'tvTransactionId'", TextView.class);
    target.tvPurchaseStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvPurchaseStatus'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPurchaseListAdapter.ViewHolder target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPurchaseTitle = null;
    target.tvPurchaseDate = null;
    target.tvTransactionId = null;
    target.tvPurchaseStatus = null;
    target.cardView = null;
  }
}
