package com.allelio.rest.model.common.profileDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.allelio.dto.NewRefererUserRequest;

import java.io.Serializable;

/**
 * One referrer of the profile ("reffererrs" items). A referrer added on the phone who is not a
 * member yet has no id and isNewUser set. Serializable as well, because the edit screen receives
 * the list through putExtra(String, Serializable).
 */
public class ReferalProfileDto implements Parcelable, Serializable {

    public static final Creator<ReferalProfileDto> CREATOR = new Creator<ReferalProfileDto>() {
        @Override
        public ReferalProfileDto createFromParcel(Parcel source) {
            return new ReferalProfileDto(source);
        }

        @Override
        public ReferalProfileDto[] newArray(int size) {
            return new ReferalProfileDto[size];
        }
    };
    @SerializedName("id")
    String id;
    @SerializedName("firstname")
    String firstname;
    @SerializedName("lastname")
    String lastname;
    @SerializedName("email")
    String email;
    @SerializedName("cell_phone")
    String phone;
    /**
     * Client-only (never sent: the save body is built by SaveReferalRequest); a referrer read from
     * the server is an existing member.
     */
    boolean isNewUser;

    public ReferalProfileDto(String id, String firstname, String lastname, String email, String phone, boolean isNewUser) {
        this.id = id;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.phone = phone;
        this.isNewUser = isNewUser;
    }

    protected ReferalProfileDto(Parcel in) {
        id = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        email = in.readString();
        phone = in.readString();
        isNewUser = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeByte((byte) (isNewUser ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    /**
     * The body entry of a referrer who is not a member yet.
     */
    public static NewRefererUserRequest toNewRefererUserRequest(ReferalProfileDto referalProfileDto) {
        return new NewRefererUserRequest(referalProfileDto.getFirstname(), referalProfileDto.getLastname(),
                referalProfileDto.getEmail(), referalProfileDto.getPhone());
    }
}
