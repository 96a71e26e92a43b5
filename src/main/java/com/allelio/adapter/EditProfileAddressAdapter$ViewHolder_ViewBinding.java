/*
 * Binds the address row's title text, address text and option icon into
 * EditProfileAddressAdapter.ViewHolder and sends debounced taps on the option icon to onOption.
 * The constructor throws if any of the three views is missing or has the wrong type. unbind nulls
 * the fields, detaches the listener and may run only once.
 */
package com.allelio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class EditProfileAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditProfileAddressAdapter.ViewHolder target;

  private View ivOptionOnClickView;

  @UiThread
  public EditProfileAddressAdapter$ViewHolder_ViewBinding(final EditProfileAddressAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvAddressTitle'", TextView.class);
    target.tvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddressValue'", TextView.class);
    // The option icon serves as both a field and a click source, so it is looked up untyped first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'imageView' and method 'onOption'");
    target.imageView = Utils.castView(view, R.id.iv_option, "field 'imageView'", ImageView.class);
    ivOptionOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOption();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileAddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeat call hits the check above.
    this.target = null;

    target.tvAddressTitle = null;
    target.tvAddressValue = null;
    target.imageView = null;

    ivOptionOnClickView.setOnClickListener(null);
    ivOptionOnClickView = null;
  }
}
