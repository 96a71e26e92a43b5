/*
 * Holds one member's profile for two routes. Gson fills the fields from a JSON reply by the names
 * in the SerializedName annotations, and the Parcelable methods let the object travel in intents
 * and bundles. A key missing from the JSON leaves its String field null and its int field 0. The
 * Parcel constructor and writeToParcel handle the same eighteen fields in the same order,
 * including the two ints and the nested ImageDetails.
 */
package com.allelio.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in or viewed member, as the login, user and user-detail calls return it.
 */
public class UserDetails implements Parcelable {

    @SerializedName("id")
    int id;
    @SerializedName("org_user_id")
    String orgUserId;
    @SerializedName("organization_id")
    String organizationId;
    /**
     * The login token is written into every Parcel this object goes into, along with the other
     * fields.
     */
    @SerializedName("api_login_token")
    String apiLoginToken;
    @SerializedName("email")
    String email;
    @SerializedName("fullname")
    String fullname;
    @SerializedName("title")
    String title;
    @SerializedName("profile_url")
    String profileUrl;
    @SerializedName("company")
    String company;
    @SerializedName("experience")
    String experience;
    @SerializedName("gender")
    String gender;
    @SerializedName("created_at")
    String createdAt;
    @SerializedName("phone")
    String phone;
    @SerializedName("bio")
    String bio;
    @SerializedName("username")
    String username;
    @SerializedName("dob")
    String dob;
    @SerializedName("user_type")
    int userType;
    @SerializedName("image_details")
    ImageDetails imageDetails;

    /**
     * An empty constructor, so Gson can create the object before it sets the fields.
     */
    public UserDetails() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. If one side adds, drops or moves a field,
     * every later value shifts: for example, if writeToParcel skipped orgUserId, this constructor
     * would read organizationId into orgUserId.
     */
    protected UserDetails(Parcel in) {
        id = in.readInt();
        orgUserId = in.readString();
        organizationId = in.readString();
        apiLoginToken = in.readString();
        email = in.readString();
        fullname = in.readString();
        title = in.readString();
        profileUrl = in.readString();
        company = in.readString();
        experience = in.readString();
        gender = in.readString();
        createdAt = in.readString();
        phone = in.readString();
        bio = in.readString();
        username = in.readString();
        dob = in.readString();
        userType = in.readInt();
        // The ImageDetails class loader lets the nested Parcelable be rebuilt, and a null
        // imageDetails written by writeParcelable comes back as null.
        imageDetails = in.readParcelable(ImageDetails.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild objects from a Parcel and to allocate arrays
     * of them.
     */
    public static final Creator<UserDetails> CREATOR = new Creator<UserDetails>() {
        @Override
        public UserDetails createFromParcel(Parcel in) {
            return new UserDetails(in);
        }

        @Override
        public UserDetails[] newArray(int size) {
            return new UserDetails[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getOrgUserId() {
        return orgUserId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getApiLoginToken() {
        return apiLoginToken;
    }

    public String getEmail() {
        return email;
    }

    public String getFullname() {
        return fullname;
    }

    public String getTitle() {
        return title;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getCompany() {
        return company;
    }

    public String getExperience() {
        return experience;
    }

    public String getGender() {
        return gender;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPhone() {
        return phone;
    }

    public String getBio() {
        return bio;
    }

    public String getUsername() {
        return username;
    }

    public String getDob() {
        return dob;
    }

    public int getUserType() {
        return userType;
    }

    public ImageDetails getImageDetails() {
        return imageDetails;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(orgUserId);
        dest.writeString(organizationId);
        dest.writeString(apiLoginToken);
        dest.writeString(email);
        dest.writeString(fullname);
        dest.writeString(title);
        dest.writeString(profileUrl);
        dest.writeString(company);
        dest.writeString(experience);
        dest.writeString(gender);
        dest.writeString(createdAt);
        dest.writeString(phone);
        dest.writeString(bio);
        dest.writeString(username);
        dest.writeString(dob);
        dest.writeInt(userType);
        dest.writeParcelable(imageDetails, flags);
    }
}
