/*
 * Connects WorkshopListFragment's list and progress fields to views in an inflated layout, failing
 * with a message naming the field if either view is absent, and clears both on unbind. A second
 * unbind throws because the target is already null.
 */
package com.allelio.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;

public class WorkshopListFragment_ViewBinding implements Unbinder {
  private WorkshopListFragment target;

  @UiThread
  public WorkshopListFragment_ViewBinding(WorkshopListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_workshop, "field 'recyclerView'", RecyclerView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkshopListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressView = null;
  }
}
