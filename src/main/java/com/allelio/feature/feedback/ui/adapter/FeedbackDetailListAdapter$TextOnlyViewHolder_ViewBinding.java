/*
 * Fills the question label and the answer EditText of a free-text row in
 * FeedbackDetailListAdapter, and nulls both in unbind. A second unbind throws, because the target
 * reference is cleared by the first.
 */
package com.allelio.feature.feedback.ui.adapter;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;
import com.allelio.ui.costumview.RequiredTextView;

public class FeedbackDetailListAdapter$TextOnlyViewHolder_ViewBinding implements Unbinder {
  private FeedbackDetailListAdapter.TextOnlyViewHolder target;

  @UiThread
  public FeedbackDetailListAdapter$TextOnlyViewHolder_ViewBinding(
      FeedbackDetailListAdapter.TextOnlyViewHolder target, View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", RequiredTextView.class);
    // etAnswer must be bound here before TextOnlyViewHolder's constructor attaches its text
    // watcher. That is why ButterKnife.bind runs first in that constructor.
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailListAdapter.TextOnlyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.etAnswer = null;
  }
}
