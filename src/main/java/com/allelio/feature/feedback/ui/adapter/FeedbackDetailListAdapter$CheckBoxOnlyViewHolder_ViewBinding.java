/*
 * Fills the question label and the checkbox container of a checkbox row in
 * FeedbackDetailListAdapter from the row view, and nulls both in unbind. A second unbind throws,
 * because the first one already cleared the target reference.
 */
package com.allelio.feature.feedback.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;
import com.allelio.ui.costumview.RequiredTextView;

public class FeedbackDetailListAdapter$CheckBoxOnlyViewHolder_ViewBinding implements Unbinder {
  private FeedbackDetailListAdapter.CheckBoxOnlyViewHolder target;

  @UiThread
  public FeedbackDetailListAdapter$CheckBoxOnlyViewHolder_ViewBinding(
      FeedbackDetailListAdapter.CheckBoxOnlyViewHolder target, View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", RequiredTextView.class);
    // The container only needs to exist in the layout. CheckBoxOnlyViewHolder.setData empties it
    // and adds one generated CheckBox per option on each bind.
    target.checkboxContainer = Utils.findRequiredViewAsType(source, R.id.ll_checkbox_container, "field 'checkboxContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailListAdapter.CheckBoxOnlyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.checkboxContainer = null;
  }
}
