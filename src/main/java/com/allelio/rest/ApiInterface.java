/*
 * Declares the Retrofit contract for the app's v2.0 REST endpoints. Each annotated method
 * describes one HTTP request, and Retrofit builds an implementation that turns a call into that
 * request and parses the response body into the named model type. Most methods take the same four
 * headers (org-id, chapter-id, api-key and api-secret), and many also add the session value as a
 * token query parameter, so callers must supply those values on every call. Methods returning Call
 * send only when the caller executes or enqueues them. Methods returning Observable send on
 * subscription, which needs an RxJava call adapter registered on the Retrofit instance. The url*
 * string constants repeat the endpoint paths, but the annotations spell out their own literals.
 */
package com.allelio.rest;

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

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create() turns this interface into a proxy, because no method here has a body. The
 * parameter and return types decide what the converter given to the Retrofit instance writes and
 * parses.
 */
public interface ApiInterface {

    /**
     * This is a relative prefix with no leading slash, so Retrofit resolves every path below
     * against the base URL's own path, and that base must end in a slash to keep it. For example,
     * a base ending in /api/ plus v2.0/login gives .../api/v2.0/login.
     */
    String VERSION_2_0 = "v2.0/";

    /**
     * Header name carrying the organisation id on most requests. Interface fields are implicitly
     * public static final compile-time constants, which is what lets the annotations below use
     * them.
     */
    String KEY_ORGANISATION_ID = "org-id";
    /**
     * Header name for the chapter id. In the methods below the argument bound to it is named
     * userId, but whatever string is passed there is sent under chapter-id.
     */
    String KEY_CHAPTER_ID = "chapter-id";
    /**
     * Used as a query key, not a header. getTrainingDetail and getEventDetail pass an org_id query
     * parameter under this name, next to the org-id header.
     */
    String KEY_ORGANISATION_TRAINING_ID = "org_id";

    /**
     * Each path constant holds the same relative path that a method annotation spells out. The
     * annotations repeat the literal instead of naming the field, so editing a constant here does
     * not move any request.
     */
    String url_login = VERSION_2_0 + "login";
    String urlTrainingList = VERSION_2_0 + "training/list";
    String urlTrainingDetail = VERSION_2_0 + "training/detail/{id}";
    String urlMyTraining = VERSION_2_0 + "user/my-trainings";
    String urlRegister = VERSION_2_0 + "register";
    String urlForgetPassword = VERSION_2_0 + "user/forgot-password";
    /**
     * getEventList reads this path with a query map rather than fixed query parameters, so its
     * filters are whatever keys the caller puts in the map.
     */
    String urlEventList = VERSION_2_0 + "event/list";
    String urlAboutUs = VERSION_2_0 + "about-us";
    /**
     * getUserDetails reads this bare user resource with a GET and parses the reply into the same
     * LoginResponse type that login returns.
     */
    String urlUser = VERSION_2_0 + "user";
    /**
     * The purchase list and the three purchase detail paths below all sit under user/. The detail
     * paths differ only in their event, order or workshop segment.
     */
    String urlPurchase = VERSION_2_0 + "user/purchases";
    String urlEventPurchaseDetail = VERSION_2_0 + "user/purchase/event/{id}";
    String urlMechandisePurchaseDetail = VERSION_2_0 + "user/purchase/order/{id}";
    String urlWorkshopPurchaseDetail = VERSION_2_0 + "user/purchase/workshop/{id}";
    /**
     * This path and the one below name the same resource, with and without a trailing {userId}.
     * The first identifies whose profile to return only through the token query.
     */
    String urlgetMyProfile = VERSION_2_0 + "get-user-profile";
    String urlGetUserProfile = VERSION_2_0 + "get-user-profile/{userId}";
    /**
     * Six edit methods share this path and differ only in the body type they serialise. The caller
     * supplies {status} separately on each call.
     */
    String urlEditBlockProfile = VERSION_2_0 + "save-contact-block/{status}/{userId}";
    /**
     * The like toggle is a POST with a ToggleLikeRequest body, while the list of likes on the next
     * path is a GET driven by a query map.
     */
    String urlToggleLike = VERSION_2_0 + "wall-content/like-unlike";
    String urlWallContentLike = VERSION_2_0 + "wall-content/likes";
    String urlOtherUserDetails = VERSION_2_0 + "user/detail/{userId}";
    String urlUrlToOrgId = VERSION_2_0 + "url-to-id";
    String urlMemberShipLevel = VERSION_2_0 + "membership-levels";
    String urlAllMemberList = VERSION_2_0 + "user/list";
    String urlAutoCompleteMember = VERSION_2_0 + "user-list-ajax";
    /**
     * This path shares the save-contact-block prefix, but refferrers is a fixed segment here, so
     * it never fills the {status} placeholder used by the block edits.
     */
    String urlSaveReferal = VERSION_2_0 + "save-contact-block/refferrers/{userId}";
    String urlFetchFeedbackDetail = VERSION_2_0 + "get-feedback/{feedbackId}";
    String urlSaveFeedback = VERSION_2_0 + "save-feedback/{feedbackId}";
    String urlSendFeedback = VERSION_2_0 + "send-feedback";
    String urlWhatshappeningPermission = VERSION_2_0 + "user/permissions/whats_happening";
    String urlListWallPost = VERSION_2_0 + "wall-post/list";
    String urlPostWallPost = VERSION_2_0 + "wall-post";
    /**
     * Two placeholders, filled by getFeedbackList from its module and instanceId arguments. Both
     * are required, because a null path value makes Retrofit throw.
     */
    String urlFetchFeedbackList = VERSION_2_0 + "feedback-list/{module}/{instanceId}";
    /**
     * The comment delete path below is longer than this wall-post delete path. Both sit under
     * wall-content/delete and are sent with the DELETE verb.
     */
    String urlDeleteWallPost = VERSION_2_0 + "wall-content/delete/{wallPostId}";
    String urlDeleteComment = VERSION_2_0 + "wall-content/delete/comment/{commentId}";
    String urlCommentList = VERSION_2_0 + "wall-content/comments";
    /**
     * Editing a comment posts to the comment path plus {commentId}, while adding a comment posts
     * to the bare path on the next lines with no id.
     */
    String urlEditComment = VERSION_2_0 + "wall-content/comment/{commentId}";
    String urlAddComment = VERSION_2_0 + "wall-content/comment";
    String urlGetAllOrganization = VERSION_2_0 + "all-organizations";
    String urlMyOrganisation = VERSION_2_0 + "my-organizations";
    /**
     * editMyProfile binds {userId} from an int, which Retrofit writes as its decimal string.
     */
    String urlEditProfile = VERSION_2_0 + "user/edit-profile/{userId}";
    String urlJoinOrganisation = VERSION_2_0 + "join-organization";
    String urlSubscribeOrganisation = VERSION_2_0 + "subscribe";
    String urlNewsList = VERSION_2_0 + "news/list";
    /**
     * The same image endpoint exists with and without a trailing {userId}. uploadProfileImage and
     * deleteProfImage use this form, and uploadMemberProfileImage uses the form with an id.
     */
    String urlChangeProfileImage = VERSION_2_0 + "user/change-profile-image";
    /**
     * Editing a wall post posts multipart data to the post path plus the id, whereas creating one
     * posts to the bare wall-post path.
     */
    String urlEditWallPost = VERSION_2_0 + "wall-post/{wallPostId}";
    String urlWorkShopDetail = VERSION_2_0 + "workshop/detail/{workshopId}";
    String urlWorksShopAndEvents = VERSION_2_0 + "get-workshops-and-events";
    String urlFetchAllPermission = VERSION_2_0 + "user/permissions";
    String urlChangeMemberProfileImage = VERSION_2_0 + "user/change-profile-image/{userId}";
    String urlEventDetail = VERSION_2_0 + "event/detail/{eventId}";

    String urlSubmitEventRsvp = VERSION_2_0 + "event/submit-event-rsvp";

    String urlCommunityChapterList = VERSION_2_0 + "get-community-chapters";

    /**
     * joinChapter fills this {chapterId} from its argument and, unlike most methods, sends no
     * chapter-id header.
     */
    String urlJoinChapter = VERSION_2_0 + "join-community-chapter/{chapterId}";
    /**
     * The enrollment checks that follow (user existence, eligibility, payment plan, payment
     * details and discount) are all GET requests. Enrolling, registering and verifying are POSTs.
     */
    String urlCheckUserExists = VERSION_2_0 + "check-if-user-exists";
    String urlCheckEnrollEligibility = VERSION_2_0 + "check-enroll-eligibility";
    String urlPaymentPlan = VERSION_2_0 + "user/payment-plan";
    String urlWorkshopPaymentDetails = VERSION_2_0 + "workshop-payment-details ";
    String urlApplyDiscountCode = VERSION_2_0 + "apply-discount-code";
    String urlEnrollMyself = VERSION_2_0 + "worksop-enroll-myself";
    /**
     * registerMemberForEnrollment posts a RegistrationRequest to this path, and
     * verifyUserRegistrationCodeForEnrollment posts a VerificationCodeRequest to the next one.
     */
    String urlRegisterMemberForEnrollment = VERSION_2_0 + "member-register-while-enrolling";
    String urlVerifyUserRegistrationCodeForEnrollment = VERSION_2_0 + "verify-user-registration-code";


    /**
     * getGiftCode reads this path with the four standard headers and the token query only.
     */
    String urlGiftCode = VERSION_2_0 + "user/my-gift-codes";

    /**
     * This is only a number, and nothing in this interface applies it. Its unit and its use rest
     * with whatever reads this field.
     */
    int CONNECT_TIMEOUT = 60;
    /**
     * Same value as the connect figure, kept as a separate field so the two can be changed
     * independently.
     */
    int READ_TIMEOUT = 60;

    /**
     * Only api-key and api-secret headers are sent, with no org-id or chapter-id, and the address
     * to resolve goes in the client-url query. Being an Observable, each new subscription sends
     * the request again.
     */
    @GET(VERSION_2_0 + "url-to-id")
    Observable<UrlResponse> convertUrlToOrgId(
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("client-url") String clientUrl
    );

    /**
     * A Call can be executed or enqueued only once, so a retry needs clone(). A non-2xx reply
     * still completes normally, with body() null and the server text in errorBody().
     */
    @POST(VERSION_2_0 + "login")
    Call<LoginResponse> loginUser(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body LoginRequest loginRequest
    );

    /**
     * Same request as loginUser, but wrapped in an Observable. With the RxJava adapter, a non-2xx
     * status arrives as an HttpException in onError rather than as a Response, so the two variants
     * report server errors differently.
     */
    @POST(VERSION_2_0 + "login")
    Observable<LoginResponse> loginUser1(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body LoginRequest loginRequest
    );

    /**
     * Three ids go out here: the org-id and chapter-id headers, and the {userId} path segment
     * taken from loginUserId. The token travels separately as a query value.
     */
    @GET(VERSION_2_0 + "get-user-profile/{userId}")
    Call<NewUserProfileResponse> getUserProfile(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("userId") String loginUserId,
            @Query("token") String token
    );

    @GET(VERSION_2_0 + "get-user-profile")
    Call<NewUserProfileResponse> getMyProfile(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("token") String token
    );

    /**
     * marketType becomes the market_type query parameter, and passing null omits that parameter
     * entirely.
     */
    @GET(VERSION_2_0 + "training/list")
    Call<TrainingListModel> geTrainingListResponseModel(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("market_type") String marketType
    );

    /**
     * No token or query is sent. Only the four standard headers shape this request.
     */
    @GET(VERSION_2_0 + "about-us")
    Call<AboutResponseObject> getAboutUs(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret
    );

    /**
     * id fills the {id} segment, and null there makes Retrofit throw IllegalArgumentException
     * while building the request, unlike a null query value, which is skipped. For example, with
     * id 7 and orgIdQuery 3 the path ends in training/detail/7?org_id=3.
     */
    @GET(VERSION_2_0 + "training/detail/{id}")
    Call<TrainingDetailResponse> getTrainingDetail(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("id") String id,
            @Query(KEY_ORGANISATION_TRAINING_ID) String orgIdQuery
    );

    /**
     * Returns an Observable, so building the Observable sends nothing. The request goes out when
     * something subscribes.
     */
    @GET(VERSION_2_0 + "user/my-trainings")
    Observable<MyTrainingResponse> getMyTrainingList(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("token") String token
    );


    @GET(VERSION_2_0 + "event/list")
    Call<UpComingEventListResponseModel> getEventList(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @QueryMap HashMap<String, String> params
    );

    /**
     * Uses the token query to look up the user and parses the reply as LoginResponse, the same
     * shape as a login reply.
     */
    @GET(VERSION_2_0 + "user")
    Call<LoginResponse> getUserDetails(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("token") String token
    );

    /**
     * Purchase list as an Observable. The detail methods below take an id plus the same headers
     * and token.
     */
    @GET(VERSION_2_0 + "user/purchases")
    Observable<PurchaseResponse> getPurchaseResponse(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("token") String token
    );

    /**
     * The three purchase detail methods differ only in the path segment (event, workshop or order)
     * and the response type they parse into.
     */
    @GET(VERSION_2_0 + "user/purchase/event/{id}")
    Observable<EventPurchaseDetailResponse> getEventPurchaseDetail(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("id") String id,
            @Query("token") String token
    );

    /**
     * Workshop purchase detail. The id fills {id}, and a null id throws before sending.
     */
    @GET(VERSION_2_0 + "user/purchase/workshop/{id}")
    Observable<WorkshopPurchaseDetailResponse> getWorkshopPurchaseDetail(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("id") String id,
            @Query("token") String token
    );

    /**
     * Order purchase detail, parsed into MarchandisePurchaseDetailResponse.
     */
    @GET(VERSION_2_0 + "user/purchase/order/{id}")
    Observable<MarchandisePurchaseDetailResponse> getMarchandisePurchaseDetail(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("id") String id,
            @Query("token") String token
    );

    /**
     * Serialises BasicProfileDto as the request body, and a null body makes Retrofit throw before
     * anything is sent. The {status} and {userId} segments both come from arguments.
     */
    @POST(VERSION_2_0 + "save-contact-block/{status}/{userId}")
    Observable<SuccessResponse> editBasicProfileBlock(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body BasicProfileDto basicProfileDto,
            @Path("status") String status,
            @Path("userId") String loginUserId,
            @Query("token") String token
    );

    /**
     * Same path and return type as editBasicProfileBlock. Only the ContactProfileDto body differs.
     */
    @POST(VERSION_2_0 + "save-contact-block/{status}/{userId}")
    Observable<SuccessResponse> editContactProfile(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body ContactProfileDto contactProfileDto,
            @Path("status") String status,
            @Path("userId") String loginUserId,
            @Query("token") String token
    );

    /**
     * Same shape as the other block edits, with a WorkProfileDto body.
     */
    @POST(VERSION_2_0 + "save-contact-block/{status}/{userId}")
    Observable<SuccessResponse> editWorkProfileBlock(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body WorkProfileDto workProfileDto,
            @Path("status") String status,
            @Path("userId") String loginUserId,
            @Query("token") String token
    );

    /**
     * Same shape, with an AddressWrapperDto body.
     */
    @POST(VERSION_2_0 + "save-contact-block/{status}/{userId}")
    Observable<SuccessResponse> editAddressBlock(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body AddressWrapperDto addressWrapperDto,
            @Path("status") String status,
            @Path("userId") String loginUserId,
            @Query("token") String token
    );

    /**
     * Same shape, with a StatusProfile body.
     */
    @POST(VERSION_2_0 + "save-contact-block/{status}/{userId}")
    Observable<SuccessResponse> editStatusProfileBlock(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body StatusProfile statusProfile,
            @Path("status") String status,
            @Path("userId") String loginUserId,
            @Query("token") String token
    );

    /**
     * Same shape. The parameter named statusProfile holds a ShortBio, and that type is what the
     * converter serialises.
     */
    @POST(VERSION_2_0 + "save-contact-block/{status}/{userId}")
    Observable<SuccessResponse> editShortBio(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body ShortBio statusProfile,
            @Path("status") String status,
            @Path("userId") String loginUserId,
            @Query("token") String token
    );

    /**
     * Sends no org-id or chapter-id header. A 2xx body is parsed into ErrorResponse, the same type
     * registerMember and the image uploads return.
     */
    @POST(VERSION_2_0 + "user/forgot-password")
    Call<ErrorResponse> forgotPassword(
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body LoginRequest loginRequest
    );

    /**
     * Returns a Call of ErrorResponse. registerMemberForEnrollment posts the same
     * RegistrationRequest type to a different path.
     */
    @POST(VERSION_2_0 + "register")
    Call<ErrorResponse> registerMember(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body RegistrationRequest registrationRequest
    );

    /**
     * Unlike the save-contact-block edits, this sends a single EditUserDetail body and gets back a
     * LoginResponse. loginUserId is an int, so it is never null and is formatted as decimal; for
     * example, 42 gives user/edit-profile/42.
     */
    @POST(VERSION_2_0 + "user/edit-profile/{userId}")
    Observable<LoginResponse> editMyProfile(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body EditUserDetail editUserDetail,
            @Path("userId") int loginUserId,
            @Query("token") String token
    );

    /**
     * Posts a SaveReferalRequest and parses the reply as MemberSearchResponse, the same type the
     * autocomplete method below returns.
     */
    @POST(VERSION_2_0 + "save-contact-block/refferrers/{userId}")
    Observable<MemberSearchResponse> saveEditRefeferal(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body SaveReferalRequest saveReferalRequest,
            @Path("userId") String loginUserId,
            @Query("token") String token
    );

    /**
     * term carries the search text. Both token and term are URL-encoded query values, so a term
     * containing spaces or an ampersand reaches the server as one value.
     */
    @GET(VERSION_2_0 + "user-list-ajax")
    Observable<MemberSearchResponse> getAutoCompleteMember(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("token") String token,
            @Query("term") String term
    );

    /**
     * Parses into WhatsHappeningPermission. getFetchAllPermission reads the broader
     * user/permissions path into a different type.
     */
    @GET(VERSION_2_0 + "user/permissions/whats_happening")
    Call<WhatsHappeningPermission> getAvailablePermissions(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("token") String token
    );

    @GET(VERSION_2_0 + "wall-post/list")
    Call<WallPostListResponse> wallPostList(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @QueryMap HashMap<String, String> params
    );

    @Multipart
    @POST(VERSION_2_0 + "wall-post")
    Call<SuccessResponse> postWallPost(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Part("workshop_id") RequestBody workshop_id,
            @Part("post_type") RequestBody postType,
            @Part("content") RequestBody content,
            @Part List<MultipartBody.Part> file,
            @Query("token") String token
    );


    // fetch feedback list of a module
    @GET(VERSION_2_0 + "feedback-list/{module}/{instanceId}")
    Call<FeedbackListResponse> getFeedbackList(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("module") String module,
            @Path("instanceId") String instanceId,
            @Query("token") String token
    );

    // fetch a single feedback form
    @GET(VERSION_2_0 + "get-feedback/{feedbackId}")
    Call<FeedbackDetailResponse> getFeedbackDetail(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("feedbackId") String feedbackId,
            @Query("token") String token
    );

    // save the answers of a feedback form
    @POST(VERSION_2_0 + "save-feedback/{feedbackId}")
    Call<SuccessResponse> saveFeedbackPollsQuestionare(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("feedbackId") String feedbackId,
            @Body FeedbackPollQuestionareRequest feedbackPollQuestionareRequest,
            @Query("token") String token
    );

    /**
     * Posts a FeedbackRequest and parses the reply as ErrorResponse, unlike
     * saveFeedbackPollsQuestionare, which expects SuccessResponse.
     */
    @POST(VERSION_2_0 + "send-feedback")
    Call<ErrorResponse> sendFeedback(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body FeedbackRequest feedbackRequest,
            @Query("token") String token
    );

    //toggle like of a post
    @POST(VERSION_2_0 + "wall-content/like-unlike")
    Call<ToggleLikeResponse> toggleLike(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body ToggleLikeRequest likeRequest,
            @Query("token") String token
    );

    // Map the liked user list
    @GET(VERSION_2_0 + "wall-content/likes")
    Call<LikedUserListResponse> getLikedUserList(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @QueryMap HashMap<String, String> params
    );

    //Map the delete wall post url
    @DELETE(VERSION_2_0 + "wall-content/delete/{wallPostId}")
    Call<SuccessResponse> deleteWallPost(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("wallPostId") String id,
            @Query("token") String token
    );

    //Map the delete wall post url
    @DELETE(VERSION_2_0 + "wall-content/delete/{wallPostId}")
    Call<SuccessResponse> deletePostComment(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("commentId") String id,
            @Query("token") String token
    );

    //Map the delete comment url
    @DELETE(VERSION_2_0 + "wall-content/delete/comment/{commentId}")
    Call<SuccessResponse> deleteComment(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("commentId") String id,
            @Query("token") String token
    );

    //Map the edit comment url
    @POST(VERSION_2_0 + "wall-content/comment/{commentId}")
    Call<SuccessResponse> editComment(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body CommentRequest commentRequest,
            @Path("commentId") String id,
            @Query("token") String token
    );

    //Map the comment list api
    @GET(VERSION_2_0 + "wall-content/comments")
    Call<CommentListResponse> getAllComments(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("token") String token,
            @Query("wall_post_id") String id
    );

    //Map the add comment api
    @POST(VERSION_2_0 + "wall-content/comment")
    Call<SuccessResponse> addComment(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body CommentRequest commentRequest,
            @QueryMap HashMap<String, String> params
    );

    //Map the edit wall post Api
    @Multipart
    @POST(VERSION_2_0 + "wall-post/{wallPostId}")
    Call<PostStatusResponse> editWallPost(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Part("workshop_id") RequestBody workshop_id,
            @Part("post_type") RequestBody postType,
            @Part("content") RequestBody content,
            @Part("existing_images") RequestBody existingImages,
            @Part("existing_attachments") RequestBody existingAttachment,
            @Part("deleted_images") RequestBody deletedImages,
            @Part("deleted_attachments") RequestBody deletedAttachment,
            @Part List<MultipartBody.Part> file,
            @Path("wallPostId") String wallPostId,
            @Query("token") String token,
            @Query("debug") boolean debug
    );

    //Fetch all permission
    @GET(VERSION_2_0 + "user/permissions")
    Call<AllPermissionResponse> getFetchAllPermission(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("token") String token
    );


    //Map the Gift code
    @GET(VERSION_2_0 + "user/my-gift-codes")
    Call<GiftCodeResponse> getGiftCode(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("token") String token
    );


    //Map the membership level api
    @GET(VERSION_2_0 + "membership-levels")
    Call<MemberShipListingResponse> getMemberShipLevel(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret
    );

    /**
     * Only api-key and api-secret are sent, with no token, org-id or chapter-id.
     */
    @GET(VERSION_2_0 + "all-organizations")
    Call<AllOrganisationListResponse> getAllOrganization(
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret
    );

    //Map the member list api
    @GET(VERSION_2_0 + "user/list")
    Call<GetAllMemberResponse> getAllMemberList(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @QueryMap HashMap<String, String> params
    );

    /**
     * A POST with a LoginRequest body and no org-id or chapter-id header. myOrganisation1 sends
     * the same request as an Observable.
     */
    @POST(VERSION_2_0 + "my-organizations")
    Call<OrganisationResponse> myOrganisation(
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body LoginRequest loginRequest
    );

    /**
     * Observable form of myOrganisation. A non-2xx status is delivered to onError instead of a
     * Response.
     */
    @POST(VERSION_2_0 + "my-organizations")
    Observable<OrganisationResponse> myOrganisation1(
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body LoginRequest loginRequest
    );

    /**
     * Reuses the LoginRequest body type and adds the org-id and chapter-id headers that
     * myOrganisation leaves out.
     */
    @POST(VERSION_2_0 + "join-organization")
    Call<JoinOrganisationResponse> joinOrgansitation(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body LoginRequest loginRequest
    );

    /**
     * Same headers and body type as joinOrgansitation, but a different path and response type.
     */
    @POST(VERSION_2_0 + "subscribe")
    Call<SubscribeOrganisationResponse> subscribeOrgansitation(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body LoginRequest loginRequest
    );

    /**
     * Only the four standard headers are sent, with no token or query.
     */
    @GET(VERSION_2_0 + "news/list")
    Call<NewsAnnouncementResponseObject> getNewsAndAnnouncement(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret
    );

    /**
     * Fetches workshops and events together in one response. Query parameters come from the
     * caller's map.
     */
    @GET(VERSION_2_0 + "get-workshops-and-events")
    Call<CombinedWorkshopAndEventResponse> getWorkShopAndEvents(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @QueryMap HashMap<String, String> params
    );

    /**
     * Multipart upload for a chosen user's image. operation is a named text part and file a
     * prebuilt part, and {userId} comes from loginUserId, which sits on the same line as file in
     * the parameter list.
     */
    @Multipart
    @POST(VERSION_2_0 + "user/change-profile-image/{userId}")
    Call<ErrorResponse> uploadMemberProfileImage(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Part("operation") RequestBody operation,
            @Part MultipartBody.Part file, @Path("userId") String loginUserId,
            @Query("token") String token
    );

    /**
     * Same form fields as uploadMemberProfileImage, but without the {userId} segment.
     */
    @Multipart
    @POST(VERSION_2_0 + "user/change-profile-image")
    Call<ErrorResponse> uploadProfileImage(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Part("operation") RequestBody operation,
            @Part MultipartBody.Part file,
            @Query("token") String token
    );

    /**
     * Same path as uploadProfileImage, but sent as a plain ProfilePicture body instead of
     * multipart, so the converter writes the request rather than a form-data encoder.
     */
    @POST(VERSION_2_0 + "user/change-profile-image")
    Call<ErrorResponse> deleteProfImage(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body ProfilePicture profilePicture,
            @Query("token") String token
    );

    /**
     * Unlike getEventDetail, this sends no token and no org_id query, only the headers and
     * {workshopId}.
     */
    @GET(VERSION_2_0 + "workshop/detail/{workshopId}")
    Call<WorkShopDetailResponse> getWorkShopDetail(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("workshopId") String workshopId
    );

    /**
     * Fills {userId} from loginUserId and parses the reply as LoginResponse, the type
     * getUserDetails also uses.
     */
    @GET(VERSION_2_0 + "user/detail/{userId}")
    Call<LoginResponse> getOtherDetails(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("userId") String loginUserId,
            @Query("token") String token
    );

    /**
     * Sends the organisation id both as the org-id header and, through orgIdQuery, as the org_id
     * query parameter, next to the token.
     */
    @GET(VERSION_2_0 + "event/detail/{eventId}")
    Call<EventDetailResponse> getEventDetail(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("eventId") String eventId,
            @Query("token") String token,
            @Query(KEY_ORGANISATION_TRAINING_ID) String orgIdQuery
    );

    /**
     * The RSVP is posted as a SubmitRsvpEventRequest body. Being an Observable, it is sent once
     * per subscription.
     */
    @POST(VERSION_2_0 + "event/submit-event-rsvp")
    Observable<SuccessResponse> submitRsvpEvent(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body SubmitRsvpEventRequest submitRsvpEventRequest,
            @Query("token") String token
    );

    /**
     * Chapter list as an Observable, driven by the four headers and the token.
     */
    @GET(VERSION_2_0 + "get-community-chapters")
    Observable<ChapterListResponse> getCommunityChapterList(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("token") String token
    );


    /**
     * A GET that takes no chapter-id header. The chapter to join is named only by the {chapterId}
     * path segment.
     */
    @GET(VERSION_2_0 + "join-community-chapter/{chapterId}")
    Observable<SuccessResponse> joinChapter(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Path("chapterId") String chapterId,
            @Query("token") String token
    );

    /**
     * username is a query value, so it appears URL-encoded in the request line. No token is sent.
     */
    @GET(VERSION_2_0 + "check-if-user-exists")
    Call<CheckUserExistResponse> checkIfuserExists(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("username") String username

    );


    /**
     * Eligibility inputs come entirely from the query map. A null key or value throws while
     * building the request.
     */
    @GET(VERSION_2_0 + "check-enroll-eligibility")
    Call<CheckEnrollEligibilityResponse> checkEnrollEligibility(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @QueryMap HashMap<String, String> params

    );

    /**
     * Sends token and workshop_id as query values. A null workshopId drops that parameter instead
     * of failing.
     */
    @GET(VERSION_2_0 + "user/payment-plan")
    Call<GetPaymentPlanResponse> getPaymentPlan(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("token") String token,
            @Query("workshop_id") String workshopId

    );

    /**
     * Same query pair as getPaymentPlan, but the reply is parsed into
     * WorkshopPaymentDetailResponse.
     */
    @GET(VERSION_2_0 + "workshop-payment-details ")
    Call<WorkshopPaymentDetailResponse> getWorshopPaymentDetail(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Query("token") String token,
            @Query("workshop_id") String workshopId

    );


    /**
     * A GET whose discount inputs travel in the query map, so they end up in the URL.
     */
    @GET(VERSION_2_0 + "apply-discount-code")
    Call<WorkshopDiscountResponse> applyDiscount(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @QueryMap HashMap<String, String> params
    );


    /**
     * Posts an EnrollMyselfRequest with the token in the query and parses the reply as
     * EEnrollMyselfResponse.
     */
    @POST(VERSION_2_0 + "worksop-enroll-myself")
    Call<EEnrollMyselfResponse> enrollMyself(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body EnrollMyselfRequest enrollMyselfRequest,
            @Query("token") String token
    );

    /**
     * Same RegistrationRequest body as registerMember, but a different path, returned as an
     * Observable of SuccessResponse rather than a Call of ErrorResponse. No token is sent.
     */
    @POST(VERSION_2_0 + "member-register-while-enrolling")
    Observable<SuccessResponse> registerMemberForEnrollment(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body RegistrationRequest registrationRequest
    );

    /**
     * Posts a VerificationCodeRequest with the four headers and no token, and emits
     * SuccessResponse on subscription.
     */
    @POST(VERSION_2_0 + "verify-user-registration-code")
    Observable<SuccessResponse> verifyUserRegistrationCodeForEnrollment(
            @Header(KEY_ORGANISATION_ID) String orgId,
            @Header(KEY_CHAPTER_ID) String userId,
            @Header("api-key") String apiKey,
            @Header("api-secret") String apiSecret,
            @Body VerificationCodeRequest verificationCodeRequest
    );


}
