/*
 * Success response that Gson fills from the "response_data" JSON array as a list of EventData; the
 * list is null when the key is absent.
 */
package com.allelio.rest.model;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.response.SuccessResponse;
import com.allelio.rest.model.response.common.EventData;

import java.util.ArrayList;

public class UpComingEventListResponseModel extends SuccessResponse {

    @SerializedName("response_data")
    public ArrayList<EventData> responseData;

    public ArrayList<EventData> getResponseData() {
        return responseData;
    }
}
