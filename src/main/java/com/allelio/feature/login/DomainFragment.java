/*
 * Shows a single domain-name field and resolves the entered domain to an organization through the
 * API presenter. A tap on continue runs validate, shows the host's progress bar through the
 * ViewPagerCallback and disables the button until the request answers. On success the organization
 * id, title and typed domain go to the callback; on failure the error text appears under the
 * field. Text edits clear the error once the field holds more than three characters, matching
 * validate's minimum length. The callback is null-checked at each use, so until
 * setViewPagerCallback is called, results show only in this fragment's own views.
 */
package com.allelio.feature.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.allelio.R;
import com.allelio.core.BaseFragment;
import com.allelio.core.common.AppLog;
import com.allelio.core.mvp.LoginContract;
import com.allelio.feature.login.callback.ViewPagerCallback;
import com.allelio.mvp.presenter.ApiPresenter;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.utils.AppPrefence;

public class DomainFragment extends BaseFragment {

    public static final String TAG = DomainFragment.class.getSimpleName();


    @BindView(R.id.til_domain_name)
    TextInputLayout tilDomainName;
    @BindView(R.id.et_domain_name)
    TextInputEditText etDomainName;
    @BindView(R.id.btn_continue)
    MaterialButton btnContinue;


    View view;

    /**
     * Host that owns the progress bar and page switching; stays null until setViewPagerCallback is
     * called.
     */
    ViewPagerCallback viewPagerCallback;

    private LoginContract.ApiPresenter apiPresenter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");

        view = inflater.inflate(R.layout.layout_domain_name, container, false);
        // Binding must happen before initView, which writes into etDomainName.
        ButterKnife.bind(this, view);
        initView();
        // Created with a null first argument; here it serves only convertUrlToOrgid.
        apiPresenter = new ApiPresenter(null, getActivity());

        return view;
    }

    private void initView() {
        // Prefills the field with the saved domain only when the remember flag is set; otherwise
        // the field keeps its layout default.
        if(AppPrefence.getInstance().isRemembered()){
            AppLog.d(TAG, "domain remembered "+AppPrefence.getInstance().getSavedDomainName());
            etDomainName.setText(AppPrefence.getInstance().getSavedDomainName());
        }else {
            AppLog.d(TAG, "domain not  remembered ");
        }

    }

    @OnClick(R.id.btn_continue)
    public void onContinueBtn() {
        if (validate()) {
            if (viewPagerCallback != null) {
                viewPagerCallback.showProgessbar();
            }
            // Disabled while the request runs so a second tap cannot start a parallel lookup; the
            // success and error paths both enable it again.
            btnContinue.setEnabled(false);

            // The domain is sent exactly as typed, without trimming, and the same text is handed
            // to the callback on success.
            apiPresenter.convertUrlToOrgid(new ApiResponseObserver<UrlResponse>() {
                @Override
                protected void onSuccess(UrlResponse response) {

                    UrlResponse.ResponseData responseData = response.getResponseData();

                    String orgId = responseData.getOrganizationId();
                    if (viewPagerCallback != null) {
                        // The progress bar is not hidden here on success; that is left to the
                        // callback's onOrgIdObtained.
                        viewPagerCallback.onOrgIdObtained(responseData.getOrganizationId(), responseData.getOrganizationTitle(),
                                etDomainName.getText().toString());

                    }
                    btnContinue.setEnabled(true);

                }

                @Override
                protected void onErrorMsg(String errorMsg) {
                    tilDomainName.setError(errorMsg);
                    btnContinue.setEnabled(true);
                    if (viewPagerCallback != null) {
                        viewPagerCallback.hideProgessbar();
                    }

                }
            }, etDomainName.getText().toString());
        }
    }


    /**
     * Two checks in order: blank or whitespace-only text fails first, then a raw length under 4
     * fails. For example, "abc" is rejected as invalid, while "  ab" passes because the length
     * check counts the spaces.
     */
    private boolean validate() {

        if (etDomainName.getText().toString().trim().isEmpty()) {

            tilDomainName.setError("Cannot be empty");
            return false;
        }

        if (etDomainName.getText().length() < 4) {
            tilDomainName.setError("Invalid domain name");
            return false;
        }
        return true;
    }


    @OnTextChanged(R.id.et_domain_name)
    public void ontextChanged(CharSequence text, int start, int before, int count) {
        // The error clears only at four or more characters, so after "abc" is rejected the error
        // stays until a fourth character is typed.
        if (tilDomainName.getError() != null && text.length() > 3) {
            tilDomainName.setError(null);
        }
    }

    @Override
    public View getSnackBarFabView() {
        return tilDomainName;
    }

    public void setViewPagerCallback(ViewPagerCallback viewPagerCallback) {
        this.viewPagerCallback = viewPagerCallback;
    }

    @Override
    public void uiStateOnStart() {

    }

    @Override
    public void uiStateOnComplete() {

    }
}
