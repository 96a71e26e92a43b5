/*
 * Holds a member registration that Gson turns into JSON under its @SerializedName keys, and that
 * can travel between screens in a Bundle as a Parcelable. RegistrationFragment reads the
 * organisation id and name from it and sets the name, email, username and password from the form
 * just before sending. The Parcel constructor and writeToParcel share one fixed order of eight
 * strings.
 */
package com.allelio.rest.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A new member: the organisation chosen and the member's name, email, username and password.
 * Body of v2.0/register and v2.0/member-register-while-enrolling.
 */
public class RegistrationRequest implements Parcelable {

    /**
     * The Java name is spelled orgainzationId, but Gson writes it under the key organization_id,
     * so renaming the field or its accessors leaves the JSON unchanged.
     */
    @SerializedName("organization_id")
    String orgainzationId;
    @SerializedName("organization_name")
    String organizationName;
    @SerializedName("image_url")
    String imageUrl;
    @SerializedName("first_name")
    String firstName;
    @SerializedName("last_name")
    String lastName;
    @SerializedName("email")
    String email;
    @SerializedName("username")
    String userName;
    @SerializedName("password")
    String password;

    public RegistrationRequest() {
    }

    /**
     * Reads the eight strings in the order writeToParcel writes them, and a null field reads back
     * as null. A new field must be added at the same position on both sides, or every later field
     * shifts.
     */
    protected RegistrationRequest(Parcel in) {
        orgainzationId = in.readString();
        organizationName = in.readString();
        imageUrl = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        userName = in.readString();
        password = in.readString();
    }

    /**
     * Used by Bundle.getParcelable in RegistrationFragment.onCreate to rebuild the request passed
     * to newInstance.
     */
    public static final Creator<RegistrationRequest> CREATOR = new Creator<RegistrationRequest>() {
        @Override
        public RegistrationRequest createFromParcel(Parcel in) {
            return new RegistrationRequest(in);
        }

        @Override
        public RegistrationRequest[] newArray(int size) {
            return new RegistrationRequest[size];
        }
    };

    public String getOrgainzationId() {
        return orgainzationId;
    }

    public void setOrgainzationId(String orgainzationId) {
        this.orgainzationId = orgainzationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The first name, last name, username and password have setters only; Gson and the Parcel read
     * those fields directly.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout. All eight fields are written, the password
        // included, so the password travels with the object wherever the Bundle goes.
        dest.writeString(orgainzationId);
        dest.writeString(organizationName);
        dest.writeString(imageUrl);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(userName);
        dest.writeString(password);
    }
}
