/*
 * Static gateway to the app's REST backend: each public method builds one Retrofit request from
 * ApiInterface and starts it asynchronously, so the caller only supplies endpoint-specific data
 * and a result handler. Most requests are scoped by the organisation id and the chapter id held in
 * AppPrefence, and all carry the two service credential constants. Authenticated endpoints also
 * receive the login token read from preferences. Results come back either through a Retrofit
 * Callback queued with enqueue, or through an RxJava chain that subscribes on the io scheduler and
 * observes on the Android main thread before reaching an ApiResponseObserver. The class keeps no
 * state of its own beyond those constants, so the stored organisation, chapter and token must be
 * in place before the calls that read them.
 */
package com.allelio.utils;

import com.allelio.MEApplication;
import com.allelio.core.common.AppLog;
import com.allelio.core.whatshappening.model.request.CommentRequest;
import com.allelio.core.whatshappening.model.response.CommentListResponse;
import com.allelio.core.whatshappening.model.response.LikedUserListResponse;
import com.allelio.core.whatshappening.model.response.PostStatusResponse;
import com.allelio.core.whatshappening.model.response.ToggleLikeRequest;
import com.allelio.core.whatshappening.model.response.ToggleLikeResponse;
import com.allelio.core.whatshappening.model.response.WallPostListResponse;
import com.allelio.core.whatshappening.model.response.WhatsHappeningPermission;
import com.allelio.core.workshop_model.request.EnrollMyselfRequest;
import com.allelio.core.workshop_model.response.CheckEnrollEligibilityResponse;
import com.allelio.core.workshop_model.response.CheckUserExistResponse;
import com.allelio.core.workshop_model.response.EEnrollMyselfResponse;
import com.allelio.core.workshop_model.response.GetPaymentPlanResponse;
import com.allelio.core.workshop_model.response.WorkshopDiscountResponse;
import com.allelio.core.workshop_model.response.WorkshopPaymentDetailResponse;
import com.allelio.feature.login.UrlResponse;
import com.allelio.rest.ApiInterface;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.model.AboutResponseObject;
import com.allelio.rest.model.ErrorResponse;
import com.allelio.rest.model.EventPurchaseDetailResponse;
import com.allelio.rest.model.LoginResponse;
import com.allelio.rest.model.MarchandisePurchaseDetailResponse;
import com.allelio.rest.model.NewsAnnouncementResponseObject;
import com.allelio.rest.model.PurchaseResponse;
import com.allelio.rest.model.TrainingListModel;
import com.allelio.rest.model.UpComingEventListResponseModel;
import com.allelio.rest.model.WorkshopPurchaseDetailResponse;
import com.allelio.rest.model.common.profileDto.AddressWrapperDto;
import com.allelio.rest.model.common.profileDto.BasicProfileDto;
import com.allelio.rest.model.common.profileDto.ContactProfileDto;
import com.allelio.rest.model.common.profileDto.ShortBio;
import com.allelio.rest.model.common.profileDto.StatusProfile;
import com.allelio.rest.model.common.profileDto.WorkProfileDto;
import com.allelio.rest.model.request.FeedbackPollQuestionareRequest;
import com.allelio.rest.model.request.FeedbackRequest;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.rest.model.request.SaveReferalRequest;
import com.allelio.rest.model.request.SubmitRsvpEventRequest;
import com.allelio.rest.model.request.VerificationCodeRequest;
import com.allelio.rest.model.response.AllOrganisationListResponse;
import com.allelio.rest.model.response.AllPermissionResponse;
import com.allelio.rest.model.response.ChapterListResponse;
import com.allelio.rest.model.response.CombinedWorkshopAndEventResponse;
import com.allelio.rest.model.response.EventDetailResponse;
import com.allelio.rest.model.response.FeedbackDetailResponse;
import com.allelio.rest.model.response.FeedbackListResponse;
import com.allelio.rest.model.response.GetAllMemberResponse;
import com.allelio.rest.model.response.GiftCodeResponse;
import com.allelio.rest.model.response.JoinOrganisationResponse;
import com.allelio.rest.model.response.MemberSearchResponse;
import com.allelio.rest.model.response.MemberShipListingResponse;
import com.allelio.rest.model.response.MyTrainingResponse;
import com.allelio.rest.model.response.NewUserProfileResponse;
import com.allelio.rest.model.response.OrganisationResponse;
import com.allelio.rest.model.response.SubscribeOrganisationResponse;
import com.allelio.rest.model.response.SuccessResponse;
import com.allelio.rest.model.response.TrainingDetailResponse;
import com.allelio.rest.model.response.WorkShopDetailResponse;
import com.allelio.rest.others.EditUserDetail;
import com.allelio.rest.others.LoginRequest;
import com.allelio.rest.others.ProfilePicture;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public class ApiManager {

    // Service credentials sent with every request
    private static final String SERVICE_ID = "YOUR_SERVICE_ID";
    private static final String SUBS_ID = "YOUR_SUBSCRIPTION_ID";

    /**
     * Returns a fresh ApiInterface proxy on each call: when RestServiceGenerator reports an
     * existing Retrofit instance it is reused to create the interface, otherwise createService
     * builds one. No proxy is cached here, so changes made inside RestServiceGenerator apply to
     * the next request.
     */
    private static ApiInterface getApi() {
        return RestServiceGenerator.hasServiceCreated() ? RestServiceGenerator.getRetrofit().create(ApiInterface.class) :
                RestServiceGenerator.createService(ApiInterface.class);
    }

    /**
     * Reads the organisation id on each call rather than caching it, so switching organisation in
     * preferences affects every later request at once.
     */
    private static String getOrgId() {
        return AppPrefence.getInstance().getOrganisationId();
    }

    /**
     * Dereferences the stored chapter directly, so any method that calls this needs a chapter
     * saved in preferences first, or it cannot build its request.
     */
    private static String getChapterId() {
        return AppPrefence.getInstance().getStoreChapter().getId();
    }

    /**
     * Alias for getLoginToken; the two are used interchangeably below and return the same
     * preference value.
     */
    private static String getToken() {
        return getLoginToken();
    }


    /**
     * News and announcements are scoped only by organisation and chapter; no login token is sent.
     */
    public static void getNewsAndAnnouncement(Callback<NewsAnnouncementResponseObject> callback) {
        Call<NewsAnnouncementResponseObject> call = getApi().getNewsAndAnnouncement(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID);
        call.enqueue(callback);
    }

    /**
     * Organisation lookup sends only the credentials and the request body, so it works before any
     * organisation is stored; getOrganisation1 performs the same lookup through RxJava.
     */
    @Deprecated
    public static void getOrganisation(LoginRequest request, Callback<OrganisationResponse> callback) {
        Call<OrganisationResponse> call = getApi().myOrganisation(SERVICE_ID, SUBS_ID, request);
        call.enqueue(callback);
    }

    /**
     * Sends neither organisation nor chapter id, so it can run before the user has chosen an
     * organisation.
     */
    public static void getAllOrganisationList(Callback<AllOrganisationListResponse> callback) {
        Call<AllOrganisationListResponse> call = getApi().getAllOrganization(SERVICE_ID, SUBS_ID);
        call.enqueue(callback);
    }

    /**
     * The stored organisation id fills the header-style leading argument, while the orgId
     * parameter is passed separately after the credentials and may name a different organisation.
     */
    public static void getUserDetails(String orgId, Callback<LoginResponse> callback) {
        Call<LoginResponse> request = getApi().getUserDetails(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, orgId);
        request.enqueue(callback);
    }

    /**
     * RxJava path: the network work runs on the io scheduler and the observer is called on the
     * main thread, so UI updates in the observer are allowed. The url is sent as is and needs no
     * stored organisation.
     */
    public static void convertUrlToOrgId(ApiResponseObserver<UrlResponse> callback, String url) {
        getApi().convertUrlToOrgId(SERVICE_ID, SUBS_ID, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);

    }

    /**
     * A null userId selects the caller's own profile endpoint; any non-null id, even the caller's
     * own, goes to the member profile endpoint. Both branches send the login token.
     */
    public static void getUserProfile(Callback<NewUserProfileResponse> callback, String userId) {
        if (userId != null) {
            Call<NewUserProfileResponse> call = getApi().getUserProfile(getOrgId(),
                    getChapterId(), SERVICE_ID, SUBS_ID, userId, getToken());
            call.enqueue(callback);
        } else {
            Call<NewUserProfileResponse> call = getApi().getMyProfile(getOrgId(),
                    getChapterId(), SERVICE_ID, SUBS_ID, getToken());
            call.enqueue(callback);
        }

    }

    /**
     * Returns a LoginResponse for another member identified by userId, authenticated with the
     * caller's token.
     */
    public static void getMemberDetails(Callback<LoginResponse> callback, String userId) {
        Call<LoginResponse> call = getApi().getOtherDetails(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, userId, getToken());
        call.enqueue(callback);
    }


    /**
     * Needs no organisation, chapter or token, so it works for a logged-out user.
     */
    public static void forgotPassword(LoginRequest request, Callback<ErrorResponse> callback) {
        Call<ErrorResponse> response = getApi().forgotPassword(SERVICE_ID, SUBS_ID, request);
        response.enqueue(callback);
    }

    /**
     * Registration runs inside the stored organisation and chapter but without a token, because
     * the user has none yet.
     */
    public static void registerMember(RegistrationRequest request, Callback<ErrorResponse> callback) {
        Call<ErrorResponse> response = getApi().registerMember(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, request);
        response.enqueue(callback);
    }

    /**
     * The user id in the path comes from the request body itself, so the body and the target user
     * always match here; results reach the observer on the main thread.
     */
    public static void editMyProfile(EditUserDetail request, ApiResponseObserver<LoginResponse> apiResponse) {
        String token = getLoginToken();
        getApi().editMyProfile(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, request, request.getUserid(),
                token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiResponse);
    }

    /**
     * Sends the token so the feedback is tied to the logged-in user.
     */
    public static void sendFeedback(FeedbackRequest feedbackRequest, Callback<ErrorResponse> callback) {
        String token = getLoginToken();
        Call<ErrorResponse> response = getApi().sendFeedback(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, feedbackRequest, token);
        response.enqueue(callback);
    }

    /**
     * Removal is keyed by the ProfilePicture body plus the login token.
     */
    @Deprecated
    public static void deleteProfImage(ProfilePicture request, Callback<ErrorResponse> callback) {
        String token = getLoginToken();
        Call<ErrorResponse> call = getApi().deleteProfImage(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, request, token);
        call.enqueue(callback);
    }

    /**
     * requestModel is passed through untouched; its keys become the filter parameters of the event
     * list.
     */
    public static void getUpcomingEventList(Callback<UpComingEventListResponseModel> callback, HashMap<String, String> requestModel) {
        Call<UpComingEventListResponseModel> call = getApi().getEventList(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, requestModel);
        call.enqueue(callback);
    }

    /**
     * isMarket picks the list variant through getAppropriateQuery: true sends "market", false
     * sends "community".
     */
    public static void getGlobalTrainingList(Callback<TrainingListModel> callback, boolean isMarket) {
        Call<TrainingListModel> call = getApi().geTrainingListResponseModel(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                getAppropriateQuery(isMarket));
        call.enqueue(callback);
    }
    /**
     * Reads the token through AppPrefence.getInstance() rather than the MEApplication accessor
     * used by getLoginToken; both read the user token stored in preferences.
     */
    public static void getMyTrainingList(ApiResponseObserver<MyTrainingResponse> observer) {
        Observable<MyTrainingResponse> call = getApi().getMyTrainingList(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                AppPrefence.getInstance().getUserTokenFromPref());
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Public content: scoped by organisation and chapter only.
     */
    public static void getAboutUs(Callback<AboutResponseObject> callback) {
        Call<AboutResponseObject> call = getApi().getAboutUs(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID);
        call.enqueue(callback);
    }

    /**
     * trainingFlag is forwarded unchanged next to the id; this method neither checks nor defaults
     * it.
     */
    public static void getTrainingDetail(String trainingId, String trainingFlag, Callback<TrainingDetailResponse> callback) {
        Call<TrainingDetailResponse> call = getApi().getTrainingDetail(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                trainingId, trainingFlag);
        call.enqueue(callback);
    }

    /**
     * Workshop details are requested without a token.
     */
    public static void getWorkShopDetail(String workShopId, Callback<WorkShopDetailResponse> callback) {
        Call<WorkShopDetailResponse> call = getApi().getWorkShopDetail(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, workShopId);
        call.enqueue(callback);
    }

    /**
     * Combined workshop and event listing; the request map supplies the filters and is not
     * modified here.
     */
    public static void getWorkShopAndEvent(HashMap<String, String> request, Callback<CombinedWorkshopAndEventResponse> callback) {
        Call<CombinedWorkshopAndEventResponse> call = getApi().getWorkShopAndEvents(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                request);
        call.enqueue(callback);
    }

    /**
     * Both subscribe and join take the same LoginRequest body type but hit separate endpoints.
     */
    public static void subscribeOrganisation(LoginRequest request, Callback<SubscribeOrganisationResponse> callback) {
        Call<SubscribeOrganisationResponse> call = getApi().subscribeOrgansitation(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, request);
        call.enqueue(callback);
    }

    public static void joinOrganisation(LoginRequest request, Callback<JoinOrganisationResponse> callback) {
        Call<JoinOrganisationResponse> call = getApi().joinOrgansitation(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, request);
        call.enqueue(callback);
    }

    /**
     * id and profileFile form a multipart upload; the caller must build the RequestBody and the
     * MultipartBody.Part with the part name the endpoint expects.
     */
    public static void uploadProfileImage(RequestBody id, MultipartBody.Part profileFile, Callback<ErrorResponse> callback) {
        AppLog.i("", "Uploading Profile Image");
        String token = getLoginToken();
        Call<ErrorResponse> call = getApi().uploadProfileImage(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, id, profileFile, token);
        call.enqueue(callback);
    }

    /**
     * Same multipart upload as uploadProfileImage, but the userId argument targets another
     * member's profile while the caller's token authorises the change.
     */
    public static void uploadMemberProfileImage(String userId, RequestBody id, MultipartBody.Part profileFile, Callback<ErrorResponse> callback) {
        AppLog.i("", "Uploading Profile Image");
        String token = getLoginToken();
        Call<ErrorResponse> call = getApi().uploadMemberProfileImage(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, id, profileFile,
                userId, token);
        call.enqueue(callback);
    }

    /**
     * The gift code is fetched for the logged-in user, identified by the token.
     */
    public static void getGiftCode(Callback<GiftCodeResponse> callback) {
        String token = getLoginToken();
        Call<GiftCodeResponse> call = getApi().getGiftCode(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, token);
        call.enqueue(callback);
    }

    /**
     * The organisation id is passed in both leading positions, so this request needs no stored
     * chapter and sends no login token; the local named token actually holds the organisation id.
     */
    public static void getMembershipLevel(Callback<MemberShipListingResponse> callback) {
        String token = getOrgId();
        Call<MemberShipListingResponse> call = getApi().getMemberShipLevel(token, token, SERVICE_ID, SUBS_ID);
        call.enqueue(callback);
    }

    /**
     * Writes the login token into the caller's map under "token", replacing any value already
     * there, so params must be mutable and non-null and keeps the token after the call.
     */
    public static void getAllMembersList(Callback<GetAllMemberResponse> callback, HashMap<String, String> params) {
        params.put("token", getLoginToken());
        Call<GetAllMemberResponse> call = getApi().getAllMemberList(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, params);
        call.enqueue(callback);
    }

    /**
     * The token is sent only when preferences report a logged-in user, otherwise null goes in its
     * place, so the same call serves logged-out visitors. orgIdQuery is forwarded separately from
     * the stored organisation id.
     */
    public static void getEventDetail(Callback<EventDetailResponse> callback, String eventId, String orgIdQuery) {
        String token = AppPrefence.getInstance().hasUserLoggedIn() ? getToken() : null;
        Call<EventDetailResponse> call = getApi().getEventDetail(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, eventId, token, orgIdQuery);
        call.enqueue(callback);
    }

    /**
     * Existence check by name, sent without a token so it can run during registration.
     */
    public static void checkIfUserExists(Callback<CheckUserExistResponse> callback, String name) {
        Call<CheckUserExistResponse> call = getApi().checkIfuserExists(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, name);
        call.enqueue(callback);
    }

    /**
     * Eligibility parameters come entirely from the caller's map and no token is added, unlike
     * getAllMembersList.
     */
    public static void checkEnrollEligibilty(Callback<CheckEnrollEligibilityResponse> callback, HashMap<String, String> params) {
        Call<CheckEnrollEligibilityResponse> call = getApi().checkEnrollEligibility(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, params);
        call.enqueue(callback);
    }

    /**
     * Note the order: token before workshopId, matching the interface method; getPaymentPlan uses
     * the same order.
     */
    public static void getWorkshopPaymentDetail(Callback<WorkshopPaymentDetailResponse> callback, String workshopId) {
        Call<WorkshopPaymentDetailResponse> call = getApi().getWorshopPaymentDetail(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                getToken(), workshopId);
        call.enqueue(callback);
    }

    /**
     * The discount request is sent without adding a token; whatever identification it needs must
     * already be in params.
     */
    public static void applyWorkshopDiscount(Callback<WorkshopDiscountResponse> callback, HashMap<String, String> params) {
        Call<WorkshopDiscountResponse> call = getApi().applyDiscount(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, params);
        call.enqueue(callback);
    }

    /**
     * Enrollment body plus the login token; the response type is EEnrollMyselfResponse.
     */
    public static void enrollMySelfIntoWorkShop(Callback<EEnrollMyselfResponse> callback, EnrollMyselfRequest request) {
        Call<EEnrollMyselfResponse> call = getApi().enrollMyself(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, request, getLoginToken());
        call.enqueue(callback);
    }

    /**
     * Like getAllMembersList, injects the token into the caller's map under "token" before
     * sending, so the map is changed and must accept writes.
     */
    public static void fetchWallPost(Callback<WallPostListResponse> callback, HashMap<String, String> map) {
        map.put("token", getLoginToken());
        Call<WallPostListResponse> call = getApi().wallPostList(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, map);
        call.enqueue(callback);
    }

    /**
     * Single source of the login token for most calls: read on each use from the application-wide
     * preference object, so logging out or in is reflected on the next request.
     */
    private static String getLoginToken() {
        return MEApplication.getPrefence().getUserTokenFromPref();
    }

    /**
     * Creates a wall post as a multipart request: user id, content and privacy type are separate
     * text parts and attachments is a list of file parts, which may hold none when the post has no
     * media.
     */
    public static void postWallStatus(Callback<SuccessResponse> callback, RequestBody userId,
                                      RequestBody content,
                                      RequestBody privacyType,
                                      List<MultipartBody.Part> attachments) {
        String token = getLoginToken();
        Call<SuccessResponse> call = getApi().postWallPost(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                userId,
                content
                , privacyType,
                attachments,
                token);

        call.enqueue(callback);
    }

    /**
     * Edits an existing post identified by id; actionType, mediaId, isMedia and time travel as
     * extra multipart fields beside the new content, and the trailing false is always sent.
     */
    public static void editWallStatus(Callback<PostStatusResponse> callback, RequestBody userId,
                                      RequestBody content,
                                      RequestBody privacyType,
                                      RequestBody actionType,
                                      RequestBody mediaId,
                                      RequestBody isMedia,
                                      RequestBody time,
                                      List<MultipartBody.Part> attachments, String id) {
        Call<PostStatusResponse> call = getApi().editWallPost(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                userId,
                content
                , privacyType,
                actionType,
                mediaId,
                isMedia,
                time,
                attachments,
                id,
                getToken(),
                false);

        call.enqueue(callback);
    }

    /**
     * Like and unlike share one endpoint; the request body decides which happens.
     */
    public static void toggleLikeUnlike(Callback<ToggleLikeResponse> callback, ToggleLikeRequest request) {
        String token = getLoginToken();
        Call<ToggleLikeResponse> responseCall = getApi().toggleLike(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                request, token);

        responseCall.enqueue(callback);
    }

    /**
     * Payment plans for one workshop; token precedes workshopId, as in getWorkshopPaymentDetail.
     */
    public static void getPaymentPlan(Callback<GetPaymentPlanResponse> callback, String workshopId) {
        Call<GetPaymentPlanResponse> call = getApi().getPaymentPlan(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                getToken(), workshopId);
        call.enqueue(callback);
    }

    /**
     * Adds the token into the caller's request map under "token" before the call, overwriting any
     * earlier token there.
     */
    public static void getWallPostLikedUserList(Callback<LikedUserListResponse> callback, HashMap<String, String> request) {
        request.put("token", getToken());
        Call<LikedUserListResponse> call = getApi().getLikedUserList(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, request);
        call.enqueue(callback);
    }

    /**
     * Both permission calls send only the token after the scope fields; this one returns the
     * permissions for the wall feature.
     */
    public static void getAvailablePermission(Callback<WhatsHappeningPermission> callback) {
        Call<WhatsHappeningPermission> call = getApi().getAvailablePermissions(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, getToken());
        call.enqueue(callback);
    }

    /**
     * Returns the full permission set for the logged-in user as AllPermissionResponse.
     */
    public static void getFetchAllPermission(Callback<AllPermissionResponse> callback) {
        Call<AllPermissionResponse> call = getApi().getFetchAllPermission(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, getToken());
        call.enqueue(callback);
    }


    /**
     * Deletion by comment id, authorised by the token.
     */
    public static void deleteComment(Callback<SuccessResponse> callback, String commentId) {
        Call<SuccessResponse> call = getApi().deleteComment(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, commentId, getToken());
        call.enqueue(callback);
    }

    /**
     * Deletion by post id, authorised by the token.
     */
    public static void deleteWallPost(Callback<SuccessResponse> callback, String postId) {
        Call<SuccessResponse> call = getApi().deleteWallPost(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, postId, getToken());
        call.enqueue(callback);
    }

    /**
     * Token comes before postId here, the reverse of deleteComment and deleteWallPost, following
     * the interface signature.
     */
    public static void getAllComments(Callback<CommentListResponse> callback, String postId) {
        Call<CommentListResponse> call = getApi().getAllComments(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, getToken(), postId);
        call.enqueue(callback);
    }

    /**
     * The comment id in the path is taken from commentRequest.getPathId(), so the request must
     * carry that id before the call.
     */
    public static void editComments(Callback<SuccessResponse> callback, CommentRequest commentRequest) {
        Call<SuccessResponse> call = getApi().editComment(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                commentRequest, commentRequest.getPathId(), getToken());
        call.enqueue(callback);
    }

    /**
     * Replies go through the same editComment endpoint, keyed by the reply's own path id in
     * commentRequest.
     */
    public static void editCommentsReply(Callback<SuccessResponse> callback, CommentRequest commentRequest) {
        Call<SuccessResponse> call = getApi().editComment(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                commentRequest, commentRequest.getPathId(), getToken());
        call.enqueue(callback);
    }

    /**
     * The comment body is sent with params as extra parameters, and the token is first put into
     * params under "token", so the caller's map is modified.
     */
    public static void addComment(Callback<SuccessResponse> callback, CommentRequest
            commentRequest, HashMap<String, String> params) {
        params.put("token", getToken());
        Call<SuccessResponse> call = getApi().addComment(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                commentRequest, params);
        call.enqueue(callback);

    }

    /**
     * module and instanceId select which item's feedback list is returned.
     */
    public static void getFeedbackList(Callback<FeedbackListResponse> callback, String module, String instanceId) {
        Call<FeedbackListResponse> call = getApi().getFeedbackList(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                module, instanceId, getToken());
        call.enqueue(callback);

    }

    /**
     * pathId identifies the single feedback entry to load.
     */
    public static void getFeedbackDetail(Callback<FeedbackDetailResponse> callback, String pathId) {
        Call<FeedbackDetailResponse> call = getApi().getFeedbackDetail(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, pathId, getToken());
        call.enqueue(callback);
    }

    /**
     * Saves the answers in request against the feedback item with the given id.
     */
    public static void savePollsQuestionaire(Callback<SuccessResponse> callback, String id, FeedbackPollQuestionareRequest
            request) {
        Call<SuccessResponse> call = getApi().saveFeedbackPollsQuestionare(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                id, request, getToken());
        call.enqueue(callback);
    }

    /**
     * Purchases and their detail views use the RxJava path, so results arrive on the main thread
     * through ApiResponseObserver.
     */
    public static void getMyPurchase(ApiResponseObserver<PurchaseResponse> callback) {
        getApi().getPurchaseResponse(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }

    /**
     * id selects one merchandise purchase; the token limits it to the logged-in user.
     */
    public static void getMarchantisePurchaseDetail(ApiResponseObserver<MarchandisePurchaseDetailResponse> callback, String id) {
        getApi().getMarchandisePurchaseDetail(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, id, getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }

    /**
     * Same shape as the merchandise detail call, for an event purchase.
     */
    public static void getEventPurchaseDetail(ApiResponseObserver<EventPurchaseDetailResponse> callback, String id) {
        getApi().getEventPurchaseDetail(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, id, getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }

    /**
     * Same shape again, for a workshop purchase.
     */
    public static void getWorkshopPurchaseDetail(ApiResponseObserver<WorkshopPurchaseDetailResponse> callback, String id) {
        getApi().getWorkshopPurchaseDetail(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID, id, getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
    }

    /**
     * The organisation id taken from the request fills the first position and the stored
     * organisation id the second, where most calls put the chapter id, so no stored chapter is
     * required.
     */
    public static void registerMemberForEnrollment(ApiResponseObserver<SuccessResponse> observer, RegistrationRequest request) {
        getApi().registerMemberForEnrollment(request.getOrgainzationId(), getOrgId(), SERVICE_ID, SUBS_ID, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Follows registerMemberForEnrollment: the code request's own organisation id leads and the
     * stored organisation id follows, with no chapter or token.
     */
    public static void verifyUserRegistrationCodeForEnrollment(ApiResponseObserver<SuccessResponse> observer,
                                                               VerificationCodeRequest codeRequest) {
        getApi().verifyUserRegistrationCodeForEnrollment(codeRequest.getOrgId(), getOrgId(), SERVICE_ID, SUBS_ID,
                codeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Clears the image URL on the caller's DTO before sending, so the object passed in keeps a
     * null image URL afterwards and this edit never submits an image URL; the user id comes from
     * the DTO itself.
     */
    public static void editBasicBlock(ApiResponseObserver<SuccessResponse> observer, BasicProfileDto basicProfileDto) {
        basicProfileDto.setImageUrl(null);
        getApi().editBasicProfileBlock(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                basicProfileDto, "basic", basicProfileDto.getUserId(), getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Each profile block edit sends its DTO with a fixed block name, here "contact", and the
     * target userId, authorised by the token.
     */
    public static void editContactProfileBlock(ApiResponseObserver<SuccessResponse> observer, ContactProfileDto contactProfileDto, String userId) {
        getApi().editContactProfile(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                contactProfileDto, "contact", userId, getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Same pattern with the block name "work".
     */
    public static void editWorkProfileBlock(ApiResponseObserver<SuccessResponse> observer, WorkProfileDto workProfileDto, String userId) {
        getApi().editWorkProfileBlock(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                workProfileDto, "work", userId, getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Same pattern with the block name "status".
     */
    public static void editStatusProfileBlock(ApiResponseObserver<SuccessResponse> observer, StatusProfile statusProfile, String userId) {
        getApi().editStatusProfileBlock(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                statusProfile, "status", userId, getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Same pattern with the block name "address"; the wrapper DTO carries the address data.
     */
    public static void editAddressProfileBlock(ApiResponseObserver<SuccessResponse> observer, AddressWrapperDto addressWrapperDto, String userId) {
        getApi().editAddressBlock(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                addressWrapperDto, "address", userId, getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Same pattern with the block name "shortBio"; note its camel-case spelling.
     */
    public static void editShortBioBlock(ApiResponseObserver<SuccessResponse> observer, ShortBio shortBio, String userId) {
        getApi().editShortBio(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                shortBio, "shortBio", userId, getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Sends the partial text in query for member suggestions; each call starts a separate request,
     * so rapid typing produces several requests whose responses are not cancelled here.
     */
    public static void getMemberAutoComplete(ApiResponseObserver<MemberSearchResponse> observer, String query) {
        getApi().getAutoCompleteMember(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                getToken(), query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Referral data is saved for userId; unlike the profile block edits, no block name is sent.
     */
    public static void editReferalBlock(ApiResponseObserver<SuccessResponse> observer, SaveReferalRequest referalRequest,
                                        String userId) {
        getApi().saveEditRefeferal(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                referalRequest, userId, getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Login is scoped by the organisation id in the request first and the stored organisation id
     * second; no token is sent because the response supplies it.
     */
    public static void loginUser(LoginRequest loginRequest, Callback<LoginResponse> callback) {
        Call<LoginResponse> request = getApi().loginUser(loginRequest.getOrganisationId(), getOrgId(), SERVICE_ID, SUBS_ID,
                loginRequest);
        request.enqueue(callback);
    }

    /**
     * RxJava variant of login that uses the request's organisation id in both leading positions,
     * so it does not read the stored organisation at all.
     */
    public static void loginUser1(ApiResponseObserver<LoginResponse> observable, LoginRequest request) {
        Observable<LoginResponse> request1 = getApi().loginUser1(request.getOrganisationId(), request.getOrganisationId(), SERVICE_ID, SUBS_ID,
                request);
        request1.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observable);
    }

    /**
     * Loads the chapters of the community for the logged-in user.
     */
    public static void getCommunityChapterList(ApiResponseObserver<ChapterListResponse> listener) {
        Observable<ChapterListResponse> observable = getApi().getCommunityChapterList(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                getToken());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(listener);
    }

    /**
     * Sends only the organisation id, credentials, chapter id and token; the isRemoveUser flag is
     * not forwarded, so join and removal send the same request.
     */
    public static void joinChapter(ApiResponseObserver<SuccessResponse> observer, boolean isRemoveUser, String id) {
        getApi().joinChapter(getOrgId(), SERVICE_ID, SUBS_ID,
                id, getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Submits an RSVP with the request body and the token.
     */
    public static void submitRsvpEvent(ApiResponseObserver<SuccessResponse> observable, SubmitRsvpEventRequest request) {
        getApi().submitRsvpEvent(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                request, getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observable);
    }

    /**
     * Builds the same chapter-list request as getCommunityChapterList.
     */
    public static void getCommunityChapterListTest(ApiResponseObserver<ChapterListResponse> listener) {
        Observable<ChapterListResponse> observable = getApi().getCommunityChapterList(getOrgId(), getChapterId(), SERVICE_ID, SUBS_ID,
                getToken());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(listener);
    }

    /**
     * RxJava form of getOrganisation, again sent without organisation, chapter or token.
     */
    public static void getOrganisation1(LoginRequest request, ApiResponseObserver<OrganisationResponse> apiResponseObserver) {
        Observable<OrganisationResponse> observable = getApi().myOrganisation1(SERVICE_ID, SUBS_ID, request);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiResponseObserver);
    }

    /**
     * Maps the flag to the query value used by getGlobalTrainingList: true gives "market", false
     * gives "community".
     */
    private static String getAppropriateQuery(boolean isMarket) {
        return isMarket ? "market" : "community";
    }
}
