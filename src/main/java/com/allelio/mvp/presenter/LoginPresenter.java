/*
 * Sits between a login-related view and LoginModel. Request methods are passed straight to the
 * model, which reports results back through the MvpModel.Callback methods using a type code. The
 * presenter writes session data to the shared preference stores before it forwards results to the
 * view. onLogOut clears those same stores. An expired token opens a refresh sheet whose callback
 * notifies the view.
 */
package com.allelio.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.allelio.MEApplication;
import com.allelio.core.common.AppLog;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.core.whatshappening.model.response.WhatsHappeningPermission;
import com.allelio.feature.workshop_enrollment.ui.RefreshTokenBottomSheet;
import com.allelio.mvp.model.LoginModel;
import com.allelio.mvp.model.MvpModel;
import com.allelio.rest.model.LoginResponse;
import com.allelio.rest.model.request.FeedbackPollQuestionareRequest;
import com.allelio.rest.others.LoginRequest;
import com.allelio.utils.AppPrefence;

import java.util.HashMap;

public class LoginPresenter implements LoginContract.Presenter, MvpModel.Callback {

    private static final String TAG = "LoginPresenter";
    LoginContract.Model mModel;
    LoginContract.View mView;
    AppCompatActivity activity;

    /**
     * This constructor requires the activity to implement LoginContract.View; the second
     * constructor accepts a separate view, so a fragment or other object can receive the results.
     */
    public LoginPresenter(Activity activity) {
        this.activity = (AppCompatActivity) activity;
        mView = (LoginContract.View) activity;
        // The model receives this presenter as its callback, so every response returns through
        // onSuccess, onError or onFailure.
        mModel = new LoginModel(this);
    }

    public LoginPresenter(Activity activity, LoginContract.View mView) {
        this.activity = (AppCompatActivity) activity;
        this.mView = mView;
        mModel = new LoginModel(this);
    }

    @Override
    public void getMyOrganisationList(LoginRequest request) {
        mModel.getMyOrganisationList(request);
    }

    @Override
    public void getAllOrganizationList() {
        mModel.getAllOrganisationList();
    }

    @Override
    public void logIn(LoginRequest loginRequest) {
        mModel.logIn(loginRequest);
    }

    @Override
    public void getWorkShopAndEventlist(HashMap<String, String> map) {
        mModel.getWorkShopAndEventlist(map);

    }

    @Override
    public void joinOrganisation(LoginRequest mRequest) {
        mModel.joinOrganisation(mRequest);
    }

    @Override
    public void subscribeOrganisation(LoginRequest mRequest) {
        mModel.subsrcibeOrganisation(mRequest);
    }

    @Override
    public void getMemberShipLevel() {
        mModel.getMemberShipLevel();
    }

    @Override
    public void getAllMemberList(HashMap<String, String> params) {
        mModel.getAllMemberList(params);
    }

    @Override
    public void getEventList(HashMap<String, String> params) {
        mModel.getEventList(params);
    }

    @Override
    public void getEventDetail(String eventId, String orgIdQuery) {
        mModel.getEventDetail(eventId, orgIdQuery);
    }

    @Override
    public void getAvailablePermission() {
        AppLog.i(TAG, " fetching whats happening permission");
        mModel.getAvailablePermission();
    }

    @Override
    public void getFeedbackList(String module, String instanceId) {
        mModel.getFeedbackList(module, instanceId);
    }

    @Override
    public void getFeedbackDetail(String feedbackId) {
        mModel.getFeedbackDetail(feedbackId);
    }

    @Override
    public void savePollsQuestionare(FeedbackPollQuestionareRequest request, String feedbackId) {
        mModel.savePollsQuestionare(request,feedbackId);
    }

    @Override
    public void getUserDetail(String orgUserId) {
        mModel.getUserDetail(orgUserId);
    }

    @Override
    public void getMyProfile() {
        // Shares the model call with getUserProfile, passing null as the org user id.
        mModel.getUserProfile(null);
    }

    @Override
    public void getUserProfile(String orgUserId) {
        mModel.getUserProfile(orgUserId);
    }

    @Override
    public void onLogOut() {

        // Clears the session identifiers and the token, then marks the user as logged out.
        AppPrefence.getInstance().setOrgUserId(null);
        AppPrefence.getInstance().setUserId(null);
        AppPrefence.getInstance().setUserTokenToPref(null);
        AppPrefence.getInstance().setUserEmail(null);
        AppPrefence.getInstance().setUserLogin(false);
        // Saved login details are kept only when the user chose to be remembered.
        if (!AppPrefence.getInstance().isRemembered()) {
            AppPrefence.getInstance().setUserLoginDetailsToPref(null, null, null, null, null);
        }
        // The reload flag is set after logout so the permissions are fetched again on the next
        // login.
        if (!AppPrefence.getInstance().hasPermissionToBeReloaded()) {
            AppPrefence.getInstance().setPermissionReload(true);
        }
    }

    @Override
    public LoginContract.Model getModel() {

        return mModel;
    }

    @Override
    public <E> void onSuccess(E response, int TYPE) {
        // Preferences are written before the view is notified, so the view reads the new token and
        // ids. A TYPE_LOGIN payload that is not a LoginResponse throws ClassCastException.
        if (TYPE == MvpModel.TYPE_LOGIN) {
            UserDetails userDetailsResponse = ((LoginResponse) response).getData();
            MEApplication.getPrefence().storeUserDetails(userDetailsResponse);
            MEApplication.getPrefence().setUserTokenToPref(userDetailsResponse.getApiLoginToken());
            MEApplication.getPrefence().setUserEmail(userDetailsResponse.getEmail());
            MEApplication.getPrefence().setUserId(String.valueOf(userDetailsResponse.getId()));
            MEApplication.getPrefence().setOrgUserId(String.valueOf(userDetailsResponse.getOrgUserId()));
            MEApplication.getPrefence().setOrganisationId(userDetailsResponse.getOrganizationId());
            MEApplication.getPrefence().setUserLogin(true);
            mView.onLoginSuccess(userDetailsResponse);
        } else if(TYPE == MvpModel.TYPE_WHATS_HAPPENING_PERMISSION){
            // The permissions are stored before the view sees them, and the cast requires the
            // model to deliver a WhatsHappeningPermission.Data for this type.
            WhatsHappeningPermission.Data permissions = (WhatsHappeningPermission.Data)response;
            AppPrefence.getInstance().storeWhatsHappeningPermission(permissions);
            mView.onSuccess(response, TYPE);
        }else if (TYPE == MvpModel.TYPE_USER_DETAIL) {
            // A user-detail response reaches the view through onLoginSuccess, but no preference is
            // written for it.
            UserDetails userDetailsResponse = (UserDetails) response;
            mView.onLoginSuccess(userDetailsResponse);
        } else if(TYPE == MvpModel.TYPE_MY_ORGANISATION_LIST){
            // Receiving the organisation list also marks the user as logged in, after the view has
            // been notified.
            mView.onSuccess(response, TYPE);
            MEApplication.getPrefence().setUserLogin(true);
        } else {
            mView.onSuccess(response, TYPE);
        }
    }

    @Override
    public void onSuccess(String response) {
        mView.message(response);
    }

    @Override
    public <E> void onError(E error) {
        mView.onError(error);
    }

    @Override
    public <E> void onError(E error, int TYPE) {
        // Only questionnaire-save errors reach the view, and their payload must be a String;
        // errors of every other type are dropped.
        if(TYPE == MvpModel.TYPE_SAVE_QUESTIONARE)
        mView.message((String) error);
    }

    @Override
    public void onFailure(String failure) {
        mView.message(failure);
    }

    @Override
    public void onFailure(String failure, int requestType) {

    }

    @Override
    public Context getContext() {
        // Returns the application context, so holders of it do not keep the activity alive.
        return activity.getApplicationContext();
    }

    @Override
    public void onLoginTokenExpired() {
        // The sheet refreshes the token itself; the view is told only after a successful refresh,
        // so it can retry what it was doing.
        RefreshTokenBottomSheet refreshTokenSheet = new RefreshTokenBottomSheet();
        refreshTokenSheet.setRefreshTokenCallback(new RefreshTokenBottomSheet.RefreshTokenCallback() {
            @Override
            public void onTokenRefreshed() {
                mView.onLoginTokenRefreshed();
            }
        });
        // The sheet is shown on the activity's support fragment manager, so the activity must be
        // able to commit fragments at that point.
        refreshTokenSheet.show(activity.getSupportFragmentManager(), refreshTokenSheet.getTag());
    }

    @Override
    public boolean hasPermission(int permissionCode) {
        if (permissionCode == 1) {
            return true;
        }

        return true;
    }
}
