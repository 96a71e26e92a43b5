/*
 * Binds ATDetailsFragment's annotated view fields to the views of an inflated layout and clears
 * them again. The constructor looks up each id in source and casts it to the field's type. unbind
 * sets every bound field back to null, so the fragment holds no views after its view is destroyed.
 */
package com.allelio.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;

public class ATDetailsFragment_ViewBinding implements Unbinder {
  private ATDetailsFragment target;

  @UiThread
  public ATDetailsFragment_ViewBinding(ATDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted field name goes into the message.
    target.tvLabelTutiton = Utils.findRequiredViewAsType(source, R.id.tv_label_tution, "field 'tvLabelTutiton'", TextView.class);
    target.tvLabelDescription = Utils.findRequiredViewAsType(source, R.id.tv_label_description, "field 'tvLabelDescription'", TextView.class);
    target.tvDescriptionValue = Utils.findRequiredViewAsType(source, R.id.tv_description_value, "field 'tvDescriptionValue'", TextView.class);
    target.feeCardView = Utils.findRequiredViewAsType(source, R.id.cardview_fee, "field 'feeCardView'", CardView.class);
    target.cardViewDescription = Utils.findRequiredViewAsType(source, R.id.cardView_description, "field 'cardViewDescription'", CardView.class);
    target.llFee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'llFee'", LinearLayout.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ATDetailsFragment target = this.target;
    // A second unbind throws, which is why the fragment sets its unbinder to null after calling it
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a failure partway through the nulling below still
    // counts as unbound.
    this.target = null;

    target.tvLabelTutiton = null;
    target.tvLabelDescription = null;
    target.tvDescriptionValue = null;
    target.feeCardView = null;
    target.cardViewDescription = null;
    target.llFee = null;
    target.circularProgressView = null;
  }
}
