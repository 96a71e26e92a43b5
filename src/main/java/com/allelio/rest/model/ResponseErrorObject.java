/*
 * Holds the code and message of a failed reply as two strings that Gson fills by key. Each getter
 * returns null when its key is absent from the body.
 */
package com.allelio.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a failed reply, read through RestServiceGenerator.parseError.
 */
public class ResponseErrorObject {

    @SerializedName("response_code")
    String responseCode;

    @SerializedName("response_msg")
    String responseMsg;

    public ResponseErrorObject() {
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }
}
