/*
 * Copies the RecyclerView with id recyclerview from the given root into the fragment's
 * recyclerView field. unbind drops both that field and the held fragment, so one binding can be
 * unbound only once.
 */
package com.allelio.feature.events;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

/**
 * Binds the thumbnail grid of ImageGalleryFragment's inflated layout.
 */
public class ImageGalleryFragment_ViewBinding implements Unbinder {
  private ImageGalleryFragment target;

  @UiThread
  public ImageGalleryFragment_ViewBinding(ImageGalleryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGalleryFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
