/*
 * Parses a SuccessResponse whose response_data object holds a users list. Each Users entry carries
 * names, a plain image string, a followed flag and an ImageUrl set read from image_list.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.others.ImageUrl;

import java.util.ArrayList;

public class GetAllMemberResponse extends SuccessResponse {
    @SerializedName("response_data")
    ResponseData responseData;

    public class Users {
        @SerializedName("image")
        String image;
        @SerializedName("lastname")
        String lastname;
        @SerializedName("firstname")
        String firstname;
        @SerializedName("id")
        String id;
        @SerializedName("followed")
        boolean followed;
        @SerializedName("image_list")
        ImageUrl imageUrl;
        /**
         * A separate full name from the fullname key, independent of firstname and lastname;
         * nothing here joins them.
         */
        @SerializedName("fullname")
        String fullName;

        public String getId() {
            return id;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getImage() {
            return image;
        }

        public boolean isFollowed() {
            return followed;
        }

        public String getFullName() {
            return fullName;
        }

        /**
         * Unlike getImage, which returns the image string, this reads the thumbnail from the
         * nested image_list object. image_list must be present, or the call throws
         * NullPointerException.
         */
        public String getImageUrl() {
            return imageUrl.getThumbnail();
        }
    }

    public class ResponseData {
        @SerializedName("users")
        ArrayList<Users> usersArrayList;

        public ArrayList<Users> getUsersArrayList() {
            return usersArrayList;
        }
    }

    public ResponseData getResponseData() {
        return responseData;
    }
}
