/*
 * Finds PurchaseListFragment's four bound views by id in the inflated root and stores them in its
 * fields. unbind clears those fields again; ButterKnife.bind(this, view) in the fragment creates
 * this binder.
 */
package com.allelio.feature.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;

public class PurchaseListFragment_ViewBinding implements Unbinder {
  private PurchaseListFragment target;

  @UiThread
  public PurchaseListFragment_ViewBinding(PurchaseListFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is not in the layout or the
    // view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_feedback, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseListFragment target = this.target;
    // Unbinding twice throws. The target reference is cleared before the fields, so a second call
    // fails at once instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.circularProgressView = null;
    target.swipeRefreshLayout = null;
    target.tvEmptyView = null;
  }
}
