/*
 * Carries the username, email and three phone numbers of the profile's contact section. Gson maps
 * each field to its JSON key for both reading and sending. The Parcelable methods copy the five
 * strings through Bundles and intents in one fixed order.
 */
package com.allelio.rest.model.common.profileDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the "contact" section of the profile. It is also the body of the contact block save.
 */
public class ContactProfileDto implements Parcelable {

    /**
     * Rebuilds a contact, or an array of them, from a Parcel through the protected constructor.
     */
    public static final Creator<ContactProfileDto> CREATOR = new Creator<ContactProfileDto>() {
        @Override
        public ContactProfileDto createFromParcel(Parcel source) {
            return new ContactProfileDto(source);
        }

        @Override
        public ContactProfileDto[] newArray(int size) {
            return new ContactProfileDto[size];
        }
    };
    @SerializedName("username")
    String username;
    @SerializedName("email")
    String email;
    @SerializedName("cell_phone")
    String cellPhone;
    @SerializedName("home_phone")
    String homePhone;
    @SerializedName("work_phone")
    String workPhone;

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected ContactProfileDto(Parcel in) {
        username = in.readString();
        email = in.readString();
        cellPhone = in.readString();
        homePhone = in.readString();
        workPhone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in the order the constructor reads them. A new field must go at the
     * same place in both methods, or every later field shifts. Null values survive, because
     * writeString and readString carry null through.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(cellPhone);
        dest.writeString(homePhone);
        dest.writeString(workPhone);
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }
}
