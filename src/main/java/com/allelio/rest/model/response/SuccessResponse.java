/*
 * The base shape of a server reply, holding response_code and response_msg, with isSuccessful
 * testing the code.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class SuccessResponse {

    @SerializedName("response_code")
    String responseCode;

    @SerializedName("response_msg")
    String responseMsg;


    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    /**
     * True only for the exact, case-sensitive code "success". "Success", "SUCCESS" or a null code
     * all give false, and calling equals on the literal keeps a null code from throwing.
     */
    public boolean isSuccessful() {
        if ("success".equals(responseCode)) {
            return true;
        } else {
            return false;
        }
    }

    public void setTYPE(int TYPE) {
        // Intentionally does nothing.
    }
}
