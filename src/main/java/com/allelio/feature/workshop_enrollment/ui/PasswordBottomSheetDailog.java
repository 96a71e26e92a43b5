/*
 * Collects a password for a username in a bottom sheet and hands both to a BottomSheetCallback as
 * a LoginRequest. newInstance stores the username, and onCreate copies it into a new LoginRequest.
 * setupDialog binds the views and adds a tap zone on the password field's right edge that switches
 * between masked and visible text. Back calls onBackFromBottomSheet, and Login sets the password
 * and calls doLogin. Both dismiss the sheet only when a callback is set.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.rest.others.LoginRequest;
import com.allelio.utils.ResourceUtils;

public class PasswordBottomSheetDailog extends BottomSheetDialogFragment {

  public static final int ACTION_USER_NOT_LOGGED = 1;
  public static final int ACTION_PROVIDE_PASSWORD = 2;
  public static final int ACTION_PROVIDE_PASSWORD_HAS_ACCOUNT_ALREADY = 3;
  public static final int ACTION_CONFORMATON_CODE = 4;
  public static final int ACTION_CREATE_USER = 5;
  public static final String TAG = PasswordBottomSheetDailog.class.getSimpleName();
  @BindView(R.id.et_username)
  @Nullable
  EditText etUserName;
  @BindView(R.id.et_password)
  @Nullable
  EditText etPassword;
  @BindView(R.id.tv_back)
  @Nullable
  TextView tvBack;
  @BindView(R.id.tv_login)
  @Nullable
  TextView tvLogin;
  BottomSheetCallback callback;
  View contentView;
  /**
   * Action codes mirroring those in LoginBottomSheetDialog.
   */
  String USERNAME;
  /**
   * Created in onCreate and filled with the username, then with the password on Login. It is the
   * object passed to callback.doLogin.
   */
  LoginRequest loginRequest;
  private int USER_ACTION;
  /**
   * Tracks whether the password is currently shown in plain text. Each tap on the icon zone flips
   * it.
   */
  private boolean pwdVisible = false;

  public static PasswordBottomSheetDailog newInstance(String username) {
    Bundle args = new Bundle();
    args.putString("username", username);
    PasswordBottomSheetDailog targetFragment = new PasswordBottomSheetDailog();
    targetFragment.setArguments(args);
    return targetFragment;
  }

  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loginRequest = new LoginRequest();
    if (getArguments() != null) {
      Bundle args = getArguments();
      // If the key is missing, the username falls back to a single space. With no arguments at
      // all, the username is never set.
      String username = args.getString("username", " ");
      loginRequest.setUsername(username);
    }
  }

  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    contentView = View.inflate(getContext(), R.layout.bottomsheet_password, null);
    dialog.setContentView(contentView);
    ButterKnife.bind(this, contentView);

    // Only the finger-up event within 20dp of the field's right edge counts as an icon tap. For
    // example, with a 300px field at density 3, 20dp is 60px, so taps at x of 240 or more toggle
    // visibility.
    etPassword.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          if (event.getX() >= (etPassword.getWidth() - ResourceUtils.dpToPixels(20))) {
            if (pwdVisible) {
              pwdVisible = !pwdVisible;
              // Hiding: switches to the "invisible" icon and the password input type so the text
              // is masked.
              etPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.password_invisible), null);
              etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
              // Moves the cursor back to the end, so it does not jump after the input type
              // changes.
              etPassword.setSelection(etPassword.getText().length());
            } else {
              pwdVisible = !pwdVisible;
              // Showing: switches to the "visible" icon and the visible-password type so the text
              // is readable.
              etPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.password_visible), null);
              etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
              etPassword.setSelection(etPassword.getText().length());
            }
            // Consuming the event stops the field from moving the cursor to the icon tap. Any
            // other touch returns false and the EditText handles it as usual.
            return true;
          }
        }
        return false;
      }
    });

  }

  @OnClick(R.id.tv_back)
  public void onBackToLoginBottomSheet() {
    // Without a callback the tap does nothing and the sheet stays open.
    if (callback != null) {
      callback.onBackFromBottomSheet();
      dismiss();
    }
  }

  @OnClick(R.id.tv_login)
  public void doLogin() {
    if (callback != null) {
      // The trimmed password field text goes into the local USERNAME. If it is empty, the sheet
      // stays open and doLogin is not called.
      String USERNAME = etPassword.getText().toString().trim();
      if (TextUtils.isEmpty(USERNAME))
        return;
      loginRequest.setPassword(USERNAME);
      // The callback runs before dismiss, with the request that already holds the username from
      // onCreate.
      callback.doLogin(loginRequest);
      dismiss();
    }
  }

  /**
   * Must be set by the caller after newInstance. Both buttons are inert until it is.
   */
  public void setCallback(BottomSheetCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    AppLog.d("bottom sheet", "destroying view");
  }
}
