/*
 * Wires the four view fields of FeedbackListFragment to views found by id in the given root view,
 * and nulls them again in unbind. The constructor must run before the fragment touches those
 * fields. A binding can be unbound only once, because the first unbind clears the stored target
 * that a second call checks.
 */
package com.allelio.feature.feedback.ui;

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

public class FeedbackListFragment_ViewBinding implements Unbinder {
  private FeedbackListFragment target;

  @UiThread
  public FeedbackListFragment_ViewBinding(FeedbackListFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent from source or the view found is not of the given
    // class, and the quoted text names the field in that error. The progress view, the swipe
    // layout and the empty-state label must all be present in the layout, not just the list.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvEmptyFeedback = Utils.findRequiredViewAsType(source, R.id.tv_empty_feedback, "field 'tvEmptyFeedback'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.circularProgressView = null;
    target.swipeRefreshLayout = null;
    target.tvEmptyFeedback = null;
  }
}
