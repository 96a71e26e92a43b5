/*
 * Binds a LoginFragment to views found under a source view and undoes that binding on unbind. The
 * constructor looks up the pager and progress bar by id and assigns them to the fragment's fields.
 * It attaches a click listener to the register button that calls the fragment's onRegister. unbind
 * clears the fields and the listener, and it may run only once.
 */
package com.allelio.feature.login;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;
import com.allelio.ui.costumview.DynamicHeightViewPager;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Keeps the register button so unbind can remove the listener it was given.
   */
  private View view7f08022b;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", DynamicHeightViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegister'");
    view7f08022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.progressBar = null;

    view7f08022b.setOnClickListener(null);
    view7f08022b = null;
  }
}
