/*
 * Pairs a title and an address string with an optional AddressProfileDto and an int
 * adapterPosition, and passes all of them between screens as a Parcel. The constructors set only
 * the text and the profile, so adapterPosition stays 0 until setAdapterPosition is called.
 * writeToParcel and the Parcel constructor move all four fields in the same order, so the position
 * survives the round trip.
 */
package com.allelio.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.allelio.rest.model.common.profileDto.AddressProfileDto;

public class AddressWrapper implements Parcelable {
    String title;
    String addressValue;
    AddressProfileDto addressProfileDto;
    /**
     * Defaults to 0, so a wrapper whose position was never set cannot be told apart from one at
     * position 0.
     */
    int adapterPosition;

    public AddressWrapper() {

    }

    /**
     * Leaves addressProfileDto null.
     */
    public AddressWrapper(String title, String addressValue) {

        this.title = title;
        this.addressValue = addressValue;
    }

    public AddressWrapper(String title, String addressValue, AddressProfileDto addressProfileDto) {

        this.title = title;
        this.addressValue = addressValue;
        this.addressProfileDto = addressProfileDto;
    }

    /**
     * Reads title, addressValue, the profile and then the int. Any new field must be added at the
     * same point in writeToParcel.
     */
    protected AddressWrapper(Parcel in) {
        title = in.readString();
        addressValue = in.readString();
        addressProfileDto = in.readParcelable(AddressProfileDto.class.getClassLoader());
        adapterPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(addressValue);
        dest.writeParcelable(addressProfileDto, flags);
        dest.writeInt(adapterPosition);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public static final Creator<AddressWrapper> CREATOR = new Creator<AddressWrapper>() {
        @Override
        public AddressWrapper createFromParcel(Parcel in) {
            return new AddressWrapper(in);
        }

        @Override
        public AddressWrapper[] newArray(int size) {
            return new AddressWrapper[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getAddressValue() {
        return addressValue;
    }

    public AddressProfileDto getAddressProfileDto() {
        return addressProfileDto;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddressValue(String addressValue) {
        this.addressValue = addressValue;
    }

    public void setAddressProfileDto(AddressProfileDto addressProfileDto) {
        this.addressProfileDto = addressProfileDto;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }
}
