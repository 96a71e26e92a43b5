/*
 * Drives the profile editing screen: each edit shows a progress dialog on the view, hands the work
 * to an EditProfileModel and turns the outcome into a view callback. The section edits each build
 * their own ApiResponseObserver. That observer sends the server's response message to
 * onProfileSaved and a JSON error body to onFailedSavingProfile. Whole-profile saves, picture
 * uploads and picture deletions call the model without an observer, and the model reports back
 * through this presenter's onSuccess and onFailure, which close the dialog first. The
 * constructor's activity serves as the view, the source of string resources and the observer
 * context.
 */
package com.allelio.mvp.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.mvp.EditProfileMvp;
import com.allelio.mvp.model.EditProfileModel;
import com.allelio.mvp.model.MvpModel1;
import com.allelio.mvp.model.MvpModel;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.CallbackResponseObserver;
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
import com.allelio.utils.AppPrefence;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Receives results by two routes. Model-driven calls (saveProfile, uploadImage,
 * deleteProfileImage) report through onSuccess/onFailure(String). The section saves' error texts
 * (no internet, timeout, server message) reach onFailure(String) through each observer's
 * onErrorMsg; only raw throwables would arrive at the ObserverCallback methods below.
 */
public class EditProfilePresenter implements EditProfileMvp.Presenter, MvpModel1.Callback, CallbackResponseObserver.ObserverCallback {

    public static final String TAG = EditProfilePresenter.class.getSimpleName();

    /**
     * Used for string resources and as the context for every observer built below.
     */
    AppCompatActivity activity;

    /**
     * The activity itself, cast to the view contract in the constructor.
     */
    EditProfileMvp.View mView;

    /**
     * Created with this presenter as its callback, so model-driven results come back to onSuccess
     * and onFailure here.
     */
    EditProfileMvp.Model mModel;

    /**
     * The activity must implement EditProfileMvp.View, otherwise the cast throws
     * ClassCastException.
     */
    public EditProfilePresenter(AppCompatActivity activity) {
        this.activity = activity;
        mView = (EditProfileMvp.View) activity;
        mModel = new EditProfileModel(this, activity);
    }


    @Override
    public void onNetworkError() {
        // Each text-producing ObserverCallback error maps to a fixed string resource and goes to
        // the view's message; none of these dismisses a progress dialog.
        mView.message(activity.getResources().getString(R.string.no_internet));
    }

    @Override
    public void onUnknownError() {
        mView.message(activity.getResources().getString(R.string.unknown_error));
    }

    @Override
    public void onTimeOut() {
        mView.message(activity.getResources().getString(R.string.timeout_error));
    }

    @Override
    public void onError(String message) {
        mView.message(message);
    }

    @Override
    public void onError(JSONObject jsonObject) {
        // A JSON error body goes to the same view handler that the section observers use for it.
        mView.onFailedSavingProfile(jsonObject);
    }

    @Override
    public void onJsonError() {
        mView.message(activity.getResources().getString(R.string.error_json));
    }

    @Override
    public void onJsonMalformedException() {
        mView.message(activity.getResources().getString(R.string.invalid_json));
    }

    @Override
    public <E> void onSuccess(ArrayList<E> list) {

    }

    @Override
    public void onSuccess(String message) {
        // The dialog is dismissed before the view is told, so the view's handler runs with no
        // dialog showing.
        mView.dismissProgressDialog();
        mView.onProfileSaved(message);
    }

    @Override
    public void onFailure(String message) {
        mView.dismissProgressDialog();
        mView.onFailedSavingProfile(message);
    }

    @Override
    public void editBasicProfile(BasicProfileDto basicProfileDto) {
        // The dialog is shown before the request starts. Error texts (no internet, timeout,
        // server message) end it through onFailure; success and the error body go to the view.
        mView.showProgressDialog("Saving");
        // Passing this as the first argument makes the presenter the observer's ObserverCallback,
        // so raw failures end up in the error methods above.
        ApiResponseObserver<SuccessResponse> observer = new ApiResponseObserver<SuccessResponse>(this, activity) {
            @Override
            protected void onSuccess(SuccessResponse response) {
                // The server's own response message, not a fixed text, is shown as the success
                // message.
                mView.onProfileSaved(response.getResponseMsg());
            }

            @Override
            protected void onErrorMsg(String msg) {
                onFailure(msg);
            }

            @Override
            protected void onError(JSONObject jsonObject) {
                mView.onFailedSavingProfile(jsonObject);
            }
        };
        mModel.editBasicProfileBlock(observer, basicProfileDto);
    }

    @Override
    public void editContactBlock(ContactProfileDto contactProfileDto, String userId) {
        // Same pattern as editBasicProfile; userId picks whose contact block is saved and is
        // forwarded as given.
        mView.showProgressDialog("Saving");
        ApiResponseObserver<SuccessResponse> callback = new ApiResponseObserver<SuccessResponse>(this, activity) {
            @Override
            protected void onSuccess(SuccessResponse response) {
                mView.onProfileSaved(response.getResponseMsg());
            }

            // Text error messages for the contact block are logged under TAG and shown.
            @Override
            protected void onErrorMsg(String response) {
                AppLog.e(TAG,response);
                onFailure(response);
            }

            @Override
            protected void onError(JSONObject jsonObject) {
                mView.onFailedSavingProfile(jsonObject);
            }
        };
        mModel.editContactProfileBlock(callback, contactProfileDto, userId);
    }


    @Override
    public void editWorksProfileBlock(WorkProfileDto workProfileDto, String userId) {
        // Work details follow the same three-way split: the response message on success, text
        // errors to onFailure, and JSON errors to onFailedSavingProfile.
        mView.showProgressDialog("Saving");
        ApiResponseObserver<SuccessResponse> callback = new ApiResponseObserver<SuccessResponse>(this, activity) {
            @Override
            protected void onSuccess(SuccessResponse response) {
                mView.onProfileSaved(response.getResponseMsg());
            }
            @Override
            protected void onErrorMsg(String msg) {
                onFailure(msg);
            }
            @Override
            protected void onError(JSONObject jsonObject) {
                mView.onFailedSavingProfile(jsonObject);
            }
        };
        mModel.editWorkProfileBlock(callback, workProfileDto, userId);
    }

    @Override
    public void editStatusBlock(StatusProfile statusProfile, String userId) {
        // Handled the same way as the work block; only the DTO and the model method change.
        mView.showProgressDialog("Saving");
        ApiResponseObserver<SuccessResponse> callback = new ApiResponseObserver<SuccessResponse>(this, activity) {
            @Override
            protected void onSuccess(SuccessResponse response) {
                mView.onProfileSaved(response.getResponseMsg());
            }
            @Override
            protected void onErrorMsg(String msg) {
                onFailure(msg);
            }
            @Override
            protected void onError(JSONObject jsonObject) {
                mView.onFailedSavingProfile(jsonObject);
            }
        };
        mModel.editStatusBlock(callback, statusProfile, userId);
    }


    @Override
    public void editReferalBlock(SaveReferalRequest addReferal, String userId) {
        // The referral request object is forwarded with userId, and the reply is handled as in the
        // other section saves.
        mView.showProgressDialog("Saving");
        ApiResponseObserver<SuccessResponse> callback = new ApiResponseObserver<SuccessResponse>(this, activity) {
            @Override
            protected void onSuccess(SuccessResponse response) {
                mView.onProfileSaved(response.getResponseMsg());
            }
            @Override
            protected void onErrorMsg(String msg) {
                onFailure(msg);
            }
            @Override
            protected void onError(JSONObject jsonObject) {
                mView.onFailedSavingProfile(jsonObject);
            }
        };
        mModel.editReferalBlock(callback, addReferal, userId);
    }

    @Override
    public void getAutoCompleteMember(String query) {
        // Unlike the section saves, no progress dialog is shown and onErrorMsg is not overridden,
        // so text errors get only the base observer's handling.
        ApiResponseObserver<MemberSearchResponse> callback = new ApiResponseObserver<MemberSearchResponse>(this, activity) {
            @Override
            protected void onSuccess(MemberSearchResponse response) {
                // Null data shows "empty content". Otherwise the member list is passed with type
                // TYPE_AUTOCOMPLETE_MEMBER_LIST.
                if (response.getData() != null)
                    mView.onDataLoaded(response.getData()
                            .getMemberList(), MvpModel.TYPE_AUTOCOMPLETE_MEMBER_LIST);
                else
                    mView.message("empty content");
            }
            @Override
            protected void onError(JSONObject jsonObject) {
                // A search error with a JSON body reuses the view's profile-save failure handler.
                mView.onFailedSavingProfile(jsonObject);
            }
        };
        mModel.getAutoCompleteMember(callback, query);
    }

    @Override
    public void editAddressProfileBlock(AddressWrapperDto addressWrapperDto, String userId) {
        // Address changes arrive wrapped in an AddressWrapperDto and are saved with the same
        // handling as the other blocks.
        mView.showProgressDialog("Saving");
        ApiResponseObserver<SuccessResponse> callback = new ApiResponseObserver<SuccessResponse>(this, activity) {
            @Override
            protected void onSuccess(SuccessResponse response) {
                mView.onProfileSaved(response.getResponseMsg());
            }
            @Override
            protected void onErrorMsg(String msg) {
                onFailure(msg);
            }
            @Override
            protected void onError(JSONObject jsonObject) {
                mView.onFailedSavingProfile(jsonObject);
            }
        };
        mModel.editAddressProfileBlock(callback, addressWrapperDto, userId);
    }

    @Override
    public void editShortBioBlock(ShortBio shortBio, String userId) {
        // Each call builds a fresh observer, so two saves in flight report separately, each with
        // the reply to its own request.
        mView.showProgressDialog("Saving");
        ApiResponseObserver<SuccessResponse> callback = new ApiResponseObserver<SuccessResponse>(this, activity) {
            @Override
            protected void onSuccess(SuccessResponse response) {
                mView.onProfileSaved(response.getResponseMsg());
            }
            @Override
            protected void onErrorMsg(String msg) {
                onFailure(msg);
            }
            @Override
            protected void onError(JSONObject jsonObject) {
                mView.onFailedSavingProfile(jsonObject);
            }
        };
        mModel.editShortBioBlock(callback, shortBio, userId);
    }

    @Override
    public void saveProfile(EditUserDetail editUserDetail) {
        // The model gets no observer here; its result arrives through onSuccess(String) or
        // onFailure(String), both of which close this dialog.
        mView.showProgressDialog("Saving Profile");
        mModel.saveProfile(editUserDetail);
    }

    /**
     * String.valueOf turns a null memberId into "null" before the comparison. A null org user id
     * from AppPrefence would throw in equals.
     */
    @Override
    public void uploadImage(File file, String memberId) {
        // For example, with a stored org user id of "42", memberId "42" sends null to the model,
        // while memberId "7" is passed on unchanged.
        mView.showProgressDialog("uploading profile picture");
        // The signed-in user's own picture is uploaded without an id
        if(AppPrefence.getInstance().getOrgUserId().equals(String.valueOf(memberId)))
            mModel.uploadImage(file, null);
        else
            mModel.uploadImage(file, memberId);
    }
    @Override
    public void deleteProfileImage(ProfilePicture profilePicture) {
        // Deletion follows the saveProfile route: the dialog shows now and the result arrives
        // later through onSuccess or onFailure.
        mView.showProgressDialog("Deleting profile picture");
        mModel.deleteProfileImage(profilePicture);
    }

}
