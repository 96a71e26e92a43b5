/*
 * Gates each remote call behind a connectivity check. Every method asks AppUtils.hasInternet with
 * the stored context; when it reports a connection, the method hands the listener and any
 * arguments to the matching ApiManager call. Otherwise it fails that same listener straight away
 * with a NoInternetException through sendNointernetMessage. The methods return nothing, so callers
 * must put both success and failure handling in the ApiResponseObserver they pass in.
 */
package com.allelio.mvp.model;

import android.content.Context;

import com.allelio.core.common.AppUtils;
import com.allelio.core.common.NoInternetException;
import com.allelio.core.mvp.LoginContract;
import com.allelio.feature.login.UrlResponse;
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
import com.allelio.utils.ApiManager;

public class ApiModel implements LoginContract.ApiModel {

    /**
     * Used only as the argument to AppUtils.hasInternet; it is set once in the constructor and
     * never reassigned here.
     */
    private Context context;
    private static final String TAG = "ApiModel";

    public ApiModel(Context applicationContext) {
        context = applicationContext;
    }

    @Override
    public void getMyTrainings(ApiResponseObserver<MyTrainingResponse> listener) {
        // The check runs on every call rather than being cached, so a connection lost between two
        // calls is noticed at the second one.
        if (AppUtils.hasInternet(context))
            ApiManager.getMyTrainingList(listener);
        else {
            // When offline, no request is built and the listener's onError runs at once on the
            // calling thread. Observers must therefore cope with being called before this method
            // returns.
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void getMyOrganisationList(ApiResponseObserver<OrganisationResponse> listener,LoginRequest loginRequest) {
        // ApiManager.getOrganisation1 takes the request before the listener, the reverse of this
        // method's parameter order.
        if (AppUtils.hasInternet(context))
            ApiManager.getOrganisation1(loginRequest, listener);
        else {
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void login(ApiResponseObserver<LoginResponse> listener,LoginRequest loginRequest) {
        if (AppUtils.hasInternet(context))
            ApiManager.loginUser1(listener,loginRequest);
        else {
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void getMyPurchase(ApiResponseObserver<PurchaseResponse> listener) {
        if (AppUtils.hasInternet(context))
            ApiManager.getMyPurchase(listener);
        else {
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void getEventPurchaseDetail(ApiResponseObserver<EventPurchaseDetailResponse> listener, String id) {
        if (AppUtils.hasInternet(context))
            ApiManager.getEventPurchaseDetail(listener,id);
        else {
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void getWorkshopPurchaseDetail(ApiResponseObserver<WorkshopPurchaseDetailResponse> listener, String id) {
        if (AppUtils.hasInternet(context))
            ApiManager.getWorkshopPurchaseDetail(listener,id);
        else {
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void getMarchandisePurchaseDetail(ApiResponseObserver<MarchandisePurchaseDetailResponse> listener, String id) {
        if (AppUtils.hasInternet(context))
            ApiManager.getMarchantisePurchaseDetail(listener,id);
        else {
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void getCommunityChapterList(ApiResponseObserver<ChapterListResponse> listener) {
        if (AppUtils.hasInternet(context))
            ApiManager.getCommunityChapterList(listener);
        else {
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void joinChapter(ApiResponseObserver<SuccessResponse> listener, boolean isJoin, String chapterId) {
        // isJoin and chapterId are forwarded unchanged, so whatever the flag means is decided
        // inside ApiManager.
        if (AppUtils.hasInternet(context))
            ApiManager.joinChapter(listener, isJoin,  chapterId);
        else {
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void submitRsvpEvent(ApiResponseObserver<SuccessResponse> listener, SubmitRsvpEventRequest rsvpRequest) {
        if (AppUtils.hasInternet(context))
            ApiManager.submitRsvpEvent(listener, rsvpRequest);
        else {
            sendNointernetMessage(listener);
        }
    }

    /**
     * get Org id  based on current url
     * @param listener
     * @param url
     */
    @Override
    public void convertUrlToOrgid(ApiResponseObserver<UrlResponse> listener, String url) {


        // The url is passed on exactly as given, with no trimming or checking here.
        if (AppUtils.hasInternet(context))
            ApiManager.convertUrlToOrgId(listener, url);
        else {
            sendNointernetMessage(listener);
        }
    }

    /**
     * The parameter has the raw ApiResponseObserver type so that every method can share this
     * helper whatever its response type. A null listener throws NullPointerException here.
     */
    public void sendNointernetMessage(ApiResponseObserver listener) {
        listener.onError(new NoInternetException());
    }

}
