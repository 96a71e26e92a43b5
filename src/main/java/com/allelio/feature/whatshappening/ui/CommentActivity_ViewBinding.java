/*
 * Connects CommentActivity's annotated view fields and its FAB click to the inflated layout. The
 * one-argument constructor searches from the window's decor view, so it must run after
 * setContentView; the two-argument form searches under a given root. Each required lookup throws
 * if the id is missing or the view has the wrong type. unbind clears the fields and the FAB
 * listener, and a second call throws IllegalStateException.
 */
package com.allelio.feature.whatshappening.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allelio.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View fabClickView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the decor view so that every view set by setContentView can be found by its id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview_comment, "field 'recyclerView'", RecyclerView.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivNoComments = Utils.findRequiredViewAsType(source, R.id.iv_no_comments, "field 'ivNoComments'", ImageView.class);
    target.tvNoComments = Utils.findRequiredViewAsType(source, R.id.tv_no_comments, "field 'tvNoComments'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClickFab'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The FAB view is kept separately so unbind can still remove the listener after the target is
    // cleared.
    fabClickView = view;
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap leads to a single onClickFab call rather than two bottom sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFab();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.circularProgressView = null;
    target.swipeRefreshLayout = null;
    target.ivNoComments = null;
    target.tvNoComments = null;
    target.fab = null;

    fabClickView.setOnClickListener(null);
    fabClickView = null;
  }
}
