/*
 * Reads a user status string from the response_data object of a success response and returns it
 * unchanged.
 */
package com.allelio.core.workshop_model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.response.SuccessResponse;

public class CheckUserExistResponse extends SuccessResponse {
    @SerializedName("response_data")
    ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    /**
     * The status stays a raw string and is not checked against any set of values.
     */
    public class ResponseData {
        @SerializedName("user_status")
        String userStatus;

        public String getUserStatus() {
            return userStatus;
        }
    }
}
