package com.allelio.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One person of an RSVP: the user's own details or a guest's. It travels in the sheet's arguments
 * as a Parcelable and in the RSVP request body through Gson. The validate flag only marks, on this
 * side, that the sheet has checked the fields, so it is not sent.
 */
public class RsvpGuestDto implements Parcelable {
    @SerializedName("first_name")
    String firstName;
    @SerializedName("last_name")
    String lastName;
    @SerializedName("email")
    String email;
    @SerializedName("contact_number")
    String contactAdress;

    transient boolean validate;

    public RsvpGuestDto() {
    }

    /**
     * Must read in the same order writeToParcel writes.
     */
    protected RsvpGuestDto(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        contactAdress = in.readString();
        validate = in.readByte() != 0;
    }

    public static final Creator<RsvpGuestDto> CREATOR = new Creator<RsvpGuestDto>() {
        @Override
        public RsvpGuestDto createFromParcel(Parcel in) {
            return new RsvpGuestDto(in);
        }

        @Override
        public RsvpGuestDto[] newArray(int size) {
            return new RsvpGuestDto[size];
        }
    };

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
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

    public String getContactAdress() {
        return contactAdress;
    }

    public void setContactAdress(String contactAdress) {
        this.contactAdress = contactAdress;
    }

    public boolean isValidate() {
        return validate;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(contactAdress);
        dest.writeByte((byte) (validate ? 1 : 0));
    }
}
