/*
 * Connects FeedbackDetailActivity to its views: the progress view, the recycler view and the done
 * button are looked up by id, the button's taps are routed to onFabDone through a debouncing
 * listener, and unbind clears all three fields and detaches the listener.
 */
package com.allelio.feature.feedback.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allelio.R;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
  private FeedbackDetailActivity target;

  private View view7f0a00d6;

  @UiThread
  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
    // For an activity the decor view serves as the root, so every bound id must exist in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target, View source) {
    this.target = target;

    View view;
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_feedback_detail, "field 'recyclerView'", RecyclerView.class);
    // The done button is both a field and a click target, so it is looked up once, then cast and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.fab_done, "field 'floatingActionButton' and method 'onFabDone'");
    target.floatingActionButton = Utils.castView(view, R.id.fab_done, "field 'floatingActionButton'", FloatingActionButton.class);
    view7f0a00d6 = view;
    // Debouncing drops repeat taps, which keeps a double tap from sending two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circularProgressView = null;
    target.recyclerView = null;
    target.floatingActionButton = null;

    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
  }
}
