/*
 * Connects one AutoCompleteListAdapter row holder to its views. The constructor finds the
 * spinner_text TextView for the holder's textView field. It also gives the tv_option view a
 * debouncing click listener that calls the holder's onClick. unbind reverses this once, clearing
 * the field and the listener; a second call throws.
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

public class AutoCompleteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AutoCompleteListAdapter.ViewHolder target;

  private View viewTvOption;

  @UiThread
  public AutoCompleteListAdapter$ViewHolder_ViewBinding(AutoCompleteListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.spinner_text, "field 'textView'", TextView.class);
    // The click target is tv_option, not the spinner_text view bound above. findRequiredView
    // throws if the row layout lacks either id.
    view = Utils.findRequiredView(source, R.id.tv_option, "method 'onClick'");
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
    AutoCompleteListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    // The listener is removed before the reference is dropped so the row view no longer calls into
    // a released holder.
    viewTvOption.setOnClickListener(null);
    viewTvOption = null;
  }
}
