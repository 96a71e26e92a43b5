package com.allelio.rest.model.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.ResponseErrorObject;

import java.util.HashMap;

/**
 * Error response whose "response_data" is held as a Gson JsonObject, so its entries are read by key.
 */
public class FeedbackErrorResponse extends ResponseErrorObject {
    @SerializedName("response_data")
    JsonObject responseData;

    public class Data {
        @SerializedName("name")
        String name;
        @SerializedName("email")
        String email;
        /**
         * Has no SerializedName, so its JSON key is the field name itself.
         */
        HashMap<String, String> validationError;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }
    }

    /**
     * Callers read individual entries from it by key.
     */
    public JsonObject getResponseData() {
        return responseData;
    }
}
