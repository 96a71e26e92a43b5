/*
 * Connects AllOrganisationFragment's views and click handler to the inflated layout, and clears
 * them again in unbind. The constructor looks up each required view by id, and fails with a
 * message naming the field if a view is missing or has the wrong type. Clicks on fab_next go to
 * onFabClicked through a debouncing listener. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.allelio.tcc.communites;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allelio.R;

public class AllOrganisationFragment_ViewBinding implements Unbinder {
  private AllOrganisationFragment target;

  /**
   * Kept so unbind can still remove the click listener after it has cleared the fragment's fab
   * field.
   */
  private View fabNextView;

  @UiThread
  public AllOrganisationFragment_ViewBinding(final AllOrganisationFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_find_communities, "field 'recyclerView'", RecyclerView.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    view = Utils.findRequiredView(source, R.id.fab_next, "field 'fab' and method 'onFabClicked'");
    target.fab = Utils.castView(view, R.id.fab_next, "field 'fab'", FloatingActionButton.class);
    fabNextView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onFabClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFabClicked();
      }
    });
    target.tvSelectOrg = Utils.findRequiredViewAsType(source, R.id.tv_select_org, "field 'tvSelectOrg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrganisationFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind throws here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.circularProgressView = null;
    target.fab = null;
    target.tvSelectOrg = null;

    fabNextView.setOnClickListener(null);
    fabNextView = null;
  }
}
