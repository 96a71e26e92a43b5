/*
 * Binds the single address view of a ProfileAddressAdapter row holder to R.id.prcv_address and
 * clears it again on unbind. The bind fails immediately if that view is missing or has the wrong
 * type.
 */
package com.allelio.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;
import com.allelio.ui.costumview.ProfileRowCostumTextView;

public class ProfileAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileAddressAdapter.ViewHolder target;

  @UiThread
  public ProfileAddressAdapter$ViewHolder_ViewBinding(ProfileAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.profileRowCostumTextView = Utils.findRequiredViewAsType(source, R.id.prcv_address, "field 'profileRowCostumTextView'", ProfileRowCostumTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileAddressAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileRowCostumTextView = null;
  }
}
