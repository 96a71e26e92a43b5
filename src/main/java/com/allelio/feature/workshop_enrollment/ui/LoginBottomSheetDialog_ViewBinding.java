/*
 * Binds LoginBottomSheetDialog's views and routes taps on the Next view to onNextButtonClicked.
 * Most views are looked up as optional and may stay null. The Next view is required because a
 * click method depends on it. unbind nulls the fields and removes the Next listener, and throws if
 * called a second time.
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

public class LoginBottomSheetDialog_ViewBinding implements Unbinder {
  private LoginBottomSheetDialog target;

  /**
   * Kept so unbind can detach the listener after the dialog's tvNext field has been nulled.
   */
  private View tvNextClickView;

  @UiThread
  public LoginBottomSheetDialog_ViewBinding(final LoginBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null when the id is absent rather than throwing, matching the
    // @Nullable fields.
    target.tvLabel1 = Utils.findOptionalViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
    target.tvlabel2 = Utils.findOptionalViewAsType(source, R.id.tv_label2, "field 'tvlabel2'", TextView.class);
    target.etUserName = Utils.findOptionalViewAsType(source, R.id.et_username, "field 'etUserName'", EditText.class);
    // Required even though the field is @Nullable, because the click binding needs the view. A
    // layout without tv_next throws here.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNextButtonClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    // Debounced, so a quick double tap calls onNextButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked();
      }
    });
    target.etPassword = Utils.findOptionalViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvBack = Utils.findOptionalViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvLogin = Utils.findOptionalViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel1 = null;
    target.tvlabel2 = null;
    target.etUserName = null;
    target.tvNext = null;
    target.etPassword = null;
    target.tvBack = null;
    target.tvLogin = null;

    // Removing the listener drops its captured reference to the dialog.
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}
