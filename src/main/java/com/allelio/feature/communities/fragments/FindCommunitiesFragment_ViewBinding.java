/*
 * Sets FindCommunitiesFragment's recyclerView field from the view with id
 * recyclerview_find_communities inside the given source view. unbind nulls that field, so the
 * fragment must not use it after unbinding.
 */
package com.allelio.feature.communities.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

public class FindCommunitiesFragment_ViewBinding implements Unbinder {
  private FindCommunitiesFragment target;

  @UiThread
  public FindCommunitiesFragment_ViewBinding(FindCommunitiesFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field when source has no such view or it is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_find_communities, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCommunitiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
