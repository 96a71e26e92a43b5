/*
 * Connects LIkedUserListFragment's annotated fields and its cancel handler to views in an inflated
 * layout, and undoes that on unbind. The constructor finds both views by id and throws if one is
 * missing or has the wrong type. It keeps the cancel view in view7f0a0208 so that unbind can
 * remove its click listener.
 */
package com.allelio.feature.whatshappening.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class LIkedUserListFragment_ViewBinding implements Unbinder {
  private LIkedUserListFragment target;

  private View view7f0a0208;

  @UiThread
  public LIkedUserListFragment_ViewBinding(final LIkedUserListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_liked_usr_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onCancel'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view7f0a0208 = view;
    // The debouncing listener passes taps on to onCancel but ignores repeat taps that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LIkedUserListFragment target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivCancel = null;

    view7f0a0208.setOnClickListener(null);
    view7f0a0208 = null;
  }
}
