/*
 * Carries one postal address between the profile JSON and the screens. Gson reads and writes the
 * seven keyed strings. The Parcelable methods copy the same strings, plus the client-only list
 * position, through Bundles and intents. writeToParcel and the Parcel constructor must keep the
 * same order of all eight values.
 */
package com.allelio.rest.model.common.profileDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "addresses" array of the profile. The type may be null from the server.
 */
public class AddressProfileDto implements Parcelable {

    /**
     * Android uses this to rebuild an address, or an array of them, from a Parcel.
     */
    public static final Creator<AddressProfileDto> CREATOR = new Creator<AddressProfileDto>() {
        @Override
        public AddressProfileDto createFromParcel(Parcel source) {
            return new AddressProfileDto(source);
        }

        @Override
        public AddressProfileDto[] newArray(int size) {
            return new AddressProfileDto[size];
        }
    };
    @SerializedName("id")
    String id;
    @SerializedName("address_type")
    String addressType;
    @SerializedName("address")
    String address;
    @SerializedName("city")
    String city;
    @SerializedName("state")
    String state;
    @SerializedName("zip")
    String zip;
    @SerializedName("country")
    String country;
    /**
     * Client-only: the row this address holds in the edit list. Transient, so Gson never sends it.
     */
    transient int adapterPosition;

    /**
     * Gson uses this no-arg constructor, so an address parsed from JSON has adapterPosition 0
     * until setAdapterPosition is called.
     */
    public AddressProfileDto() {
    }

    /**
     * Reads in the same order writeToParcel writes; adapterPosition is parcelled too, so it
     * survives being passed through a Bundle.
     */
    protected AddressProfileDto(Parcel in) {
        id = in.readString();
        addressType = in.readString();
        address = in.readString();
        city = in.readString();
        state = in.readString();
        zip = in.readString();
        country = in.readString();
        // readInt comes last because writeToParcel writes the position after the seven strings.
        // Any field that was null when written is read back as null.
        adapterPosition = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * For example, writing an address with adapterPosition 3 and a null addressType reads back
     * with position 3 and addressType null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(addressType);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        dest.writeString(country);
        dest.writeInt(adapterPosition);
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    /**
     * The caller sets this to the row index. It travels with the address through a Parcel but
     * never into JSON.
     */
    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }
}
