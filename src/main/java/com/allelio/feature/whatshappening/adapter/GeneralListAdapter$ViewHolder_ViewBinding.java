/*
 * Connects a GeneralListAdapter row holder to its tv_option view. The view is stored as the
 * textView field and gets a debouncing click listener that calls the holder's onClick. unbind
 * clears both once and throws if called again.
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

public class GeneralListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GeneralListAdapter.ViewHolder target;

  private View viewTvOption;

  @UiThread
  public GeneralListAdapter$ViewHolder_ViewBinding(GeneralListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The same view is both the displayed text and the tap target, so tapping the text reports the
    // row.
    view = Utils.findRequiredView(source, R.id.tv_option, "field 'textView' and method 'onClick'");
    target.textView = Utils.castView(view, R.id.tv_option, "field 'textView'", TextView.class);
    viewTvOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    viewTvOption.setOnClickListener(null);
    viewTvOption = null;
  }
}
