/*
 * Binds the add icon of the address header row into EditProfileAddressAdapter.AddAddressVH and
 * routes its taps, debounced, to onAdd. The binding is made when this constructor is called with
 * the holder and its root view. unbind clears the field and the listener and throws if it runs a
 * second time.
 */
package com.allelio.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class EditProfileAddressAdapter$AddAddressVH_ViewBinding implements Unbinder {
  private EditProfileAddressAdapter.AddAddressVH target;

  /**
   * Held so that unbind can remove the click listener.
   */
  private View ivAddOnClickView;

  @UiThread
  public EditProfileAddressAdapter$AddAddressVH_ViewBinding(final EditProfileAddressAdapter.AddAddressVH target,
      View source) {
    this.target = target;

    View view;
    // Throws with this description if the view is absent, because the icon is required for both
    // the field and the click.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onAdd'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileAddressAdapter.AddAddressVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;

    ivAddOnClickView.setOnClickListener(null);
    ivAddOnClickView = null;
  }
}
