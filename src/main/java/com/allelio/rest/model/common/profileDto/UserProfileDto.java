/*
 * Aggregates one user's profile. Gson reads the "basic", "contact", "work", "shortBio", "status"
 * and "address" objects into their own DTOs, and the "reffererrs" array into a list of
 * ReferalProfileDto. Parceling delegates to each part: writeToParcel passes every sub-object to
 * writeParcelable and the list to writeTypedList, and the Parcel constructor reads them back in
 * the same order. The class has getters only, so its parts are changed through their own setters.
 */
package com.allelio.rest.model.common.profileDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserProfileDto implements Parcelable {

    public static final Creator<UserProfileDto> CREATOR = new Creator<UserProfileDto>() {
        @Override
        public UserProfileDto createFromParcel(Parcel source) {
            return new UserProfileDto(source);
        }

        @Override
        public UserProfileDto[] newArray(int size) {
            return new UserProfileDto[size];
        }
    };
    @SerializedName("basic")
    BasicProfileDto basicProfileDto;
    @SerializedName("contact")
    ContactProfileDto contactProfileDto;
    @SerializedName("work")
    WorkProfileDto workProfileDto;
    @SerializedName("shortBio")
    ShortBio shortBio;
    @SerializedName("status")
    StatusProfile statusProfile;
    /**
     * The "address" key holds an object that wraps the list, not a bare array, so the wrapper type
     * is needed here.
     */
    @SerializedName("address")
    AddressWrapperDto addressProfileDtoList;
    /**
     * Gson matches this exact key spelling. The list stays null when the key is absent.
     */
    @SerializedName("reffererrs")
    ArrayList<ReferalProfileDto> referalProfileDtoArrayList;


    /**
     * Each readParcelable gets the class loader of the expected type so the Parcel can resolve the
     * class name written before it. A part written as null is read back as null, and the order
     * must mirror writeToParcel exactly.
     */
    protected UserProfileDto(Parcel in) {
        basicProfileDto = in.readParcelable(BasicProfileDto.class.getClassLoader());
        contactProfileDto = in.readParcelable(ContactProfileDto.class.getClassLoader());
        workProfileDto = in.readParcelable(WorkProfileDto.class.getClassLoader());
        shortBio = in.readParcelable(ShortBio.class.getClassLoader());
        statusProfile = in.readParcelable(StatusProfile.class.getClassLoader());
        addressProfileDtoList = in.readParcelable(AddressWrapperDto.class.getClassLoader());
        referalProfileDtoArrayList = in.createTypedArrayList(ReferalProfileDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(basicProfileDto, flags);
        dest.writeParcelable(contactProfileDto, flags);
        dest.writeParcelable(workProfileDto, flags);
        dest.writeParcelable(shortBio, flags);
        dest.writeParcelable(statusProfile, flags);
        dest.writeParcelable(addressProfileDtoList, flags);
        dest.writeTypedList(referalProfileDtoArrayList);
    }

    public BasicProfileDto getBasicProfileDto() {
        return basicProfileDto;
    }

    public ContactProfileDto getContactProfileDto() {
        return contactProfileDto;
    }

    public WorkProfileDto getWorkProfileDto() {
        return workProfileDto;
    }

    public ShortBio getShortBio() {
        return shortBio;
    }

    public StatusProfile getStatusProfile() {
        return statusProfile;
    }

    public AddressWrapperDto getAddressProfileDtoList() {
        return addressProfileDtoList;
    }

    public ArrayList<ReferalProfileDto> getReferalProfileDtoArrayList() {
        return referalProfileDtoArrayList;
    }
}
