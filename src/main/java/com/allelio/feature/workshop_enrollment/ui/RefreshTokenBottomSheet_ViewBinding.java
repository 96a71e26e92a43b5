/*
 * Binds the RefreshTokenBottomSheet views to its fields and attaches what its annotations request.
 * Each edit text gets a text watcher that passes the current text to ontextChangeUserName or
 * ontextChangePassword, and the login button gets a click listener that calls onClickLogInBtn. The
 * watchers and the views they sit on are kept in fields so unbind can detach those exact
 * instances. unbind then nulls everything and throws on a second call.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.allelio.R;

public class RefreshTokenBottomSheet_ViewBinding implements Unbinder {
  private RefreshTokenBottomSheet target;

  private View usernameView;

  private TextWatcher usernameTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View loginButtonView;

  @UiThread
  public RefreshTokenBottomSheet_ViewBinding(RefreshTokenBottomSheet target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_username, "field 'etUsername' and method 'ontextChangeUserName'");
    target.etUsername = Utils.castView(view, R.id.et_username, "field 'etUsername'", AppCompatEditText.class);
    usernameView = view;
    // Only onTextChanged forwards anything; the before and after hooks are empty. The sheet
    // therefore sees the full new text on every edit, including text set in code, such as the
    // remembered credentials filled in by setupDialog after binding.
    usernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontextChangeUserName(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(usernameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'ontextChangePassword'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontextChangePassword(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    // The layouts are bound after the edit texts, but a watcher can only fire once text changes,
    // and that happens after this constructor has set every field.
    target.tilUsername = Utils.findRequiredViewAsType(source, R.id.til_username, "field 'tilUsername'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClickLogInBtn'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginButtonView = view;
    // Debounced, so a quick double tap cannot start two login requests before the sheet disables
    // the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogInBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshTokenBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first. Then each watcher is removed from the same view it was added
    // to, using the kept instance, because removeTextChangedListener needs the exact object that
    // was registered.
    target.etUsername = null;
    target.etPassword = null;
    target.tilUsername = null;
    target.tilPassword = null;
    target.btnLogin = null;

    ((TextView) usernameView).removeTextChangedListener(usernameTextWatcher);
    usernameTextWatcher = null;
    usernameView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
