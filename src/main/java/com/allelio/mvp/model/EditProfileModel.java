/*
 * Sends profile block edits, member lookups and profile-picture uploads and deletions to the
 * server, in two styles. The block editors and getAutoCompleteMember take an ApiResponseObserver
 * and check connectivity against the held activity. They then either pass the observer to
 * ApiManager or fail it at once with a NoInternetException. saveProfile, uploadImage and
 * deleteProfileImage skip that check and report through the Callback given to the constructor,
 * calling onSuccess or onFailure with only a message string. Because those three share mCallback,
 * the receiver cannot tell which call produced a given result.
 */
package com.allelio.mvp.model;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.NoInternetException;
import com.allelio.core.mvp.EditProfileMvp;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.model.ErrorResponse;
import com.allelio.rest.model.LoginResponse;
import com.allelio.rest.model.ResponseErrorObject;
import com.allelio.rest.model.common.profileDto.AddressWrapperDto;
import com.allelio.rest.model.common.profileDto.BasicProfileDto;
import com.allelio.rest.model.common.profileDto.ContactProfileDto;
import com.allelio.rest.model.common.profileDto.ShortBio;
import com.allelio.rest.model.common.profileDto.StatusProfile;
import com.allelio.rest.model.common.profileDto.WorkProfileDto;
import com.allelio.rest.model.request.SaveReferalRequest;
import com.allelio.rest.model.response.MemberSearchResponse;
import com.allelio.rest.model.response.SuccessResponse;
import com.allelio.rest.others.EditUserDetail;
import com.allelio.rest.others.ProfilePicture;
import com.allelio.ui.fragments.AllTrainingFragment;
import com.allelio.utils.ApiManager;
import com.allelio.utils.RestServiceGenerator;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class EditProfileModel extends MvpModel1 implements EditProfileMvp.Model {

    /**
     * Serves only as the Context for AppUtils.hasInternet; nothing else in the class reads it.
     */
    private AppCompatActivity activity;
    /**
     * Receives the outcome of saveProfile, uploadImage and deleteProfileImage. It is
     * package-private and not final, so code in the same package can replace it after
     * construction.
     */
    Callback mCallback;


    public EditProfileModel(Callback callback, AppCompatActivity activity) {
        this.activity = activity;
        this.mCallback = callback;


    }


    @Override
    public void editBasicProfileBlock(ApiResponseObserver<SuccessResponse> listener, BasicProfileDto basicProfileDto) {
        // Connectivity is checked before each block edit. When offline, the observer's onError
        // runs synchronously and ApiManager is never reached.
        if (AppUtils.hasInternet(activity)) {
            basicProfileDto.setUserId(basicProfileDto.getUserId());
            ApiManager.editBasicBlock(listener, basicProfileDto);
        } else {
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void editContactProfileBlock(ApiResponseObserver<SuccessResponse> listener, ContactProfileDto contactProfileDto, String userId) {
        if (AppUtils.hasInternet(activity)) {
            // Unlike the basic block, whose user id travels inside the dto, this and the other
            // block editors take userId separately and forward it next to the dto.
            ApiManager.editContactProfileBlock(listener, contactProfileDto, userId);
        } else {
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void editWorkProfileBlock(ApiResponseObserver<SuccessResponse> listener, WorkProfileDto workProfileDto, String userId) {
        if (AppUtils.hasInternet(activity)) {
            ApiManager.editWorkProfileBlock(listener, workProfileDto, userId);
        } else {
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void editStatusBlock(ApiResponseObserver<SuccessResponse> listener, StatusProfile statusProfile, String userId) {
        if (AppUtils.hasInternet(activity)) {
            ApiManager.editStatusProfileBlock(listener, statusProfile, userId);
        } else {
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void editAddressProfileBlock(ApiResponseObserver<SuccessResponse> listener, AddressWrapperDto addressWrapperDto, String userId) {
        if (AppUtils.hasInternet(activity)) {
            ApiManager.editAddressProfileBlock(listener, addressWrapperDto, userId);
        } else {
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void editShortBioBlock(ApiResponseObserver<SuccessResponse> listener, ShortBio shortBio, String userId) {
        if (AppUtils.hasInternet(activity)) {
            ApiManager.editShortBioBlock(listener, shortBio, userId);
        } else {
            sendNointernetMessage(listener);
        }
    }

    @Override
    public void editReferalBlock(ApiResponseObserver<SuccessResponse> listener, SaveReferalRequest saveReferalRequest, String userId) {
        if (AppUtils.hasInternet(activity)) {
            ApiManager.editReferalBlock(listener, saveReferalRequest, userId);
        } else {
            sendNointernetMessage(listener);
        }
    }

    /**
     * auto complete org members.
     *
     * @param listener
     * @param memberId
     */
    @Override
    public void getAutoCompleteMember(ApiResponseObserver<MemberSearchResponse> listener, String memberId) {

        if (AppUtils.hasInternet(activity)) {
            // memberId is forwarded unchanged, and no minimum length or rate limit is applied
            // here, so callers decide how often to query.
            ApiManager.getMemberAutoComplete(listener, memberId);
        } else {
            sendNointernetMessage(listener);
        }
    }


    @Override
    public void saveProfile(EditUserDetail request) {

        // No connectivity check precedes this call, so how an offline attempt is reported depends
        // on ApiManager and on the observer below.
        ApiManager.editMyProfile(request, new ApiResponseObserver<LoginResponse>() {
            @Override
            protected void onSuccess(LoginResponse response) {
                // Only the server's message is passed on; the rest of the LoginResponse is dropped
                // here.
                mCallback.onSuccess(response.getResponseMsg());
            }

            @Override
            protected void onErrorMsg(String errorMsg) {
                // The server's errorMsg is ignored, so the callback receives this same fixed text
                // for every error routed to this hook.
                mCallback.onFailure("Some text field are empty.Please fill the fields properly");
            }

            @Override
            protected void onLoginTokenExpired() {
                // Delegates to the base observer's handling of an expired login token; mCallback
                // is not told.
                super.onLoginTokenExpired();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * it can be use to upload image either from memberProfile or myProfile.
     *
     * @param file     image to be upload
     * @param memberId ur can be null for myProfile
     */
    @Override
    public void uploadImage(File file, String memberId) {

        // A new File with the same path; its name becomes the filename of the multipart form part
        // named "file".
        File file1 = new File(file.getPath());
        // create RequestBody instance from file

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file1);

        // MultipartBody.Part is used to send also the actual file name

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file1.getName(), requestFile);

        // add another part within the multipart request

        RequestBody descriptionBody =
                RequestBody.create(MediaType.parse("text/plain"), "upload_test");

        // A null memberId selects the own-profile upload endpoint; any non-null id sends the image
        // to that member through uploadMemberProfileImage.
        if (memberId == null) {
            ApiManager.uploadProfileImage(descriptionBody, body, new retrofit2.Callback<ErrorResponse>() {
                @Override
                public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                    if (response.isSuccessful()) {
                        ErrorResponse responseBody = response.body();

                        // Only a responseCode of "success" reaches onSuccess. A 2xx reply with any
                        // other code reaches onFailure with the server's message.
                        if (responseBody.getResponseCode().equals("success")) {
                            mCallback.onSuccess(responseBody.getResponseMsg());
                        } else {
                            mCallback.onFailure(responseBody.getResponseMsg());
                        }
                    } else {
                        // A non-2xx reply carries its error in the error body, which parseError
                        // turns into a ResponseErrorObject. Its message goes to onFailure and is
                        // also logged under AllTrainingFragment's tag.
                        ResponseErrorObject parseError = RestServiceGenerator.parseError(response);
                        mCallback.onFailure(parseError.getResponseMsg());

                        AppLog.e(AllTrainingFragment.TAG, parseError.getResponseMsg());
                    }
                }

                @Override
                public void onFailure(Call<ErrorResponse> call, Throwable t) {
                    // Retrofit calls this for transport failures such as no connection or a
                    // timeout. t.getMessage() may be null, so onFailure can receive null.
                    AppLog.e(AllTrainingFragment.TAG, "on failure " + t.getMessage());
                    mCallback.onFailure(t.getMessage());
                }
            });
        } else {
            ApiManager.uploadMemberProfileImage(memberId, descriptionBody, body, new retrofit2.Callback<ErrorResponse>() {
                @Override
                public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                    if (response.isSuccessful()) {
                        ErrorResponse responseBody = response.body();
                        // Same rule as the own-profile branch: only "success" triggers onSuccess,
                        // and other codes reach onFailure.
                        if (responseBody.getResponseCode().equals("success")) {
                            mCallback.onSuccess(responseBody.getResponseMsg());
                        } else {
                            mCallback.onFailure(responseBody.getResponseMsg());
                        }
                    } else {
                        // Member uploads report non-2xx replies exactly as own-profile uploads do,
                        // so the receiver cannot tell the two endpoints apart by message.
                        ResponseErrorObject parseError = RestServiceGenerator.parseError(response);
                        mCallback.onFailure(parseError.getResponseMsg());

                        AppLog.e(AllTrainingFragment.TAG, parseError.getResponseMsg());
                    }
                }

                @Override
                public void onFailure(Call<ErrorResponse> call, Throwable t) {
                    AppLog.e(AllTrainingFragment.TAG, "on failure " + t.getMessage());
                    mCallback.onFailure(t.getMessage());
                }
            });

        }
    }

    @Override
    public void saveToAPi(Context context) {

    }

    @Override
    public void deleteProfileImage(ProfilePicture request) {
        // The callback applies the same "success" rule as uploadImage, but a non-2xx reply is only
        // forwarded here and not logged.
        retrofit2.Callback<ErrorResponse> callback = new retrofit2.Callback<ErrorResponse>() {
            @Override
            public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {


                if (response.isSuccessful()) {
                    ErrorResponse responseBody = response.body();

                    if (responseBody.getResponseCode().equals("success")) {
                        mCallback.onSuccess(responseBody.getResponseMsg());
                    } else {
                        mCallback.onFailure(responseBody.getResponseMsg());
                    }
                } else {

                    ResponseErrorObject parseError = RestServiceGenerator.parseError(response);
                    mCallback.onFailure(parseError.getResponseMsg());


                }
            }

            @Override
            public void onFailure(Call<ErrorResponse> call, Throwable t) {
                // Network failures are logged at info level here, whereas uploadImage logs them as
                // errors.
                AppLog.i(AllTrainingFragment.TAG, t.getMessage());
                mCallback.onFailure(t.getMessage());
            }
        };
        // As in uploadImage, no connectivity check runs first; a request sent while offline
        // reports through onFailure above.
        ApiManager.deleteProfImage(request, callback);
    }

    public void sendNointernetMessage(ApiResponseObserver listener) {
        // Calls onError synchronously on the caller's thread, before the calling method returns.
        listener.onError(new NoInternetException());
    }


}
