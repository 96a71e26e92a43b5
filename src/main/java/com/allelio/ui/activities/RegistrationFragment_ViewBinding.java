/*
 * Connects RegistrationFragment's annotated fields to the views of its layout and routes two
 * clicks to it: the organisation label calls onSelectOrganisation and the submit button calls
 * doRegister. It keeps its own references to those two clickable views so unbind can remove their
 * listeners after nulling the fragment's fields. Binding happens on the UI thread after inflation,
 * and unbind can run only once.
 */
package com.allelio.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.allelio.R;

/**
 * Created by ButterKnife.bind(this, view) in RegistrationFragment.onCreateView, one instance for
 * each bound view.
 */
public class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  /**
   * Kept apart from the fragment's field so the listener can still be removed after unbind has
   * nulled target's fields.
   */
  private View tvOrganisationView;

  private View btnRegisterView;

  @UiThread
  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler. The description text appears
    // only in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_select_organisation, "field 'tvOrganisation' and method 'onSelectOrganisation'");
    target.tvOrganisation = Utils.castView(view, R.id.tv_select_organisation, "field 'tvOrganisation'", TextView.class);
    tvOrganisationView = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession, which adds to the button
    // disabling in doRegister.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectOrganisation();
      }
    });
    // These input layouts and edit texts are only stored, with no listeners; validate and
    // doRegister read them.
    target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.til_first_name, "field 'tilFirstName'", TextInputLayout.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", TextInputEditText.class);
    target.tilLastName = Utils.findRequiredViewAsType(source, R.id.til_last_name, "field 'tilLastName'", TextInputLayout.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", TextInputEditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextInputEditText.class);
    target.tilUserName = Utils.findRequiredViewAsType(source, R.id.til_username, "field 'tilUserName'", TextInputLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUserName'", TextInputEditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_register, "field 'btnRegister' and method 'doRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_submit_register, "field 'btnRegister'", MaterialButton.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationFragment target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the fragment holds no views once its view is gone.
    target.tvOrganisation = null;
    target.tilFirstName = null;
    target.etFirstName = null;
    target.tilLastName = null;
    target.etLastName = null;
    target.tilEmail = null;
    target.etEmail = null;
    target.tilUserName = null;
    target.etUserName = null;
    target.tilPassword = null;
    target.etPassword = null;
    target.btnRegister = null;

    // Listeners are removed through the saved views because the fragment's fields are already null
    // at this point.
    tvOrganisationView.setOnClickListener(null);
    tvOrganisationView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
