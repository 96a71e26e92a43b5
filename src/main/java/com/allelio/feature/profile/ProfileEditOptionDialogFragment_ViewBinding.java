/*
 * Writes the RecyclerView with id recyclerview_option from the given root into the dialog's
 * recyclerView field. unbind nulls that field and the held dialog.
 */
package com.allelio.feature.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

/**
 * Binds the option list of the dialog. A missing id or wrong view type makes construction throw.
 */
public class ProfileEditOptionDialogFragment_ViewBinding implements Unbinder {
  private ProfileEditOptionDialogFragment target;

  @UiThread
  public ProfileEditOptionDialogFragment_ViewBinding(ProfileEditOptionDialogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_option, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileEditOptionDialogFragment target = this.target;
    // Clearing target right after the check means a second unbind throws rather than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
