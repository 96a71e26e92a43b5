/*
 * Binds LoginFragment1's four fields to views in a given hierarchy. Clicks from the register
 * label, the forgot-password text and the login button all go to its single onClick, which tells
 * them apart by view id. Each clicked view is kept so unbind can remove its listener. unbind then
 * clears the fragment's fields and may run only once.
 */
package com.allelio.feature.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class LoginFragment1_ViewBinding implements Unbinder {
  private LoginFragment1 target;

  private View navRegisterView;
  private View tvForgotPwdView;
  private View btnLoginView;

  @UiThread
  public LoginFragment1_ViewBinding(final LoginFragment1 target, View source) {
    this.target = target;

    View view;
    target.edUname = Utils.findRequiredViewAsType(source, R.id.ed_uname, "field 'edUname'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'cbRemember'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.nav_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.nav_register, "field 'tvRegister'", TextView.class);
    navRegisterView = view;
    // Each listener forwards the clicked view itself, which lets onClick switch on getId;
    // debouncing lets only one of several rapid clicks through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forgot-password and login views bind only a click; no field of the fragment receives
    // them.
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "method 'onClick'");
    tvForgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment1 target = this.target;
    // A second unbind throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUname = null;
    target.edPassword = null;
    target.cbRemember = null;
    target.tvRegister = null;

    // Listeners are detached from the kept views so those views stop calling into the fragment
    // after unbind.
    navRegisterView.setOnClickListener(null);
    navRegisterView = null;
    tvForgotPwdView.setOnClickListener(null);
    tvForgotPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
