package com.allelio.rest.others;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the (deprecated) profile picture call on user/change-profile-image: the operation
 * to apply to the signed-in user's picture, for example "delete".
 */
public class ProfilePicture {
    @SerializedName("operation")
    String operation;

    public ProfilePicture(String operation) {
        this.operation = operation;
    }
}
