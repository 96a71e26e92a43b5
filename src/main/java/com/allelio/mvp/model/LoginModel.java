/*
 * Wraps each remote call of the login flow in one model method. Each network method first checks
 * connectivity, then gives ApiManager a Retrofit callback that runs when the call ends. On a
 * reply, the callback passes the response to onResponseRecieved and stops on a non-2xx status.
 * Otherwise it routes the body by its response code string: "success" goes to the presenter's
 * onSuccess with a payload and a type code, and "error" goes to onError with the server message.
 * Transport failures go to onFailureResponse, except in the feedback list. All calls share the one
 * presenter callback, so only the type code tells their results apart.
 */
package com.allelio.mvp.model;

import com.allelio.MEApplication;
import com.allelio.core.common.AppLog;
import com.allelio.core.mvp.LoginContract;
import com.allelio.core.whatshappening.model.response.WhatsHappeningPermission;
import com.allelio.rest.model.LoginResponse;
import com.allelio.rest.model.UpComingEventListResponseModel;
import com.allelio.rest.model.request.FeedbackPollQuestionareRequest;
import com.allelio.rest.model.response.AllOrganisationListResponse;
import com.allelio.rest.model.response.CombinedWorkshopAndEventResponse;
import com.allelio.rest.model.response.EventDetailResponse;
import com.allelio.rest.model.response.FeedbackDetailResponse;
import com.allelio.rest.model.response.FeedbackListResponse;
import com.allelio.rest.model.response.GetAllMemberResponse;
import com.allelio.rest.model.response.JoinOrganisationResponse;
import com.allelio.rest.model.response.MemberShipListingResponse;
import com.allelio.rest.model.response.NewUserProfileResponse;
import com.allelio.rest.model.response.OrganisationResponse;
import com.allelio.rest.model.response.SubscribeOrganisationResponse;
import com.allelio.rest.model.response.SuccessResponse;
import com.allelio.rest.others.LoginRequest;
import com.allelio.utils.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * LoginModel -  is login functionality
 * Model Class of Mvp Architecture
 */
public class LoginModel extends MvpModel implements LoginContract.Model {

    /**
     * Log tag for every AppLog line in this class, including the username and organisation id
     * written by showLog.
     */
    private static final String TAG = "LoginModel";

    /**
     * Hands the presenter to MvpModel. Every response handler below fetches it again through
     * getCallback() when a reply arrives, which may be long after the method that started the call
     * has returned.
     */
    public LoginModel(Callback presenter) {
        super(presenter);
    }


    /**
     * Model Called By Presenter, from here to Call api Helper and set Response To Presenter
     * to process the Response, With Help of Callback
     *
     * @param request - login request
     */
    @Override
    public void logIn(LoginRequest request) {
        // Logging happens before the connectivity check, so the username and organisation id are
        // written even when no request is sent. joinOrganisation, by contrast, logs only after its
        // check passes.
        showLog(request);
        // When checkInternetConnection returns false, the method returns at once and starts no
        // request. This method itself fires no presenter callback in that case.
        if (!checkInternetConnection())
            return;
        // The call is asynchronous: logIn returns right away, and the outcome reaches the
        // presenter later through the anonymous callback below.
        ApiManager.loginUser(request,
                new retrofit2.Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // onResponseRecieved sees every reply, successful or not, before the
                        // status check below. Any shared handling of HTTP error statuses therefore
                        // happens there, not in this handler.
                        onResponseRecieved(response);
                        // Common HTTP status code checker
                        if (!response.isSuccessful())
                            return;
                        LoginResponse result = response.body();
                        // Here the whole LoginResponse goes to onSuccess. Tagging it with
                        // TYPE_LOGIN means the presenter can read the type from the object as well
                        // as from the second argument.
                        result.setTYPE(TYPE_LOGIN);
                        AppLog.i(TAG, result.getResponseMsg());
                        // Only the literal codes "success" and "error" produce a callback. Any
                        // other code ends the handler after the log line, and the presenter hears
                        // nothing more for this request. Each handler below follows the same
                        // two-way test.
                        if (result.getResponseCode().equals("success"))
                            getCallback().onSuccess(result, TYPE_LOGIN);
                        else if (result.getResponseCode().equals("error"))
                            getCallback().onError(result.getResponseMsg());
                    }

                    // Retrofit calls onFailure when no HTTP response was obtained or processed,
                    // for example on a network error. That case goes to MvpModel's shared
                    // onFailureResponse rather than to onError.
                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        onFailureResponse(t);
                    }
                });

    }

    /**
     * Getting Organisation List Of Corresponding  User Id
     *
     * @see MvpModel for selecting which type of response is comming
     * @param request - organisation request
     */
    @Override
    public void getMyOrganisationList(LoginRequest request) {
        // Unlike logIn, this method does not log the request before checking connectivity.
        if (!checkInternetConnection())
            return;

        // Uses the same LoginRequest type as logIn, but the presenter receives only
        // result.getData(), not the wrapper.
        ApiManager.getOrganisation(request,
                new retrofit2.Callback<OrganisationResponse>() {
                    @Override
                    public void onResponse(Call<OrganisationResponse> call, Response<OrganisationResponse> response) {
                        onResponseRecieved(response);
                        // Common HTTP status code checker
                        if (!response.isSuccessful())
                            return;
                        OrganisationResponse result = response.body();
                        // The tag is set on the wrapper, while the second onSuccess argument
                        // carries TYPE_MY_ORGANISATION_LIST to the presenter.
                        result.setTYPE(TYPE_MY_ORGANISATION_LIST);
                        AppLog.i(TAG, result.getResponseMsg());
                        if (result.getResponseCode().equals("success"))
                            getCallback().onSuccess(result.getData(), TYPE_MY_ORGANISATION_LIST);
                        else if (result.getResponseCode().equals("error"))
                            getCallback().onError(result.getResponseMsg());
                    }

                    @Override
                    public void onFailure(Call<OrganisationResponse> call, Throwable t) {
                        onFailureResponse(t);
                    }
                });

    }

    @Override
    public void getAllOrganisationList() {
        if (!checkInternetConnection())
            return;

        // Takes no request data. On success the presenter gets the list from getOrgnizationList()
        // under TYPE_ALL_ORGANIZATION.
        ApiManager.getAllOrganisationList(new retrofit2.Callback<AllOrganisationListResponse>() {
            @Override
            public void onResponse(Call<AllOrganisationListResponse> call, Response<AllOrganisationListResponse> response) {
                onResponseRecieved(response);
                // Common HTTP status code checker
                if (!response.isSuccessful())
                    return;
                AllOrganisationListResponse result = response.body();
                result.setTYPE(TYPE_ALL_ORGANIZATION);
                AppLog.i(TAG, result.getResponseMsg());
                if (result.getResponseCode().equals("success"))
                    getCallback().onSuccess(result.getOrgnizationList(), TYPE_ALL_ORGANIZATION);
                else if (result.getResponseCode().equals("error"))
                    getCallback().onError(result.getResponseMsg());
            }

            @Override
            public void onFailure(Call<AllOrganisationListResponse> call, Throwable t) {
                onFailureResponse(t);
            }
        });
    }


    @Override
    public void getWorkShopAndEventlist(HashMap<String, String> data) {
        if (!checkInternetConnection())
            return;

        // The map is forwarded unchanged as the first argument, before the callback. Several later
        // ApiManager calls take the callback first instead.
        ApiManager.getWorkShopAndEvent(data,
                new retrofit2.Callback<CombinedWorkshopAndEventResponse>() {
                    @Override
                    public void onResponse(Call<CombinedWorkshopAndEventResponse> call, Response<CombinedWorkshopAndEventResponse> response) {
                        onResponseRecieved(response);
                        // Common HTTP status code checker
                        if (!response.isSuccessful())
                            return;
                        // Unlike most handlers here, the result is not tagged with setTYPE. The
                        // whole combined response goes to onSuccess with the literal type code 3,
                        // so the presenter must match on 3 to recognise it.
                        CombinedWorkshopAndEventResponse result = response.body();
                        AppLog.i(TAG, result.getResponseMsg());
                        if (result.getResponseCode().equals("success"))
                            getCallback().onSuccess(result, 3);
                        else if (result.getResponseCode().equals("error"))
                            getCallback().onError(result.getResponseMsg());
                    }

                    @Override
                    public void onFailure(Call<CombinedWorkshopAndEventResponse> call, Throwable t) {
                        onFailureResponse(t);
                    }
                });

    }


    @Override
    public void joinOrganisation(LoginRequest request) {
        if (!checkInternetConnection())
            return;
        // Logged only after the connectivity check, so nothing is written when offline.
        showLog(request);
        ApiManager.joinOrganisation(request,
                new retrofit2.Callback<JoinOrganisationResponse>() {
                    @Override
                    public void onResponse(Call<JoinOrganisationResponse> call, Response<JoinOrganisationResponse> response) {
                        onResponseRecieved(response);
                        // Common HTTP status code checker
                        if (!response.isSuccessful())
                            return;
                        JoinOrganisationResponse result = response.body();
                        result.setTYPE(TYPE_JOIN_ORGANISATION);
                        AppLog.i(TAG, result.getResponseMsg());
                        // On success the presenter gets a fixed confirmation string, not server
                        // data. The server's message reaches the presenter only on the error
                        // branch, though it is always logged.
                        if (result.getResponseCode().equals("success"))
                            getCallback().onSuccess("Organisation Joined Successfully", TYPE_JOIN_ORGANISATION);
                        else if (result.getResponseCode().equals("error"))
                            getCallback().onError(result.getResponseMsg());
                    }

                    @Override
                    public void onFailure(Call<JoinOrganisationResponse> call, Throwable t) {
                        onFailureResponse(t);
                    }
                });

    }


    @Override
    public void subsrcibeOrganisation(LoginRequest request) {
        if (!checkInternetConnection())
            return;
        // No request logging here, unlike joinOrganisation, even though both take a LoginRequest.
        ApiManager.subscribeOrganisation(request,
                new retrofit2.Callback<SubscribeOrganisationResponse>() {
                    @Override
                    public void onResponse(Call<SubscribeOrganisationResponse> call, Response<SubscribeOrganisationResponse> response) {
                        onResponseRecieved(response);
                        // Common HTTP status code checker
                        if (!response.isSuccessful())
                            return;
                        SubscribeOrganisationResponse result = response.body();
                        result.setTYPE(TYPE_SUBSCRIBE_ORGANISATION);
                        AppLog.i(TAG, result.getResponseMsg());
                        // Both branches pass the server's message text, so onSuccess receives a
                        // String payload under TYPE_SUBSCRIBE_ORGANISATION.
                        if (result.getResponseCode().equals("success"))
                            getCallback().onSuccess(result.getResponseMsg(), TYPE_SUBSCRIBE_ORGANISATION);
                        else if (result.getResponseCode().equals("error"))
                            getCallback().onError(result.getResponseMsg());
                    }

                    @Override
                    public void onFailure(Call<SubscribeOrganisationResponse> call, Throwable t) {
                        onFailureResponse(t);
                    }
                });
    }


    @Override
    public void getMemberShipLevel() {
        if (!checkInternetConnection())
            return;

        // Takes no request data. The callback is the only argument.
        ApiManager.getMembershipLevel(new retrofit2.Callback<MemberShipListingResponse>() {
            @Override
            public void onResponse(Call<MemberShipListingResponse> call, Response<MemberShipListingResponse> response) {
                onResponseRecieved(response);
                // Common HTTP status code checker
                if (!response.isSuccessful())
                    return;
                MemberShipListingResponse result = response.body();
                AppLog.i(TAG, result.getResponseMsg());
                if (result.getResponseCode().equals("success")) {
                    // The payload goes out with the literal type code 6 rather than a named
                    // constant.
                    getCallback().onSuccess(result.getResponseData(), 6);
                } else if (result.getResponseCode().equals("error")) {
                    result.getResponseData();
                    getCallback().onError(result.getResponseMsg());
                }
            }

            @Override
            public void onFailure(Call<MemberShipListingResponse> call, Throwable t) {
                onFailureResponse(t);
            }
        });
    }

    @Override
    public void getAllMemberList(HashMap<String, String> data) {
        if (!checkInternetConnection())
            return;

        // The callback comes first and the map second, the reverse of the order
        // getWorkShopAndEvent uses.
        ApiManager.getAllMembersList(new retrofit2.Callback<GetAllMemberResponse>() {
            @Override
            public void onResponse(Call<GetAllMemberResponse> call, Response<GetAllMemberResponse> response) {
                onResponseRecieved(response);
                // Common HTTP status code checker
                if (!response.isSuccessful())
                    return;
                GetAllMemberResponse result = response.body();
                // This handler writes no log line before branching, unlike the membership and
                // login handlers.
                if (result.getResponseCode().equals("success")) {
                    result.getResponseData();
                    // Member data goes out with the literal type code 6, the same value
                    // getMemberShipLevel passes to onSuccess.
                    getCallback().onSuccess(result.getResponseData(), 6);
                } else if (result.getResponseCode().equals("error")) {
                    result.getResponseData();
                    getCallback().onError(result.getResponseMsg());
                }
            }

            @Override
            public void onFailure(Call<GetAllMemberResponse> call, Throwable t) {
                onFailureResponse(t);
            }
        }, data);
    }

    @Override
    public void getEventList(HashMap<String, String> data) {
        if (!checkInternetConnection())
            return;

        // Same argument order as getAllMemberList: the callback first, then the map, forwarded
        // unchanged.
        ApiManager.getUpcomingEventList(new retrofit2.Callback<UpComingEventListResponseModel>() {
            @Override
            public void onResponse(Call<UpComingEventListResponseModel> call, Response<UpComingEventListResponseModel> response) {
                onResponseRecieved(response);
                // Common HTTP status code checker
                if (!response.isSuccessful())
                    return;
                UpComingEventListResponseModel result = response.body();
                if (result.getResponseCode().equals("success")) {
                    result.getResponseData();
                    // Event list data goes out with the literal type code 8.
                    getCallback().onSuccess(result.getResponseData(), 8);
                } else if (result.getResponseCode().equals("error")) {
                    result.getResponseData();
                    getCallback().onError(result.getResponseMsg());
                }
            }

            @Override
            public void onFailure(Call<UpComingEventListResponseModel> call, Throwable t) {
                onFailureResponse(t);
            }
        }, data);
    }


    @Override
    public void getEventDetail(String eventId, String orgIdQuery) {
        if (!checkInternetConnection())
            return;

        // eventId and orgIdQuery follow the callback in the argument list and are passed through
        // as given.
        ApiManager.getEventDetail(new retrofit2.Callback<EventDetailResponse>() {
                                      @Override
                                      public void onResponse(Call<EventDetailResponse> call, Response<EventDetailResponse> response) {
                                          onResponseRecieved(response);
                                          // Common HTTP status code checker
                                          if (!response.isSuccessful())
                                              return;
                                          EventDetailResponse result = response.body();
                                          AppLog.i(TAG, result.getResponseMsg());
                                          if (result.getResponseCode().equals("success")) {
                                              // Event detail data goes out with type code 0.
                                              getCallback().onSuccess(result.getResponseData(), 0);
                                          } else if (result.getResponseCode().equals("error")) {
                                              result.getResponseData();
                                              getCallback().onError(result.getResponseMsg());
                                          }
                                      }

                                      @Override
                                      public void onFailure(Call<EventDetailResponse> call, Throwable t) {
                                          onFailureResponse(t);
                                      }
                                  }, eventId, orgIdQuery
        );
    }

    @Override
    public void getAvailablePermission() {
        if (!checkInternetConnection())
            return;
        // Takes no request data. Like logIn, the callback is the only argument.
        ApiManager.getAvailablePermission(
                new retrofit2.Callback<WhatsHappeningPermission>() {
                    @Override
                    public void onResponse(Call<WhatsHappeningPermission> call, Response<WhatsHappeningPermission> response) {
                        onResponseRecieved(response);
                        // Common HTTP status code checker
                        if (!response.isSuccessful())
                            return;
                        WhatsHappeningPermission result = response.body();
                        result.setTYPE(TYPE_WHATS_HAPPENING_PERMISSION);
                        AppLog.i(TAG, result.getResponseMsg());
                        // On success only getResponseData() reaches the presenter, under
                        // TYPE_WHATS_HAPPENING_PERMISSION. The tagged wrapper stays here.
                        if (result.getResponseCode().equals("success"))
                            getCallback().onSuccess(result.getResponseData(), TYPE_WHATS_HAPPENING_PERMISSION);
                        else if (result.getResponseCode().equals("error"))
                            getCallback().onError(result.getResponseMsg());
                    }

                    @Override
                    public void onFailure(Call<WhatsHappeningPermission> call, Throwable t) {
                        onFailureResponse(t);
                    }
                });

    }


    @Override
    public void getFeedbackList(String module, String instanceId) {
        if (!checkInternetConnection())
            return;

        // module and instanceId follow the callback and are forwarded as given.
        ApiManager.getFeedbackList(new retrofit2.Callback<FeedbackListResponse>() {
            @Override
            public void onResponse(Call<FeedbackListResponse> call, Response<FeedbackListResponse> response) {
                onResponseRecieved(response);
                // Common HTTP status code checker
                if (!response.isSuccessful())
                    return;
                FeedbackListResponse result = response.body();
                result.setTYPE(TYPE_FEEDBACK_LIST);
                // No log line is written before branching, so error messages for this call appear
                // only through onError.
                if (result.getResponseCode().equals("success"))
                    getCallback().onSuccess(result.getResponseData(), TYPE_FEEDBACK_LIST);
                else if (result.getResponseCode().equals("error"))
                    getCallback().onError(result.getResponseMsg());

            }

            @Override
            public void onFailure(Call<FeedbackListResponse> call, Throwable t) {
                // A transport failure here is reported as a successful, empty feedback list under
                // TYPE_FEEDBACK_LIST, not through onFailureResponse, so the presenter cannot tell
                // a network failure from a module with no feedback.
                getCallback().onSuccess(new ArrayList<>(), TYPE_FEEDBACK_LIST);
            }
        }, module, instanceId);
    }


    @Override
    public void getFeedbackDetail(String feedbackId) {
        if (!checkInternetConnection())
            return;

        // feedbackId is passed after the callback. The success payload is getResponseData() under
        // TYPE_FEEDBACK_DETAIL.
        ApiManager.getFeedbackDetail(new retrofit2.Callback<FeedbackDetailResponse>() {
            @Override
            public void onResponse(Call<FeedbackDetailResponse> call, Response<FeedbackDetailResponse> response) {
                onResponseRecieved(response);
                // Common HTTP status code checker
                if (!response.isSuccessful())
                    return;
                FeedbackDetailResponse result = response.body();
                result.setTYPE(TYPE_FEEDBACK_DETAIL);
                if (result.getResponseCode().equals("success"))
                    getCallback().onSuccess(result.getResponseData(), TYPE_FEEDBACK_DETAIL);
                else if (result.getResponseCode().equals("error"))
                    getCallback().onError(result.getResponseMsg());
            }

            @Override
            public void onFailure(Call<FeedbackDetailResponse> call, Throwable t) {
                onFailureResponse(t);
            }
        }, feedbackId);
    }


    @Override
    public void savePollsQuestionare(FeedbackPollQuestionareRequest feedbackPollQuestionareRequest, String id) {
        if (!checkInternetConnection())
            return;

        // ApiManager takes id before the request body, the reverse of this method's own parameter
        // order. Swapping them here would pass the wrong types.
        ApiManager.savePollsQuestionaire(new retrofit2.Callback<SuccessResponse>() {
                                             @Override
                                             public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                                                 onResponseRecieved(response);
                                                 // Common HTTP status code checker
                                                 if (!response.isSuccessful())
                                                     return;
                                                 SuccessResponse result = response.body();
                                                 result.setTYPE(TYPE_SAVE_QUESTIONARE);
                                                 AppLog.i(TAG, result.getResponseMsg());
                                                 // The error branch uses the two-argument onError
                                                 // that also carries TYPE_SAVE_QUESTIONARE, so the
                                                 // presenter can tell which request failed. Every
                                                 // other method here uses the one-argument form. On
                                                 // success the server's message string is the
                                                 // payload.
                                                 if (result.getResponseCode().equals("success"))
                                                     getCallback().onSuccess(result.getResponseMsg(), TYPE_SAVE_QUESTIONARE);
                                                 else if (result.getResponseCode().equals("error"))
                                                     getCallback().onError(result.getResponseMsg(), TYPE_SAVE_QUESTIONARE);

                                             }

                                             @Override
                                             public void onFailure(Call<SuccessResponse> call, Throwable t) {
                                                 onFailureResponse(t);
                                             }
                                         },
                id, feedbackPollQuestionareRequest);

    }

    @Override
    public void getUserDetail(String userId) {
        if (!checkInternetConnection())
            return;

        // Reuses LoginResponse as the reply type, the same class logIn uses. Here, though, only
        // getData() goes to the presenter, under TYPE_USER_DETAIL.
        ApiManager.getMemberDetails(new retrofit2.Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                onResponseRecieved(response);
                // Common HTTP status code checker
                if (!response.isSuccessful())
                    return;
                LoginResponse result = response.body();
                result.setTYPE(TYPE_USER_DETAIL);
                // Because onSuccess receives getData() rather than the tagged wrapper, the
                // presenter identifies this reply only through TYPE_USER_DETAIL.
                if (result.getResponseCode().equals("success"))
                    getCallback().onSuccess(result.getData(), TYPE_USER_DETAIL);
                else if (result.getResponseCode().equals("error"))
                    getCallback().onError(result.getResponseMsg());
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                onFailureResponse(t);
            }
        }, userId);
    }

    @Override
    public void getUserProfile(String s) {
        if (!checkInternetConnection())
            return;

        // The single string s is forwarded after the callback without any change or check.
        ApiManager.getUserProfile(new retrofit2.Callback<NewUserProfileResponse>() {
            @Override
            public void onResponse(Call<NewUserProfileResponse> call, Response<NewUserProfileResponse> response) {
                onResponseRecieved(response);
                // Common HTTP status code checker
                if (!response.isSuccessful())
                    return;

                NewUserProfileResponse result = response.body();
                result.setTYPE(TYPE_USER_PROFILE);
                AppLog.i(TAG, result.getResponseMsg());
                // The success payload is getUserProfileDto(), not getResponseData() as in most
                // other handlers.
                if (result.getResponseCode().equals("success"))
                    getCallback().onSuccess(result.getUserProfileDto(), TYPE_USER_PROFILE);
                else if (result.getResponseCode().equals("error"))
                    getCallback().onError(result.getResponseMsg());

            }

            @Override
            public void onFailure(Call<NewUserProfileResponse> call, Throwable t) {
                onFailureResponse(t);
            }
        }, s);
    }

    @Override
    public boolean hasUserLoggedIn() {
        // Makes no connectivity check and no ApiManager call. The answer comes back synchronously
        // from the preference store returned by MEApplication.getPrefence().
        return MEApplication.getPrefence().hasUserLoggedIn();
    }


    /**
     * Writes only the username and organisation id from the request, at info level. logIn calls it
     * before its connectivity check and joinOrganisation after. It is public, so other callers may
     * use it too.
     */
    public void showLog(LoginRequest loginRequest) {
        // String concatenation turns a null username into the text "null" in the log instead of
        // throwing. The same holds for the organisation id on the next line.
        AppLog.i(TAG, " username " + loginRequest.getUsername());
        AppLog.i(TAG, " organization id " + loginRequest.getOrganisationId());
    }
}
