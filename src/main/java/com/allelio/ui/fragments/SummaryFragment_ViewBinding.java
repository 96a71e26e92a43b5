/*
 * Connects SummaryFragment's annotated fields to views in an inflated layout and wires the enroll
 * button's click to onCLickFabEnroll. The constructor looks up and casts each required view.
 * unbind clears those fields and detaches the listener, and a second call throws because the
 * target is already null.
 */
package com.allelio.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allelio.R;

public class SummaryFragment_ViewBinding implements Unbinder {
  private SummaryFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same button view.
   */
  private View view7f090127;

  @UiThread
  public SummaryFragment_ViewBinding(final SummaryFragment target, View source) {
    this.target = target;

    View view;
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerview_1, "field 'recyclerView1'", RecyclerView.class);
    target.rlInstructor = Utils.findRequiredViewAsType(source, R.id.rl_instructor, "field 'rlInstructor'", RelativeLayout.class);
    // A single lookup serves both the field and the click handler, so a missing button fails with
    // a message naming both.
    view = Utils.findRequiredView(source, R.id.fab_enroll, "field 'fabEnroll' and method 'onCLickFabEnroll'");
    target.fabEnroll = Utils.castView(view, R.id.fab_enroll, "field 'fabEnroll'", FloatingActionButton.class);
    view7f090127 = view;
    // The debouncing listener collapses rapid repeated taps into one call of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickFabEnroll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheet = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.rlInstructor = null;
    target.fabEnroll = null;

    // The listener is removed before the reference is dropped so that the button no longer calls
    // into the cleared target.
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
  }
}
