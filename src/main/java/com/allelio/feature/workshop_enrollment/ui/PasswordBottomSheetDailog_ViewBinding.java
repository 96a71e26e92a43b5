/*
 * Wires the views of a PasswordBottomSheetDailog layout into that dialog's fields and sends taps
 * on the back and login labels to its onBackToLoginBottomSheet and doLogin methods. The
 * constructor binds against a source view. unbind reverses that work by nulling the fields and
 * detaching both listeners, and it may run only once per binding.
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

public class PasswordBottomSheetDailog_ViewBinding implements Unbinder {
  private PasswordBottomSheetDailog target;

  private View backView;

  private View loginView;

  @UiThread
  public PasswordBottomSheetDailog_ViewBinding(PasswordBottomSheetDailog target, View source) {
    this.target = target;

    // Both edit texts are optional, so if the layout lacks either id the field is left null
    // instead of failing, and the dialog must check them before use.
    target.etUserName = Utils.findOptionalViewAsType(source, R.id.et_username, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findOptionalViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    View view;
    // The back label is required, so a layout without tv_back makes binding throw, with this
    // description in the message.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackToLoginBottomSheet'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToLoginBottomSheet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'doLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordBottomSheetDailog target = this.target;
    // A second unbind finds the target already nulled and throws, so each bind must be matched by
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;
    target.tvBack = null;
    target.tvLogin = null;

    backView.setOnClickListener(null);
    backView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
