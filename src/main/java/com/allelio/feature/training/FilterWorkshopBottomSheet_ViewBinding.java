/*
 * Binds the bottom sheet's chipGroup field to the R.id.chipGroup view inside a given root view and
 * clears it again on unbind.
 */
package com.allelio.feature.training;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.allelio.R;

public class FilterWorkshopBottomSheet_ViewBinding implements Unbinder {
  private FilterWorkshopBottomSheet target;

  @UiThread
  public FilterWorkshopBottomSheet_ViewBinding(FilterWorkshopBottomSheet target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ChipGroup.
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup, "field 'chipGroup'", ChipGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterWorkshopBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.chipGroup = null;
  }
}
