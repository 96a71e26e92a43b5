/*
 * Holds one like from Gson as a user object plus an id, and exposes the user's name and thumbnail
 * with fallbacks. Only id is written to and read from a Parcel, so after unparceling user is null,
 * getFullName returns "" and getThumnail returns null.
 */
package com.allelio.core.whatshappening.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.whatshappening.model.response.LikedUserListResponse;

public class Likes implements Parcelable {

    @SerializedName("user")
    LikedUserListResponse.User user ;
    @SerializedName("id")
    String id;

    /**
     * user is not read here and stays null.
     */
    protected Likes(Parcel in) {
        id = in.readString();
    }

    public static final Creator<Likes> CREATOR = new Creator<Likes>() {
        @Override
        public Likes createFromParcel(Parcel in) {
            return new Likes(in);
        }

        @Override
        public Likes[] newArray(int size) {
            return new Likes[size];
        }
    };

    /**
     * Returns an empty string when user is null or the lookup throws. getThumnail returns null
     * when user is null, which Picasso takes as no image.
     */
    public String getFullName(){
        try{
           return user.getFullName();
        }catch (Exception e){
           return "";
        }

    }

    public String getThumnail(){
        if (user == null) {
            return null;
        }
        return user.getThumnail();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
