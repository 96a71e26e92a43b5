/*
 * Connects an EditRefererListAdapter row holder to its single tv_option view. That same view is
 * stored as the chipView TextView and gets a debouncing click listener that calls onCLose. unbind
 * clears the field and the listener and may run only once.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class EditRefererListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditRefererListAdapter.ViewHolder target;

  private View viewTvOption;

  @UiThread
  public EditRefererListAdapter$ViewHolder_ViewBinding(EditRefererListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so tapping the chip text itself
    // triggers the removal.
    view = Utils.findRequiredView(source, R.id.tv_option, "field 'chipView' and method 'onCLose'");
    target.chipView = Utils.castView(view, R.id.tv_option, "field 'chipView'", TextView.class);
    viewTvOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRefererListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipView = null;

    viewTvOption.setOnClickListener(null);
    viewTvOption = null;
  }
}
