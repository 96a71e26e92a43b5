/*
 * Connects LoginFragmentAbc to the views of its inflated layout. The constructor finds the
 * username, password, remember and register views by id, checks their types, and puts them into
 * the fragment's fields. It also attaches debouncing click listeners to the register,
 * forgot-password and login views, and each one calls the fragment's onClick. unbind reverses this
 * by clearing the fields and the listeners.
 */
package com.allelio.ui.activities;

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

public class LoginFragmentAbc_ViewBinding implements Unbinder {
  private LoginFragmentAbc target;

  /**
   * Each of these three fields keeps one clicked view so unbind can remove its listener:
   * tv_forgot_pwd, btn_login and nav_register, in that order.
   */
  private View view2131297104;

  private View view2131296373;

  private View view2131296790;

  @UiThread
  public LoginFragmentAbc_ViewBinding(final LoginFragmentAbc target, View source) {
    this.target = target;

    View view;
    target.edUname = Utils.findRequiredViewAsType(source, R.id.ed_uname, "field 'edUname'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'cbRemember'", CheckBox.class);
    // The register view is both a bound field and a click target, so one lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.nav_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.nav_register, "field 'tvRegister'", TextView.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "method 'onClick'");
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view2131296373 = view;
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
    LoginFragmentAbc target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUname = null;
    target.edPassword = null;
    target.cbRemember = null;
    target.tvRegister = null;

    // Removing each listener stops later clicks from reaching a fragment whose views have been
    // cleared.
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
