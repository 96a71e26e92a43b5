/*
 * Declares the edit-profile contracts: the view asks the presenter to save the profile, upload or
 * delete a picture, search members, or edit one profile block at a time, and the model sends each
 * request. Model methods for searching and block edits take an ApiResponseObserver that the
 * matching presenter methods lack. A presenter that delegates to the model therefore has to build
 * that observer and route its outcome back to the view's callbacks.
 */
package com.allelio.core.mvp;

import com.allelio.rest.ApiResponseObserver;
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

import java.io.File;

public interface EditProfileMvp {
    /**
     * The basic-profile edit and the member search take no user id, while the work, referral,
     * contact, status, address and short-bio edits take one as their last argument.
     */
    interface Model {
        void saveProfile(EditUserDetail editUserDetail);

        void uploadImage(File imageFile, String memberId);

        void deleteProfileImage(ProfilePicture profilePicture);

        void getAutoCompleteMember(ApiResponseObserver<MemberSearchResponse> apiResponseObserver, String query);

        void editBasicProfileBlock(ApiResponseObserver<SuccessResponse> editProfileRequestObserver, BasicProfileDto basicProfileDto);

        void editWorkProfileBlock(ApiResponseObserver<SuccessResponse> editProfileRequestObserver, WorkProfileDto workProfileDto,String id) ;

        void editReferalBlock(ApiResponseObserver<SuccessResponse> editProfileRequestObserver,SaveReferalRequest saveReferalRequest,String userId);

        void editContactProfileBlock(ApiResponseObserver<SuccessResponse> editProfileRequestObserver, ContactProfileDto contactProfileDto,String userId);

        void editStatusBlock(ApiResponseObserver<SuccessResponse> editProfileRequestObserver, StatusProfile statusProfile,String userId);

        void editAddressProfileBlock(ApiResponseObserver<SuccessResponse> editProfileRequestObserver, AddressWrapperDto addressProfileDto,String userId);

        void editShortBioBlock(ApiResponseObserver<SuccessResponse> editProfileRequestObserver, ShortBio shortBio,String userId);
    }

    /**
     * onDataLoaded and onFailedSavingProfile are generic, so E is inferred from each call and
     * implementations must check or cast it. The int on onDataLoaded lets one callback tell
     * requests apart.
     */
    interface View {
        <E> void onDataLoaded(E success, int request_coder);

        <E> void onFailedSavingProfile(E error);

        void onProfileSaved(String msg);

        void message(String msg);

        void showProgressDialog(String msg);

        void dismissProgressDialog();
    }

    /**
     * Mirrors the model without observer parameters; editWorksProfileBlock and editContactBlock
     * correspond to the model's editWorkProfileBlock and editContactProfileBlock.
     */
    interface Presenter {
        void saveProfile(EditUserDetail editUserProfile);

        void uploadImage(File file, String memberId);

        void deleteProfileImage(ProfilePicture profilePicture);

        void getAutoCompleteMember(String query);

        void editBasicProfile(BasicProfileDto basicProfileDto);

        void editWorksProfileBlock(WorkProfileDto workProfileDto,String id);

        void editReferalBlock(SaveReferalRequest saveReferalRequest,String id);

        void editContactBlock(ContactProfileDto contactProfileDto,String id);

        void editStatusBlock(StatusProfile statusProfile,String id);

        void editAddressProfileBlock(AddressWrapperDto addressProfileDto,String id);

        void editShortBioBlock(ShortBio shortBio,String id);
    }
}
