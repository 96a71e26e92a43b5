/*
 * Finds the options RecyclerView in the fragment's inflated view and stores it in the fragment.
 * unbind clears that field and throws if it is called a second time.
 */
package com.allelio.feature.whatshappening.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

/**
 * Binds the options list of the post options popup.
 */
public class OptionDialogFragment_ViewBinding implements Unbinder {
  private OptionDialogFragment target;

  @UiThread
  public OptionDialogFragment_ViewBinding(OptionDialogFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no recyclerview_option or that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_option, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
