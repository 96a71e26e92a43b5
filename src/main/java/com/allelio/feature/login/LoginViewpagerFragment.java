/*
 * Login form that checks the username and password, then signs in through the API presenter. On
 * success it saves the credentials and user details to preferences. It then loads the user's
 * organisation list and the permissions before opening LandingActivity. The steps chain through
 * callbacks: the logIn success calls getMyOrganization, which calls fetchAllPermissions; then the
 * view callbacks success and onSuccess lead to startLandingActivity. The shared loginRequest
 * carries the credentials and the organisation id. The login button stays disabled from submit
 * until an error or the final step re-enables it.
 */
package com.allelio.feature.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.common.ValidationUtils;
import com.allelio.core.BaseFragment;
import com.allelio.core.common.AppLog;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.core.mvp.PermissionContract;
import com.allelio.feature.login.callback.ViewPagerCallback;
import com.allelio.mvp.presenter.ApiPresenter;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.mvp.presenter.PermissionPresenter;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.model.LoginResponse;
import com.allelio.rest.model.Organisation;
import com.allelio.rest.model.response.OrganisationResponse;
import com.allelio.rest.others.LoginRequest;
import com.allelio.ui.LandingActivity;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;

public class LoginViewpagerFragment extends BaseFragment implements PermissionContract.View, LoginContract.View {

    public static final String TAG = "LoginViewpagerFragment";

    @BindView(R.id.til_username)
    TextInputLayout tilUserName;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.et_username)
    TextInputEditText etUserName;
    @BindView(R.id.et_password)
    TextInputEditText etPassword;
    @BindView(R.id.btn_login)
    MaterialButton btnLogin;
    @BindView(R.id.cb_remember)
    MaterialCheckBox checkBox;


    /**
     * Created in onCreate and reused by every attempt, so an organisation id set by
     * onOrgIdObtained stays for later requests.
     */
    private LoginRequest loginRequest;
    LoginContract.ApiPresenter apiPresenter;
    /**
     * Filled by the login response and read by startLandingActivity, so login must succeed before
     * the landing screen opens.
     */
    private UserDetails userDetails;
    /**
     * Filled by the organisation response and passed to the landing screen.
     */
    private ArrayList<Organisation> myOrganisationList;
    /**
     * Taken from preferences when remembered credentials are restored, or from onOrgIdObtained,
     * and saved with the credentials after a successful login.
     */
    private String organisationTitle;
    /**
     * Optional; doLogin and the login error path check it for null before use.
     */
    private ViewPagerCallback viewPagerCallback;
    private PermissionContract.Presenter permissionPresenter;

    View view;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before the view exists, so doLogin and onOrgIdObtained always have a request to
        // fill.
        loginRequest = new LoginRequest();

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        view = inflater.inflate(R.layout.layout_new_login, container, false);
        // ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Binding must come before initView, which reads the checkbox and the text fields.
        ButterKnife.bind(this, view);
        apiPresenter = new ApiPresenter(null, getActivity());
        permissionPresenter = new PermissionPresenter(getActivity(), this);
        initView();
        return view;
    }

    private void initView() {
        // Saved credentials come back in a bundle keyed by the string resources below.
        Bundle bundle = MEApplication.getPrefence().getUserLoginDetailsFromPref();
        String uname = bundle.getString(getString(R.string.sp_key_uname));
        String pwd = bundle.getString(getString(R.string.sp_key_pwd));

        // The listener is attached before setChecked below, so restoring the checkbox writes the
        // remembered flag back to preferences.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefence.getInstance().setRememberedChecked(isChecked);
            }
        });
        // Fields are filled only when both saved values are non-empty and the remember flag is
        // set.
        if (uname != null && pwd != null && !TextUtils.isEmpty(uname) && !TextUtils.isEmpty(pwd) &&
                AppPrefence.getInstance().isRemembered()) {
            checkBox.setChecked(AppPrefence.getInstance().isRemembered());
            etPassword.setText(pwd);
            etUserName.setText(uname);
            organisationTitle = AppPrefence.getInstance().getOrganisationTitle();
        }
    }

    @Override
    public View getSnackBarFabView() {
        // Snackbars anchor on the username field.
        return tilUserName;
    }

    @OnClick(R.id.btn_login)
    public void doLogin() {
        if (validate()) {
            // Disabled to block repeat submits while the request chain runs.
            btnLogin.setEnabled(false);
            if (viewPagerCallback != null)
                viewPagerCallback.showProgessbar();

            // Text is read at click time into the shared request, next to any organisation id
            // already set.
            loginRequest.setPassword(etPassword.getText().toString());
            loginRequest.setUsername(etUserName.getText().toString());
            apiPresenter.logIn(new ApiResponseObserver<LoginResponse>() {
                @Override
                protected void onSuccess(LoginResponse o) {
                    // Saves the credentials with the current organisation title; the two empty
                    // strings fill the middle parameters.
                    AppPrefence.getInstance().setUserLoginDetailsToPref(etUserName.getText().toString(),
                            etPassword.getText().toString(), "", "",
                            organisationTitle);
                    {
                        userDetails = o.getData();

                    MEApplication.getPrefence().storeUserDetails(userDetails);
                    MEApplication.getPrefence().setUserTokenToPref(userDetails.getApiLoginToken());
                    MEApplication.getPrefence().setUserEmail(userDetails.getEmail());
                    // Numeric ids are stored as strings by joining them with an empty string.
                    MEApplication.getPrefence().setUserId(userDetails.getId() + "");
                    MEApplication.getPrefence().setOrgUserId(userDetails.getOrgUserId() + "");
                    MEApplication.getPrefence().setOrganisationId(userDetails.getOrganizationId());
                    MEApplication.getPrefence().setUserLogin(true);

                        // The chain continues and the button stays disabled.
                        getMyOrganization();
                    }
                }

                @Override
                protected void onErrorMsg(String msg) {
                    // On failure the progress bar is hidden, the message is shown and the button
                    // is re-enabled so the user can retry.
                    if (viewPagerCallback != null)
                        viewPagerCallback.hideProgessbar();
                    showErrorMsg(msg);
                    btnLogin.setEnabled(true);
                }
            }, loginRequest);
        }
    }

    private void getMyOrganization() {
        // Sends the same loginRequest, with its organisation id, to the organisation list call.
        apiPresenter.getMyOrganisationList(new ApiResponseObserver<OrganisationResponse>() {

            @Override
            protected void onSuccess(OrganisationResponse response) {
                OrganisationResponse.Data data = response.getData();
                // If data is missing, the chain ends quietly: progress is hidden and the button
                // re-enabled, with no message.
                if (data != null) {
                    myOrganisationList = data.getMyOrganisationList();
                    fetchAllPermissions();
                } else {
                    if (viewPagerCallback != null)
                        viewPagerCallback.hideProgessbar();
                    btnLogin.setEnabled(true);
                }
            }

            @Override
            protected void onErrorMsg(String msg) {
                showErrorMsg(msg);
                btnLogin.setEnabled(true);
                viewPagerCallback.hideProgessbar();
            }
        }, loginRequest);
    }

    private void fetchAllPermissions() {
        permissionPresenter.fetchAllPermission();
    }

    /**
     * Both checks always run, because the second is evaluated before the &&. For an empty username
     * and a filled password, the first gives false and the second gives true && false = false, so
     * both fields still get checked.
     */
    private boolean validate() {
        boolean isValid = true;
        isValid = ValidationUtils.checkEmptyEditText(etUserName, tilUserName, "Username required");
        isValid = ValidationUtils.checkEmptyEditText(etPassword, tilPassword, "Password required") && isValid;
        return isValid;
    }

    @OnTextChanged(R.id.et_username)
    public void onUsernametextChanged(CharSequence s, int i, int i1, int i2) {
        // An error is cleared only once the trimmed text is longer than 2 characters: "ab " trims
        // to length 2 and keeps the error, while "abc" clears it.
        if (tilUserName.getError() != null) {
            int length = s.toString().trim().length();
            if (length > 2) {
                tilUserName.setError(null);
            }
        }
    }

    @OnTextChanged(R.id.et_password)
    public void onPasswordtextChanged(CharSequence s, int i, int i1, int i2) {
        // Same rule as the username: the error clears once the trimmed password is longer than 2
        // characters.
        if (tilPassword.getError() != null) {
            int length = s.toString().trim().length();
            if (length > 2) {
                tilPassword.setError(null);
            }
        }
    }

    /**
     * Stores the title and the organisation id, which later login and organisation list calls then
     * carry.
     */
    public void onOrgIdObtained(String orgId, String title, String url) {
        this.organisationTitle = title;
        loginRequest.setOrganisationId(orgId);
    }

    public void setViewPagerCallback(ViewPagerCallback callback) {
        this.viewPagerCallback = callback;
    }


    @OnClick(R.id.btn_forget_password)
    public void onForgetPassword() {
        // The forgot-password click is handed to the main presenter as an item id.
        getMainPresenter().onClickItem(R.id.btn_forget_password);
    }

    @Override
    public void uiStateOnStart() {

    }

    /**
     * Shows the message, ends the progress bar and re-enables login.
     */
    @Override
    public void message(String message) {
        showMsg(message);
        viewPagerCallback.hideProgessbar();
        btnLogin.setEnabled(true);
    }

    @Override
    public <E> void success(E response, int status) {
        new LoginPresenter(getActivity(), this).getAvailablePermission();
    }

    @Override
    public <E> void onSuccess(E response, int type) {
        btnLogin.setEnabled(true);
        viewPagerCallback.hideProgessbar();
        startLandingActivity();
    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {
    }

    @Override
    public void onLoginTokenRefreshed() {
    }

    private void startLandingActivity() {
        // Requires userDetails and the organisation list from the earlier steps; both are sent as
        // extras with the organisation id and title.
        Intent intent = new Intent(getActivity(), LandingActivity.class);
        intent.putExtra("my_organisation", myOrganisationList); // list of organisations
        intent.putExtra("id", userDetails.getOrganizationId()); // organisation id
        intent.putExtra("title", organisationTitle); // organisation title
        intent.putExtra(getString(R.string.key_extra_user_details), userDetails);
        startActivity(intent);
    }

    @Override
    public void uiStateOnComplete() {

    }
}
