/*
 * Result of a like toggle: the server's new total under "response_data"/"new_like_count", plus an
 * adapter position held alongside it. setNewLikeCount copies the liked flag and that total into a
 * feed item.
 */
package com.allelio.core.whatshappening.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.common.AppLog;
import com.allelio.core.whatshappening.WhatsHappeningFeedDto;
import com.allelio.rest.model.response.SuccessResponse;

public class ToggleLikeResponse extends SuccessResponse {

    @SerializedName("response_data")
    ResponseData responseData;

    int adapterPosition;

    /**
     * Returns 0 and logs when response_data is missing, so a bad response shows a zero count
     * rather than throwing.
     */
    public int getNewLikeCount() {
        try {
            return responseData.getNewLikeCount();
        } catch (Exception e) {
            AppLog.printStackStrace(e);
            return 0;
        }
    }


    /**
     * Mutates the given DTO and returns the same instance. The count is the server total, not a
     * local increment, so repeated toggles cannot drift.
     */
    public WhatsHappeningFeedDto setNewLikeCount(WhatsHappeningFeedDto whatsHappeningFeedDto, boolean isLiked) {
        whatsHappeningFeedDto.setLiked(isLiked);
        whatsHappeningFeedDto.setLikeCounts(getNewLikeCount());
        return whatsHappeningFeedDto;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public class ResponseData {
        @SerializedName("new_like_count")
        int newLikeCount;

        public int getNewLikeCount() {
            return newLikeCount;
        }

    }
}
