/*
 * Gson model for a comment list: "response_data" holds a timezone string and a list of top-level
 * comments, and each comment carries its own list of replies. Comments and Replies map the same
 * keys, but only Comments has a "replies" list, so the tree is two levels deep. Author details
 * come from the shared WallPostListResponse.OrginsationUser and its nested User. The name and
 * image lookups catch any exception and return an empty string, so a missing "org_user" or
 * "image_list" does not reach the UI as an error.
 */
package com.allelio.core.whatshappening.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.common.AppLog;
import com.allelio.rest.model.response.SuccessResponse;

import java.util.ArrayList;

public class CommentListResponse extends SuccessResponse {

    /**
     * Null if the JSON has no "response_data" key, because Gson leaves unmatched fields at their
     * default value.
     */
    @SerializedName("response_data")
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("comments")
        ArrayList<Comments> commentsArrayList;

        @SerializedName("timezone")
        String timeZone;

        public String getTimeZone() {
            return timeZone;
        }

        public ArrayList<Comments> getCommentsArrayList() {
            return commentsArrayList;
        }
    }

    /**
     * One top-level comment, with its replies nested under "replies".
     */
    public class Comments {

        @SerializedName("id")
        String id;

        @SerializedName("created_at")
        String createdDate;

        @SerializedName("updated_at")
        String updatedDate;

        @SerializedName("post_id")
        String postId;

        @SerializedName("parent_id")
        String parentId;

        @SerializedName("contents")
        String contents;

        @SerializedName("org_user_id")
        String userId;

        @SerializedName("org_user")
        WallPostListResponse.OrginsationUser user;

        @SerializedName("replies")
        ArrayList<Replies> replies;

        /**
         * Prefers the edit time over the creation time. For example, updated_at null and
         * created_at set returns created_at. If both are null, the result is null. The raw string
         * is returned unparsed.
         */
        public String getDate() {
            if (updatedDate != null)
                return updatedDate;
            else return createdDate;
        }

        public ArrayList<Replies> getReplies() {
            return replies;
        }

        public String getId() {
            return id;
        }

        public String getPostId() {
            return postId;
        }

        public String getParentId() {
            return parentId;
        }

        public String getContents() {
            return contents;
        }

        public WallPostListResponse.OrginsationUser getUser() {
            return user;
        }

        /**
         * A null org_user or nested user throws NullPointerException at the chain, which is logged
         * and turned into "". A present user whose fullname is null still returns null, not "".
         */
        public String getUserName() {
            try {
                return getUser().getUser().getFullName();
            } catch (Exception e) {
                AppLog.printStackStrace(e);
            }
            return "";
        }

        /**
         * Same chain, but it ends in getImageURL, which also dereferences image_list. A missing
         * image list therefore also yields "", and here the exception is not logged.
         */
        public String getUserImage() {
            try {
                return getUser().getUser().getImageURL();
            } catch (Exception e) {
            }
            return "";
        }

        /**
         * The raw "org_user_id" key, read separately from the nested user object's own id.
         */
        public String getOrgUserId() {
            return userId;
        }
    }

    /**
     * A reply has the same fields and accessors as Comments except that it holds no further
     * replies.
     */
    public class Replies {

        @SerializedName("id")
        String id;

        @SerializedName("created_at")
        String createdDate;

        @SerializedName("updated_at")
        String updatedDate;

        @SerializedName("post_id")
        String postId;

        @SerializedName("parent_id")
        String parentId;

        @SerializedName("contents")
        String contents;

        @SerializedName("org_user_id")
        String userId;

        @SerializedName("org_user")
        WallPostListResponse.OrginsationUser user;


        public String getDate() {
            if (updatedDate != null)
                return updatedDate;
            else return createdDate;
        }

        public String getId() {
            return id;
        }

        public String getPostId() {
            return postId;
        }

        public String getParentId() {
            return parentId;
        }

        public String getContents() {
            return contents;
        }

        public WallPostListResponse.OrginsationUser getUser() {
            return user;
        }

        public String getUserName() {
            try {
                return getUser().getUser().getFullName();
            } catch (Exception e) {
                AppLog.printStackStrace(e);
            }
            return "";
        }

        public String getUserImage() {
            try {
                return getUser().getUser().getImageURL();
            } catch (Exception e) {
            }
            return "";
        }

        public String getOrgUserId() {
            return userId;
        }
    }

}
