/*
 * Connects the bottom sheet's two switch fields to their views by ID and clears them again on
 * unbind; a missing or wrongly typed view makes the lookup fail instead of leaving the field null.
 */
package com.allelio.feature.communities.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

public class FilterWorkshopEventBottomSheets_ViewBinding implements Unbinder {
  private FilterWorkshopEventBottomSheets target;

  @UiThread
  public FilterWorkshopEventBottomSheets_ViewBinding(FilterWorkshopEventBottomSheets target,
      View source) {
    this.target = target;

    target.switchWorkshop = Utils.findRequiredViewAsType(source, R.id.switch_workshop, "field 'switchWorkshop'", SwitchCompat.class);
    target.switchEvent = Utils.findRequiredViewAsType(source, R.id.swith_event, "field 'switchEvent'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterWorkshopEventBottomSheets target = this.target;
    // The target is nulled first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchWorkshop = null;
    target.switchEvent = null;
  }
}
