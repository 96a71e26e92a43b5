/*
 * Maps a SuccessResponse's response_data array to FeedbackDetailDto objects. getResponseData
 * returns them unchanged, or null when the key is absent.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.dto.FeedbackDetailDto;

import java.util.ArrayList;

public class FeedbackDetailResponse extends SuccessResponse {

    @SerializedName("response_data")
    ArrayList<FeedbackDetailDto> responseData;

    public ArrayList<FeedbackDetailDto> getResponseData() {
        return responseData;
    }
}
