/*
 * Wraps the response_data object as a UserProfileDto, with the code and message inherited from
 * SuccessResponse.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.common.profileDto.UserProfileDto;

public class NewUserProfileResponse extends SuccessResponse {

    @SerializedName("response_data")
    UserProfileDto userProfileDto;

    public UserProfileDto getUserProfileDto() {
        return userProfileDto;
    }
}
