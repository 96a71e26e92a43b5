/*
 * Sends login, organisation, training, chapter, RSVP and URL requests to an ApiModel, and fetches
 * purchase lists and purchase details for the screen. For the plain calls the caller supplies the
 * ApiResponseObserver, and the presenter only forwards it with the arguments. For the purchase
 * calls the presenter builds the observer itself around the given activity. That observer sends a
 * successful body to the view's onSuccess, tagged with an MvpModel type constant, and calls the
 * view's afterTokenRefreshed once a token refresh completes.
 */
package com.allelio.mvp.presenter;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.allelio.core.mvp.LoginContract;
import com.allelio.core.whatshappening.GeneralPresenter;
import com.allelio.core.whatshappening.mvp.MessageView;
import com.allelio.feature.login.UrlResponse;
import com.allelio.feature.workshop_enrollment.ui.RefreshTokenBottomSheet;
import com.allelio.mvp.model.ApiModel;
import com.allelio.mvp.model.MvpModel;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.model.EventPurchaseDetailResponse;
import com.allelio.rest.model.LoginResponse;
import com.allelio.rest.model.MarchandisePurchaseDetailResponse;
import com.allelio.rest.model.PurchaseResponse;
import com.allelio.rest.model.WorkshopPurchaseDetailResponse;
import com.allelio.rest.model.request.SubmitRsvpEventRequest;
import com.allelio.rest.model.response.ChapterListResponse;
import com.allelio.rest.model.response.MyTrainingResponse;
import com.allelio.rest.model.response.OrganisationResponse;
import com.allelio.rest.model.response.SuccessResponse;
import com.allelio.rest.others.LoginRequest;

public class ApiPresenter extends GeneralPresenter implements LoginContract.ApiPresenter {

    private static final String TAG = "ApiPresenter";

    /**
     * The same object as the MessageView handed to GeneralPresenter, typed for the login contract;
     * it is set once in the constructor.
     */
    LoginContract.ApiView mView;

    /**
     * Built from the constructor's Context; every request in this class goes through it.
     */
    LoginContract.ApiModel mModel;

    /**
     * The view must also implement LoginContract.ApiView, or the cast throws ClassCastException
     * before the model is created.
     */
    public ApiPresenter(MessageView view, Context context) {
        super(view);
        mView = (LoginContract.ApiView) view;
        mModel = new ApiModel(context);
    }
    @Override
    public void getMyTrainings(ApiResponseObserver<MyTrainingResponse> callback) {
        mModel.getMyTrainings(callback);
    }
    @Override
    public void logIn(ApiResponseObserver<LoginResponse> callback, LoginRequest logInRequest) {
        mModel.login(callback, logInRequest);
    }
    @Override
    public void getMyOrganisationList(ApiResponseObserver<OrganisationResponse> callback, LoginRequest logInRequest) {
        mModel.getMyOrganisationList(callback, logInRequest);
    }
    @Override
    public void getMyPurchase(AppCompatActivity activity) {
        // The refresh callback runs after an expired login is renewed, so the view can repeat its
        // request. There is no onErrorMsg override here, so error texts get only the base
        // observer's handling, unlike the detail calls below.
        mModel.getMyPurchase(new ApiResponseObserver<PurchaseResponse>(activity, new RefreshTokenBottomSheet.RefreshTokenCallback() {
            @Override
            public void onTokenRefreshed() {
                mView.afterTokenRefreshed();
            }
        }) {
            @Override
            protected void onSuccess(PurchaseResponse response) {
                // Only the purchase list is passed on, tagged TYPE_MY_PURCHASE, so the view can
                // tell it apart from the detail results that arrive through the same onSuccess.
                mView.onSuccess(response.getPurchaseArrayList(), MvpModel.TYPE_MY_PURCHASE);
            }
            @Override
            protected void onLoginTokenExpired() {
                super.onLoginTokenExpired();
            }
        });
    }

    @Override
    public void getEventPurchaseDetail(String orderId, AppCompatActivity activity) {
        // orderId is passed after the observer and is not checked here; a null id reaches the
        // model as it is.
        mModel.getEventPurchaseDetail(new ApiResponseObserver<EventPurchaseDetailResponse>(activity, new RefreshTokenBottomSheet.RefreshTokenCallback() {
            @Override
            public void onTokenRefreshed() {
                mView.afterTokenRefreshed();
            }
        }) {
            @Override
            protected void onSuccess(EventPurchaseDetailResponse response) {
                // The whole response object goes to the view, tagged TYPE_EVENT_PURCHASE_DETAIL.
                mView.onSuccess(response, MvpModel.TYPE_EVENT_PURCHASE_DETAIL);
            }
            // An error reply stops the spinner and shows the server's message.
            @Override
            protected void onErrorMsg(String msg) {
                mView.showErrorMsg(msg);
            }
            @Override
            protected void onLoginTokenExpired() {
                super.onLoginTokenExpired();
            }
        }, orderId);
    }

    @Override
    public void getWorkshopPurchaseDetail(String orderId, AppCompatActivity activity) {
        // Same shape as the event detail call; only the response type and the tag
        // TYPE_WORKSHOP_PURCHASE_DETAIL differ.
        mModel.getWorkshopPurchaseDetail(new ApiResponseObserver<WorkshopPurchaseDetailResponse>(activity, new RefreshTokenBottomSheet.RefreshTokenCallback() {
            @Override
            public void onTokenRefreshed() {
                mView.afterTokenRefreshed();
            }
        }) {
            @Override
            protected void onSuccess(WorkshopPurchaseDetailResponse response) {
                mView.onSuccess(response, MvpModel.TYPE_WORKSHOP_PURCHASE_DETAIL);
            }
            @Override
            protected void onErrorMsg(String msg) {
                mView.showErrorMsg(msg);
            }
            @Override
            protected void onLoginTokenExpired() {
                super.onLoginTokenExpired();
            }
        }, orderId);
    }

    @Override
    public void getMarchandisePurchaseDetail(String orderId, AppCompatActivity activity) {
        // Same shape again, tagged TYPE_MERCHANDISE_PURCHASE_DETAIL.
        mModel.getMarchandisePurchaseDetail(new ApiResponseObserver<MarchandisePurchaseDetailResponse>(activity, new RefreshTokenBottomSheet.RefreshTokenCallback() {
            @Override
            public void onTokenRefreshed() {
                mView.afterTokenRefreshed();
            }
        }) {
            @Override
            protected void onSuccess(MarchandisePurchaseDetailResponse response) {
                mView.onSuccess(response, MvpModel.TYPE_MERCHANDISE_PURCHASE_DETAIL);
            }
            @Override
            protected void onErrorMsg(String msg) {
                mView.showErrorMsg(msg);
            }
            @Override
            protected void onLoginTokenExpired() {
                super.onLoginTokenExpired();
            }
        }, orderId);
    }

    @Override
    public void getCommunityChapterList(ApiResponseObserver<ChapterListResponse> callback) {
        mModel.getCommunityChapterList(callback);
    }

    @Override
    public void joinChapter(ApiResponseObserver<SuccessResponse> callback, boolean join, String chapterId) {
        mModel.joinChapter(callback, join, chapterId);
    }

    @Override
    public void submitRsvpEvent(ApiResponseObserver<SuccessResponse> callback, SubmitRsvpEventRequest eventRequest) {
        mModel.submitRsvpEvent(callback, eventRequest);
    }
    @Override
    public void convertUrlToOrgid(ApiResponseObserver<UrlResponse> callback, String request) {
        mModel.convertUrlToOrgid(callback, request);
    }

}
