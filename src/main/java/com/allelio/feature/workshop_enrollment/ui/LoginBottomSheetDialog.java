/*
 * Asks for a username in a bottom sheet and hands it to a caller-supplied BottomSheetCallback.
 * newInstance stores an action code in the arguments. setupDialog inflates the layout and binds
 * the views, all optional except the Next button. Tapping Next trims the input, ignores it if
 * blank, and otherwise dismisses the sheet and passes the username to callback.onNext.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.allelio.R;
import com.allelio.core.common.AppLog;

public class LoginBottomSheetDialog extends BottomSheetDialogFragment {
  /**
   * Action codes a caller can pass to newInstance, stored under "key_user_action" in the
   * arguments.
   */
  public static final int ACTION_USER_NOT_LOGGED = 1;
  public static final int ACTION_PROVIDE_PASSWORD = 2;
  public static final int ACTION_PROVIDE_PASSWORD_HAS_ACCOUNT_ALREADY = 3;
  public static final int ACTION_CONFORMATON_CODE = 4;
  public static final int ACTION_CREATE_USER = 5;
  public static final String TAG = LoginBottomSheetDialog.class.getSimpleName();
  @BindView(R.id.tv_label1)
  @Nullable
  TextView tvLabel1;
  @BindView(R.id.tv_label2)
  @Nullable
  TextView tvlabel2;
  @BindView(R.id.et_username)
  @Nullable
  EditText etUserName;
  @BindView(R.id.tv_next)
  @Nullable
  TextView tvNext;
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
  private int USER_ACTION;

  public static LoginBottomSheetDialog newInstance(int ACTION) {
    Bundle args = new Bundle();
    args.putInt("key_user_action", ACTION);
    LoginBottomSheetDialog targetFragment = new LoginBottomSheetDialog();
    targetFragment.setArguments(args);
    return targetFragment;
  }

  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  /**
   * Inflates and binds inside setupDialog, so the views exist only after the dialog is created.
   * The layout params cast assumes the content view's parent sits in a CoordinatorLayout.
   */
  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    AppLog.d(TAG, "onCreate");
    contentView = View.inflate(getContext(), R.layout.bottomsheet_content, null);
    dialog.setContentView(contentView);
    ButterKnife.bind(this, contentView);
    CoordinatorLayout.LayoutParams layoutParams =
        (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

  }

  /**
   * Must be set before the user taps Next. Without it the tap does nothing and the sheet stays
   * open.
   */
  public void setCallback(BottomSheetCallback callback) {
    this.callback = callback;
  }

  @OnClick(R.id.tv_next)
  public void onNextButtonClicked() {

    // Spaces are trimmed, so input of only spaces counts as empty and the tap is ignored.
    String USERNAME = etUserName.getText().toString().trim();
    if (TextUtils.isEmpty(USERNAME))
      return;
    if (callback != null) {
      // The sheet is dismissed before onNext runs, so the callback can show the next sheet without
      // this one still on screen.
      dismiss();
      callback.onNext(USERNAME);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    AppLog.d("bottom sheet", "destroying view");
  }

}
