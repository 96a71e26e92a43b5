/*
 * Runs the registration form. onCreate takes a RegistrationRequest from the arguments or starts an
 * empty one, and onCreateView shows its organisation name. doRegister validates the form, copies
 * the field values into that same request and posts it through ApiManager.registerMember. The
 * request is the shared state: validate passes only if the organisation id is already in it, and
 * this class never sets that id. The callback hides the progress dialog, and only if the fragment
 * is still added does it re-enable the button and show either success plus the login item or an
 * error.
 */
package com.allelio.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.allelio.R;
import com.allelio.common.ValidationUtils;
import com.allelio.core.BaseFragment;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.DialogUtils;
import com.allelio.rest.model.ErrorResponse;
import com.allelio.rest.model.ResponseErrorObject;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.tcc.communites.AllOrganisationFragment;
import com.allelio.utils.ApiManager;
import com.allelio.utils.RestServiceGenerator;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a new member with an organisation. The organisation comes in the request it is built
 * with, or is picked from the organisation list; the member fills name, email, username and
 * password. On success the login screen opens.
 */
public class RegistrationFragment extends BaseFragment {

    public static String TAG = "RegistrationFragment";
    /**
     * The Bundle key shared by newInstance and onCreate.
     */
    private static final String KEY_REGISTRATION = "key_extra_registration";
    private static final String MSG_PROGRESS = "Please Wait...";

    @BindView(R.id.tv_select_organisation)
    TextView tvOrganisation;
    @BindView(R.id.til_first_name)
    TextInputLayout tilFirstName;
    @BindView(R.id.et_first_name)
    TextInputEditText etFirstName;
    @BindView(R.id.til_last_name)
    TextInputLayout tilLastName;
    @BindView(R.id.et_last_name)
    TextInputEditText etLastName;
    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
    @BindView(R.id.et_email)
    TextInputEditText etEmail;
    @BindView(R.id.til_username)
    TextInputLayout tilUserName;
    @BindView(R.id.et_username)
    TextInputEditText etUserName;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.et_password)
    TextInputEditText etPassword;
    @BindView(R.id.btn_submit_register)
    MaterialButton btnRegister;

    /**
     * Set in onCreate and never null afterwards; it brings the organisation in and receives the
     * form values.
     */
    private RegistrationRequest registrationRequest;
    /**
     * Created in doRegister and dismissed in both callbacks.
     */
    private ProgressDialog progress;

    /**
     * Stores the request in the arguments so it survives the fragment being recreated. A null
     * request is allowed and replaced in onCreate.
     */
    public static RegistrationFragment newInstance(RegistrationRequest registrationRequest) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_REGISTRATION, registrationRequest);
        RegistrationFragment registrationFragment = new RegistrationFragment();
        registrationFragment.setArguments(bundle);
        return registrationFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            registrationRequest = getArguments().getParcelable(KEY_REGISTRATION);
        }
        // Without a request (the drawer's register item) the organisation is picked first.
        if (registrationRequest == null) {
            registrationRequest = new RegistrationRequest();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        ButterKnife.bind(this, view);
        // Only the name is displayed; without a name the label keeps its layout text.
        if (registrationRequest.getOrganizationName() != null) {
            tvOrganisation.setText(registrationRequest.getOrganizationName());
        }
        return view;
    }

    @OnClick(R.id.tv_select_organisation)
    public void onSelectOrganisation() {
        // Replaces this screen with the organisation list, passing true to newInstance and tagging
        // the transaction TAG_SELECT_ORG.
        getMainPresenter().replaceFragment(AllOrganisationFragment.newInstance(true), AllOrganisationFragment.TAG_SELECT_ORG,
                getString(R.string.title_communites));
    }

    @OnClick(R.id.btn_submit_register)
    public void doRegister() {
        if (validate()) {
            // Disabled before the call so a second tap cannot send a duplicate request; each
            // callback enables it again.
            btnRegister.setEnabled(false);
            // The names, email and username are trimmed, but the password is sent exactly as
            // typed, including leading or trailing spaces.
            registrationRequest.setFirstName(etFirstName.getText().toString().trim());
            registrationRequest.setLastName(etLastName.getText().toString().trim());
            registrationRequest.setEmail(etEmail.getText().toString().trim());
            registrationRequest.setUserName(etUserName.getText().toString().trim());
            registrationRequest.setPassword(etPassword.getText().toString());
            progress = DialogUtils.showProgressDialog(getActivity(), null, MSG_PROGRESS);
            ApiManager.registerMember(registrationRequest, new Callback<ErrorResponse>() {
                @Override
                public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                    // Dismissed before the isAdded check so the dialog closes even after the
                    // fragment has left; the steps that follow touch views and are skipped in that
                    // case.
                    progress.dismiss();
                    if (!isAdded()) {
                        return;
                    }
                    btnRegister.setEnabled(true);
                    if (response.isSuccessful()) {
                        // On success the server's message is shown and the presenter opens the
                        // login item.
                        showSuccessMsg(response.body().getResponseMsg());
                        getMainPresenter().onClickItem(R.id.tv_login);
                    } else if (response.code() == 400) {
                        // A 400 names the refused fields in response_data; the first one is shown.
                        try {
                            // With an error body of {"response_data":{"email":"taken"}}, the first
                            // key is email and "taken" is shown. An empty response_data shows
                            // nothing, and an unreadable body is only logged.
                            JSONObject object = new JSONObject(response.errorBody().string()).getJSONObject("response_data");
                            if (object.keys().hasNext()) {
                                showErrorMsg(object.getString(object.keys().next()));
                            }
                        } catch (JSONException | IOException e) {
                            AppLog.printStackStrace(e);
                        }
                    } else {
                        // Other status codes go through the shared error parser, which supplies
                        // the message shown.
                        ResponseErrorObject error = RestServiceGenerator.parseError(response);
                        showErrorMsg(error.getResponseMsg());
                    }
                }

                @Override
                public void onFailure(Call<ErrorResponse> call, Throwable t) {
                    // Covers connection and conversion failures; the button and message are
                    // handled only while the fragment is attached.
                    progress.dismiss();
                    if (isAdded()) {
                        btnRegister.setEnabled(true);
                        showErrorMsg(t.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Runs every check instead of stopping at the first, so all fields show their errors at once.
     * Each call sits before "&& isValid" so it still runs after an earlier failure. For example,
     * with an empty first name and a malformed email, isValid becomes false, yet the username and
     * password checks still run and mark their own fields.
     */
    private boolean validate() {
        boolean isValid = !ValidationUtils.isEmpty(registrationRequest.getOrgainzationId());
        // The organisation error goes on a plain TextView and is cleared with null once an id is
        // present.
        tvOrganisation.setError(isValid ? null : "Organisation required");
        isValid = ValidationUtils.checkEmptyEditText(etFirstName, tilFirstName, "First name required") && isValid;
        isValid = ValidationUtils.checkEmptyEditText(etLastName, tilLastName, "Last name required") && isValid;
        // Checks the email for emptiness first and format second. A non-empty but malformed
        // address sets the layout error here directly.
        if (ValidationUtils.checkEmptyEditText(etEmail, tilEmail, "Email required")) {
            if (!ValidationUtils.isValidEmaillId(etEmail.getText().toString())) {
                tilEmail.setError("Enter a valid email");
                isValid = false;
            }
        } else {
            isValid = false;
        }
        isValid = ValidationUtils.checkEmptyEditText(etUserName, tilUserName, "Username required") && isValid;
        isValid = ValidationUtils.checkEmptyEditText(etPassword, tilPassword, "Password required") && isValid;
        return isValid;
    }

    @Override
    public View getSnackBarFabView() {
        return tilUserName;
    }

    /**
     * Left empty because doRegister manages the button and progress dialog itself.
     */
    @Override
    public void uiStateOnComplete() {

    }

    @Override
    public void uiStateOnStart() {

    }
}
