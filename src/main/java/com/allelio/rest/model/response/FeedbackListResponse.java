/*
 * Maps a SuccessResponse's response_data array to FeedbackPollsDto objects. getResponseData
 * returns them unchanged, or null when the key is absent.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.dto.FeedbackPollsDto;

import java.util.ArrayList;

public class FeedbackListResponse extends SuccessResponse {

    @SerializedName("response_data")
    ArrayList<FeedbackPollsDto> responseData;

    public ArrayList<FeedbackPollsDto> getResponseData() {
        return responseData;
    }
}
