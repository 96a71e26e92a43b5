/*
 * Declares the login contracts and a second, observer-based API pair. Presenter and Model cover
 * login, organisation joining, permissions, members, events, feedback and membership level as
 * mostly void calls, so results arrive by another path. The View adds login-success and
 * token-refresh callbacks to AbstractContractView. ApiPresenter and ApiModel pass an
 * ApiResponseObserver typed to each response, and Presenter.getModel is the route here to
 * hasUserLoggedIn.
 */
package com.allelio.core.mvp;

import androidx.appcompat.app.AppCompatActivity;

import com.allelio.core.model.UserDetails;
import com.allelio.core.whatshappening.mvp.AbstractContractView;
import com.allelio.core.whatshappening.mvp.MessageView;
import com.allelio.feature.login.UrlResponse;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.model.EventPurchaseDetailResponse;
import com.allelio.rest.model.LoginResponse;
import com.allelio.rest.model.MarchandisePurchaseDetailResponse;
import com.allelio.rest.model.PurchaseResponse;
import com.allelio.rest.model.WorkshopPurchaseDetailResponse;
import com.allelio.rest.model.request.FeedbackPollQuestionareRequest;
import com.allelio.rest.model.request.SubmitRsvpEventRequest;
import com.allelio.rest.model.response.ChapterListResponse;
import com.allelio.rest.model.response.MyTrainingResponse;
import com.allelio.rest.model.response.OrganisationResponse;
import com.allelio.rest.model.response.SuccessResponse;
import com.allelio.rest.others.LoginRequest;

import java.util.HashMap;

public interface LoginContract {

    interface View extends AbstractContractView {

        void onLoginSuccess(UserDetails userDetails);

        void onLoginTokenRefreshed();

    }

    /**
     * Presenter names do not always match the model: subscribeOrganisation maps to
     * subsrcibeOrganisation and getAllOrganizationList to getAllOrganisationList, so search for
     * both spellings when tracing a call.
     */
    interface Presenter {

        void logIn(LoginRequest loginRequest);

        void getUserDetail(String type);

        void subscribeOrganisation(LoginRequest loginRequest);

        void joinOrganisation(LoginRequest loginRequest);

        /**
         * Only this method and getModel return a value. It checks an int permission id, while
         * getAvailablePermission loads the permissions as a void call.
         */
        boolean hasPermission(int permission_id);

        void getAvailablePermission();

        /**
         * getAllMemberList, getEventList and getWorkShopAndEventlist take free-form string maps,
         * so the compiler does not check the key names.
         */
        void getAllMemberList(HashMap<String, String> requestMap);

        void getUserProfile(String userId);

        void getAllOrganizationList();

        /**
         * eventId and orgIdQuery are both strings, so swapping them still compiles.
         */
        void getEventDetail(String eventId, String orgIdQuery);

        void getEventList(HashMap<String, String> requestMap);

        void getWorkShopAndEventlist(HashMap<String, String> requestMap);

        void savePollsQuestionare(FeedbackPollQuestionareRequest feedbackPollQuestionareRequest, String feedbackId);

        void getFeedbackDetail(String feedBackId);

        /**
         * module and instanceId are both strings, so swapping them still compiles.
         */
        void getFeedbackList(String module, String instanceId);

        void getMyOrganisationList(LoginRequest loginRequest);

        void getMemberShipLevel();

        void onLogOut();

        void getMyProfile();

        Model getModel();
    }

    interface Model {
        /**
         * The only model method with no presenter twin; callers reach it through
         * Presenter.getModel.
         */
        boolean hasUserLoggedIn();

        void logIn(LoginRequest loginRequest);

        void getUserDetail(String type);

        void subsrcibeOrganisation(LoginRequest loginRequest);

        void joinOrganisation(LoginRequest loginRequest);

        void getAvailablePermission();

        void getAllMemberList(HashMap<String, String> requestMap);

        void getUserProfile(String userId);

        void getAllOrganisationList();

        void getEventDetail(String eventId, String orgIdQuery);

        void getEventList(HashMap<String, String> requestMap);

        void getWorkShopAndEventlist(HashMap<String, String> requestMap);

        void savePollsQuestionare(FeedbackPollQuestionareRequest feedbackPollQuestionareRequest, String feedbackId);

        void getFeedbackDetail(String feedBackId);

        void getFeedbackList(String module, String instanceId);

        void getMyOrganisationList(LoginRequest loginRequest);

        void getMemberShipLevel();
    }

    /**
     * Extends MessageView with a callback for after a token refresh.
     */
    interface ApiView extends MessageView {
        void afterTokenRefreshed();
    }

    /**
     * The purchase methods take an AppCompatActivity where ApiModel takes a typed observer, so the
     * presenter must create that observer itself. The other methods take the observer from the
     * caller, as the model does.
     */
    interface ApiPresenter {
        /**
         * Named logIn here and login on ApiModel.
         */
        void logIn(ApiResponseObserver<LoginResponse> observer, LoginRequest loginRequest);

        void getCommunityChapterList(ApiResponseObserver<ChapterListResponse> observer);

        void getMyOrganisationList(ApiResponseObserver<OrganisationResponse> observer, LoginRequest loginRequest);

        void joinChapter(ApiResponseObserver<SuccessResponse> observer, boolean isJoin, String orgid);

        void getMyPurchase(AppCompatActivity activity);

        void getEventPurchaseDetail(String id, AppCompatActivity activity);

        void getWorkshopPurchaseDetail(String id, AppCompatActivity activity);

        void getMarchandisePurchaseDetail(String id, AppCompatActivity activity);

        void convertUrlToOrgid(ApiResponseObserver<UrlResponse> observer, String url);

        void getMyTrainings(ApiResponseObserver<MyTrainingResponse> observer);

        void submitRsvpEvent(ApiResponseObserver<SuccessResponse> observer, SubmitRsvpEventRequest submitRsvpEventRequest);
    }


    /**
     * Each method takes an ApiResponseObserver typed to its response, which fixes here the
     * response class for each request.
     */
    interface ApiModel {
        void login(ApiResponseObserver<LoginResponse> observer, LoginRequest loginRequest);

        void getCommunityChapterList(ApiResponseObserver<ChapterListResponse> observer);

        void getMyOrganisationList(ApiResponseObserver<OrganisationResponse> observer, LoginRequest loginRequest);

        void joinChapter(ApiResponseObserver<SuccessResponse> observer, boolean isJoin, String orgid);

        void getMyPurchase(ApiResponseObserver<PurchaseResponse> observer);

        void getEventPurchaseDetail(ApiResponseObserver<EventPurchaseDetailResponse> observer, String id);

        void getWorkshopPurchaseDetail(ApiResponseObserver<WorkshopPurchaseDetailResponse> observer, String id);

        void getMarchandisePurchaseDetail(ApiResponseObserver<MarchandisePurchaseDetailResponse> observer, String id);

        void convertUrlToOrgid(ApiResponseObserver<UrlResponse> observer, String url);

        void getMyTrainings(ApiResponseObserver<MyTrainingResponse> observer);

        void submitRsvpEvent(ApiResponseObserver<SuccessResponse> observer, SubmitRsvpEventRequest submitRsvpEventRequest);
    }
}
