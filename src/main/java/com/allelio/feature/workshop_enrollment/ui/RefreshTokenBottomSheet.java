/*
 * Shows a login bottom sheet used to get a fresh API token, prefilled from saved credentials when
 * the remember flag is set. setupDialog inflates and binds the layout and creates the
 * ApiPresenter. onClickLogInBtn then uses that presenter to send a LoginRequest built from the two
 * fields and the stored organisation id. On success the new token and user id are written to
 * AppPrefence, the sheet closes and the optional RefreshTokenCallback is told; on failure the
 * login button is restored. The text-change handlers clear a field's error once enough has been
 * typed.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.common.ValidationUtils;
import com.allelio.core.common.AppLog;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.mvp.presenter.ApiPresenter;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.model.LoginResponse;
import com.allelio.rest.others.LoginRequest;
import com.allelio.utils.AppPrefence;

import org.json.JSONObject;

public class RefreshTokenBottomSheet extends BottomSheetDialogFragment {
    public static final String TAG = RefreshTokenBottomSheet.class.getSimpleName();
    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.et_password)
    AppCompatEditText etPassword;

    @BindView(R.id.et_username)
    AppCompatEditText etUsername;

    @BindView(R.id.til_password)
    TextInputLayout tilPassword;

    @BindView(R.id.til_username)
    TextInputLayout tilUsername;

    /**
     * Created in setupDialog, so a login click depends on setupDialog having run first.
     */
    LoginContract.ApiPresenter apiPresenter;
    View contentView;
    RefreshTokenCallback refreshTokenCallback;
    LoginRequest loginRequest;

    public RefreshTokenBottomSheet() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        AppLog.d(TAG, "onCreate");
        contentView = View.inflate(getContext(), R.layout.bottomsheet_token_refreshment, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // Only when the remember flag is set are the saved username and password read back into
        // the fields. The keys come from string resources, so they must match the keys used when
        // the bundle was written.
        if (AppPrefence.getInstance().isRemembered()) {
            Bundle obj = MEApplication.getPrefence().getUserLoginDetailsFromPref();
            String username = obj.getString(getString(R.string.sp_key_uname));
            String pwd = obj.getString(getString(R.string.sp_key_pwd));
            etUsername.setText(username);
            etPassword.setText(pwd);
        }

        // The presenter gets a null first argument, and the result of each call comes back through
        // the observer passed to logIn.
        apiPresenter = new ApiPresenter(null, getActivity());
    }

    public void setRefreshTokenCallback(RefreshTokenCallback refreshTokenCallback) {
        this.refreshTokenCallback = refreshTokenCallback;
    }

    @OnClick(R.id.btn_login)
    public void onClickLogInBtn() {
        boolean isFilled = validate();
        if (isFilled) {
            loginRequest = new LoginRequest(etUsername.getText().toString(),
                    etPassword.getText().toString(),
                    AppPrefence.getInstance().getOrganisationId());

            // The button is disabled and relabelled before the request, which blocks further taps
            // until an error handler restores it; on success the sheet is dismissed instead.
            btnLogin.setEnabled(false);
            btnLogin.setText("Please Wait");
            apiPresenter.logIn(new ApiResponseObserver<LoginResponse>((AppCompatActivity) getActivity()) {
                @Override
                protected void onSuccess(LoginResponse loginResponse) {

                    UserDetails userDetails = loginResponse.getData();
                    // The login flag, user id and token are stored before the callback fires, so
                    // code run from onTokenRefreshed reads the new token.
                    AppPrefence.getInstance().setUserLogin(true);
                    AppPrefence.getInstance().setOrgUserId(userDetails.getOrgUserId());
                    AppPrefence.getInstance().setUserTokenToPref(userDetails.getApiLoginToken());
                    Toast.makeText(RefreshTokenBottomSheet.this.getContext(), "Token Refreshed", Toast.LENGTH_SHORT).show();
                    RefreshTokenBottomSheet.this.getDialog().dismiss();
                    if (null != refreshTokenCallback) {
                        refreshTokenCallback.onTokenRefreshed();
                    }

                }

                @Override
                protected void onError(JSONObject errorObj) {

                    // A structured error restores the button without a toast; only onErrorMsg
                    // shows a message to the user.
                    btnLogin.setEnabled(true);
                    btnLogin.setText("Login");
                }

                @Override
                protected void onErrorMsg(String errorMsg) {
                    btnLogin.setEnabled(true);
                    btnLogin.setText("Login");
                    Toast.makeText(RefreshTokenBottomSheet.this.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }

                @Override
                protected void onLoginTokenExpired() {
                    super.onLoginTokenExpired();
                }

                @Override
                public void onComplete() {

                }
            }, loginRequest);
        }
    }

    /**
     * Each field is checked and flagged on its own, so when both are empty both errors show at
     * once; whitespace handling depends on ValidationUtils.isEmpty.
     */
    private boolean validate() {
        boolean usernameEmpty = ValidationUtils.isEmpty(etUsername.getText().toString());
        boolean passordEmpty = ValidationUtils.isEmpty(etPassword.getText().toString());
        if (usernameEmpty) {
            tilUsername.setError("Username is required");
        }
        if (passordEmpty) {
            tilPassword.setError("Password is required");
        }
        return !usernameEmpty && !passordEmpty;

    }

    @OnTextChanged(R.id.et_username)
    public void ontextChangeUserName(CharSequence text) {
        // The error clears only after more than three characters. For example, typing "abc" keeps
        // "Username is required" visible, and the fourth character removes it.
        if (tilUsername.isErrorEnabled() && text.length() > 3) {
            tilUsername.setError(null);
        }
    }

    @OnTextChanged(R.id.et_password)
    public void ontextChangePassword(CharSequence text) {
        if (tilPassword.isErrorEnabled() && text.length() > 3) {
            tilPassword.setError(null);
        }
    }

    /**
     * Called after a successful login, once the new token is stored and the sheet has been
     * dismissed.
     */
    public interface RefreshTokenCallback {
        void onTokenRefreshed();
    }

}
