/*
 * Wires a CreateUserBottomSheet to its inflated layout: the constructor stores the five text
 * fields and the back and create account views in the sheet's fields and routes those two clicks
 * to onBack and createAccount; unbind clears every field and listener. ButterKnife.bind in the
 * sheet's setupDialog creates it, so the sheet's views are usable right after that call.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class CreateUserBottomSheet_ViewBinding implements Unbinder {
  private CreateUserBottomSheet target;

  private View view7f090329;

  private View view7f090334;

  @UiThread
  public CreateUserBottomSheet_ViewBinding(final CreateUserBottomSheet target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required and throws if the id is missing from the layout, so the sheet
    // never gets a null field from this binding.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'etEmailAddress'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etConformPassword = Utils.findRequiredViewAsType(source, R.id.et_conform_password, "field 'etConformPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f090329 = view;
    // The debouncing listener ignores a rapid repeat tap, so one double tap on create account does
    // not call createAccount twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_account, "field 'tvCreateAccount' and method 'createAccount'");
    target.tvCreateAccount = Utils.castView(view, R.id.tv_create_account, "field 'tvCreateAccount'", TextView.class);
    view7f090334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateUserBottomSheet target = this.target;
    // Calling unbind twice fails here; removing the listeners below keeps the views from still
    // calling into the sheet.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etEmailAddress = null;
    target.etNewPassword = null;
    target.etConformPassword = null;
    target.tvBack = null;
    target.tvCreateAccount = null;

    view7f090329.setOnClickListener(null);
    view7f090329 = null;
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
  }
}
