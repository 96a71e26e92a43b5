/*
 * Looks up the training list, progress spinner and pull-to-refresh layout in the given root view
 * and stores them in the fragment's fields. Unbind sets those fields back to null and may run only
 * once per binding.
 */
package com.allelio.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;

/**
 * Binds MyTrainingFragment's list, progress and pull-to-refresh views.
 */
public class MyTrainingFragment_ViewBinding implements Unbinder {
  private MyTrainingFragment target;

  @UiThread
  public MyTrainingFragment_ViewBinding(MyTrainingFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so a layout change fails when the fragment's view is bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_my_training, "field 'recyclerView'", RecyclerView.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrainingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.circularProgressView = null;
    target.swipeRefreshLayout = null;
  }
}
