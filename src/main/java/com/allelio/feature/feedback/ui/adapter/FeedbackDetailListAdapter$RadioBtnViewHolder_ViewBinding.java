/*
 * Fills the RadioGroup and the question label of a radio-question row in
 * FeedbackDetailListAdapter, and nulls both in unbind. Unbinding twice throws
 * IllegalStateException, since the stored target is cleared on the first call.
 */
package com.allelio.feature.feedback.ui.adapter;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;
import com.allelio.ui.costumview.RequiredTextView;

public class FeedbackDetailListAdapter$RadioBtnViewHolder_ViewBinding implements Unbinder {
  private FeedbackDetailListAdapter.RadioBtnViewHolder target;

  @UiThread
  public FeedbackDetailListAdapter$RadioBtnViewHolder_ViewBinding(
      FeedbackDetailListAdapter.RadioBtnViewHolder target, View source) {
    this.target = target;

    // The layout only has to supply an empty group. RadioBtnViewHolder.setData removes every child
    // and adds freshly built buttons each time the row is bound.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", RequiredTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailListAdapter.RadioBtnViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.tvQuestion = null;
  }
}
