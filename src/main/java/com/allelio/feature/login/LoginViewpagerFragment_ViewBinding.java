/*
 * Binds LoginViewpagerFragment's annotated fields and handlers to views found under a source view.
 * It sets up two input layouts, two edit texts whose text watchers forward onTextChanged, and the
 * login and forgot-password buttons with debouncing click listeners. It also binds the remember
 * checkbox. Every lookup is required, so construction fails if an id is absent or its view has the
 * wrong type. unbind reverses all of this and may run only once.
 */
package com.allelio.feature.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.allelio.R;

public class LoginViewpagerFragment_ViewBinding implements Unbinder {
  private LoginViewpagerFragment target;

  /**
   * Each view with a listener is kept, with its watcher, so unbind can remove exactly the listener
   * that was added.
   */
  private View view7f080213;

  private TextWatcher view7f080213TextWatcher;

  private View view7f080216;

  private TextWatcher view7f080216TextWatcher;

  private View view7f08020f;

  private View view7f0801ce;

  @UiThread
  public LoginViewpagerFragment_ViewBinding(final LoginViewpagerFragment target, View source) {
    this.target = target;

    View view;
    target.tilUserName = Utils.findRequiredViewAsType(source, R.id.til_username, "field 'tilUserName'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    // One lookup serves both the field and the watcher; castView then checks that the view is a
    // TextInputEditText.
    view = Utils.findRequiredView(source, R.id.et_username, "field 'etUserName' and method 'onUsernametextChanged'");
    target.etUserName = Utils.castView(view, R.id.et_username, "field 'etUserName'", TextInputEditText.class);
    view7f080213 = view;
    // Only onTextChanged forwards to the fragment; the other two callbacks do nothing.
    view7f080213TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onUsernametextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f080213TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onPasswordtextChanged'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", TextInputEditText.class);
    view7f080216 = view;
    view7f080216TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordtextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f080216TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'doLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", MaterialButton.class);
    view7f08020f = view;
    // The debouncing listener drops clicks that come too quickly after one that was already
    // handled, so the login action is not repeated.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    // The checkbox gets no handler here; the fragment sets its own listener in initView.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'checkBox'", MaterialCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "method 'onForgetPassword'");
    view7f0801ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginViewpagerFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; then each watcher and click listener is removed, and the stored
    // views are dropped.
    target.tilUserName = null;
    target.tilPassword = null;
    target.etUserName = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.checkBox = null;

    ((TextView) view7f080213).removeTextChangedListener(view7f080213TextWatcher);
    view7f080213TextWatcher = null;
    view7f080213 = null;
    ((TextView) view7f080216).removeTextChangedListener(view7f080216TextWatcher);
    view7f080216TextWatcher = null;
    view7f080216 = null;

    view7f08020f.setOnClickListener(null);
    view7f08020f = null;
    view7f0801ce.setOnClickListener(null);
    view7f0801ce = null;
  }
}
