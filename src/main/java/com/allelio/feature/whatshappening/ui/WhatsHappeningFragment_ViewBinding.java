/*
 * Connects the fragment's four view fields to their views in an inflated layout, and clears them
 * again on unbind. The constructor looks up each view by id and requires it to exist with the
 * expected type. unbind drops the fragment reference first, so a second call throws
 * IllegalStateException instead of clearing fields twice.
 */
package com.allelio.feature.whatshappening.ui;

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

public class WhatsHappeningFragment_ViewBinding implements Unbinder {
  private WhatsHappeningFragment target;

  @UiThread
  public WhatsHappeningFragment_ViewBinding(WhatsHappeningFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has another type; the
    // field name string appears in that error.
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_loadmore, "field 'tvLoadMore'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_whatshappening, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhatsHappeningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what lets the null check above detect a repeated
    // unbind.
    this.target = null;

    target.tvLoadMore = null;
    target.swipeRefreshLayout = null;
    target.circularProgressView = null;
    target.recyclerView = null;
  }
}
