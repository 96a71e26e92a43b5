/*
 * Holds the "addresses" JSON array as a list of AddressProfileDto and carries it through an
 * Android Parcel. The CREATOR rebuilds it with the protected Parcel constructor, and there is no
 * setter.
 */
package com.allelio.rest.model.common.profileDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressWrapper implements Parcelable {

    public static final Creator<AddressWrapper> CREATOR = new Creator<AddressWrapper>() {
        @Override
        public AddressWrapper createFromParcel(Parcel source) {
            return new AddressWrapper(source);
        }

        @Override
        public AddressWrapper[] newArray(int size) {
            return new AddressWrapper[size];
        }
    };
    @SerializedName("addresses")
    List<AddressProfileDto> addressProfileDtos;
    protected AddressWrapper(Parcel in) {
        // Reads back the typed list that writeToParcel wrote. A list written as null comes back
        // null rather than empty.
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

}
