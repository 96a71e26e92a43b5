/*
 * Gson model whose "response_data" object holds a list of Likes under "likes". A nested User class
 * maps a full name and an image list, and exposes the thumbnail through a lookup that falls back
 * when images are missing.
 */
package com.allelio.core.whatshappening.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.model.ImageDetails;
import com.allelio.core.whatshappening.model.Likes;
import com.allelio.rest.model.response.SuccessResponse;

import java.util.List;

public class LikedUserListResponse extends SuccessResponse {

    @SerializedName("response_data")
    Data data;


    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("likes")
        List<Likes> likesList;

        public List<Likes> getLikesList() {
            return likesList;
        }

    }

    public class User {
        @SerializedName("fullname")
        String fullName;

        public String getFullName() {
            return fullName;
        }

        @SerializedName("image_list")
        ImageDetails imageDetails;

        /**
         * Returns a single space, not an empty string, when imageDetails is null and the call
         * throws.
         */
        public String getThumnail() {
            try {
                return imageDetails.getThumbnail();
            } catch (Exception e) {
            }
            return " ";
        }

    }
}
