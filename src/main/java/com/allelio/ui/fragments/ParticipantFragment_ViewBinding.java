/*
 * Finds the participant list in the fragment's root view and stores it in the fragment. Unbind
 * clears that one field and may be called once.
 */
package com.allelio.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

/**
 * Binds the participant grid of ParticipantFragment's inflated layout.
 */
public class ParticipantFragment_ViewBinding implements Unbinder {
  private ParticipantFragment target;

  @UiThread
  public ParticipantFragment_ViewBinding(ParticipantFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantFragment target = this.target;
    // The first unbind set target to null, so a second unbind throws here rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
