/*
 * Gson model for one page of the wall feed: a list of post containers, a has-more flag and a
 * timezone string. Each container wraps a WhatsHappeningFeedDto together with ids and whether the
 * current user liked it. OrginsationUser and User describe an author and are reused by
 * CommentListResponse for comment and reply authors.
 */
package com.allelio.core.whatshappening.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.model.ImageDetails;
import com.allelio.core.whatshappening.WhatsHappeningFeedDto;
import com.allelio.rest.model.response.SuccessResponse;

import java.util.ArrayList;

public class WallPostListResponse extends SuccessResponse {

    @SerializedName("response_data")
    ResponseData data;

    public ResponseData getResponseData() {
        return data;
    }

    public class ResponseData {

        @SerializedName("wall_posts")
        ArrayList<WallPostContainer> wallPostArrayList;

        /**
         * False when the key is absent, since that is the boolean default.
         */
        @SerializedName("has_more_data")
        boolean hasMoreData;

        @SerializedName("timezone")
        public String timeZone;

        public boolean hasMoreData() {
            return hasMoreData;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public ArrayList<WallPostContainer> getWallPostArrayList() {
            return wallPostArrayList;
        }
    }

    /**
     * The liked-by-me flag lives here on the container, not inside the wrapped wall post DTO.
     */
    public class WallPostContainer {

        @SerializedName("id")
        String id;

        @SerializedName("wall_post_id")
        String wallPostId;

        @SerializedName("member_wall_id")
        String memberWallId;

        @SerializedName("wall_post")
        WhatsHappeningFeedDto wallPost;

        @SerializedName("liked_by_me")
        boolean likeByMe;

        public String getId() {
            return id;
        }

        public String getWallPostId() {
            return wallPostId;
        }

        public String getMemberWallId() {
            return memberWallId;
        }

        public boolean isLikeByMe() {
            return likeByMe;
        }

        public WhatsHappeningFeedDto getWallPost() {
            return wallPost;
        }
    }

    /**
     * The author wrapper; the user fields sit one level down under "user".
     */
    public class OrginsationUser {

        @SerializedName("user")
        User user;

        public User getUser() {
            return user;
        }
    }

    public class User {

        @SerializedName("id")
        String id;

        @SerializedName("fullname")
        String fullName;

        @SerializedName("image_list")
        ImageDetails imageList;

        /**
         * Returns exactly the same value as getId.
         */
        public String getOrgUserid() {
            return getId();
        }

        public String getId() {
            return id;
        }

        public String getFullName() {
            return fullName;
        }

        /**
         * Throws NullPointerException when "image_list" is missing. The CommentListResponse
         * callers catch this and return "".
         */
        public String getImageURL() {
            return imageList.getThumbnail();
        }
    }

}
