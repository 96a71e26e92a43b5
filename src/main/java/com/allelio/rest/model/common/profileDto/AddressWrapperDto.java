/*
 * Carries the "addresses" JSON array as a list of AddressProfileDto, both through Gson and through
 * a Parcel. Unlike AddressWrapper, it can also be built empty and then filled with
 * setAddressProfileDtos.
 */
package com.allelio.rest.model.common.profileDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressWrapperDto implements Parcelable {

    public static final Creator<AddressWrapperDto> CREATOR = new Creator<AddressWrapperDto>() {
        @Override
        public AddressWrapperDto createFromParcel(Parcel source) {
            return new AddressWrapperDto(source);
        }

        @Override
        public AddressWrapperDto[] newArray(int size) {
            return new AddressWrapperDto[size];
        }
    };

    @SerializedName("addresses")
    List<AddressProfileDto> addressProfileDtos;

    /**
     * Leaves the list null, so getAddressProfileDtos returns null until the setter is called.
     */
    public AddressWrapperDto() {

    }

    protected AddressWrapperDto(Parcel in) {
        addressProfileDtos = in.createTypedArrayList(AddressProfileDto.CREATOR);
    }

    public List<AddressProfileDto> getAddressProfileDtos() {
        return addressProfileDtos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(addressProfileDtos);
    }

    /**
     * Stores the caller's list reference itself. Later changes to that list show through the
     * getter and in the next parcel written.
     */
    public void setAddressProfileDtos(List<AddressProfileDto> addressProfileDtos) {
        this.addressProfileDtos = addressProfileDtos;
    }
}
