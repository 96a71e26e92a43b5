/*
 * Pairs an id with a display name. Gson fills both from the "id" and "name" keys, the Parcel
 * constructor and writeToParcel carry them with id first, and toString supplies the text that an
 * adapter shows.
 */
package com.allelio.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An id and its display name, as offered in the profile's choice lists (industries, occupations,
 * roles, titles, statuses).
 */
public class NameIdPairDto implements Parcelable {

    public static final Creator<NameIdPairDto> CREATOR = new Creator<NameIdPairDto>() {
        @Override
        public NameIdPairDto createFromParcel(Parcel source) {
            return new NameIdPairDto(source);
        }

        @Override
        public NameIdPairDto[] newArray(int size) {
            return new NameIdPairDto[size];
        }
    };
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;

    /**
     * Reads id and then name, matching writeToParcel; swapping either order would swap the two
     * values.
     */
    protected NameIdPairDto(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Spinners show the name.
     */
    @Override
    public String toString() {
        // Returns null when the reply had no "name" key.
        return name;
    }
}
