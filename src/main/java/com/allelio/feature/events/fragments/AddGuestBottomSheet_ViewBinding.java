/*
 * Connects AddGuestBottomSheet to its inflated content. The constructor looks up the four edit
 * texts and the title by id and fails if one is missing or of the wrong type, routes taps on add
 * and cancel to onBtnClicked and onCancel, and copies the two title strings from resources. unbind
 * reverses this by clearing the fields and detaching both listeners, and a second call throws.
 */
package com.allelio.feature.events.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class AddGuestBottomSheet_ViewBinding implements Unbinder {
  private AddGuestBottomSheet target;

  /**
   * Holds the tv_add view so that unbind can detach its click listener.
   */
  private View view7f0a014b;

  /**
   * Holds the tv_cancel view for the same reason.
   */
  private View view7f0a014a;

  @UiThread
  public AddGuestBottomSheet_ViewBinding(AddGuestBottomSheet target, View source) {
    this.target = target;

    View view;
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'etContactNumber'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'etEmail'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_guest_detail, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onBtnClicked'");
    view7f0a014b = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view7f0a014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });

    // Resolves the strings from the content view's context, which is why the sheet's string fields
    // are only set once binding has run.
    Resources res = source.getContext().getResources();
    target.guestString = res.getString(R.string.guest_detail);
    target.userString = res.getString(R.string.user_detail);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGuestBottomSheet target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of setting fields to null
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etContactNumber = null;
    target.etEmail = null;
    target.tvTitle = null;

    view7f0a014b.setOnClickListener(null);
    view7f0a014b = null;
    view7f0a014a.setOnClickListener(null);
    view7f0a014a = null;
  }
}
