/*
 * Binds a gift row holder's fields to the views of its row layout and routes taps on the copy icon
 * to the holder's no-argument onLongClick. unbind reverses both steps. ButterKnife.bind finds this
 * class by the holder's class name plus "_ViewBinding", so the name must stay as it is.
 */
package com.allelio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class GiftListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftListAdapter.ViewHolder target;

  /**
   * Kept so that unbind can detach the listener set on the copy icon.
   */
  private View ivCopyView;

  @UiThread
  public GiftListAdapter$ViewHolder_ViewBinding(final GiftListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, when the layout lacks the
    // id or the view has another type.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.trainingTitle = Utils.findRequiredViewAsType(source, R.id.tv_training_title, "field 'trainingTitle'", TextView.class);
    target.giftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'giftName'", TextView.class);
    target.uniqueCode = Utils.findRequiredViewAsType(source, R.id.tv_unique_code, "field 'uniqueCode'", TextView.class);
    target.expiresON = Utils.findRequiredViewAsType(source, R.id.tv_expires_on, "field 'expiresON'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'imageView' and method 'onLongClick'");
    target.imageView = Utils.castView(view, R.id.iv_copy, "field 'imageView'", ImageView.class);
    ivCopyView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread has run
    // again after an accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListAdapter.ViewHolder target = this.target;
    // A null target marks a binding that is already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.trainingTitle = null;
    target.giftName = null;
    target.uniqueCode = null;
    target.expiresON = null;
    target.status = null;
    target.imageView = null;

    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
  }
}
