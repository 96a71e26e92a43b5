/*
 * Finds the gallery RecyclerView in the fragment's view and stores it in the fragment's field.
 * unbind sets the field back to null, so the fragment must not use it after that.
 */
package com.allelio.feature.whatshappening.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

/**
 * Binds the attachment grid of the gallery fragment.
 */
public class WhatsHappeningGalleryFragment_ViewBinding implements Unbinder {
  private WhatsHappeningGalleryFragment target;

  @UiThread
  public WhatsHappeningGalleryFragment_ViewBinding(WhatsHappeningGalleryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhatsHappeningGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.recyclerView = null;
  }
}
