/*
 * Gson maps the "response_data" object of the login reply into a UserDetails, which is readable
 * through getData and replaceable with setData.
 */
package com.allelio.rest.model;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.model.UserDetails;
import com.allelio.rest.model.response.SuccessResponse;

public class LoginResponse extends SuccessResponse {

    public UserDetails getData() {
        return data;
    }

    @SerializedName("response_data")
    public UserDetails data;

    public void setData(UserDetails data) {
        this.data = data;
    }
}
