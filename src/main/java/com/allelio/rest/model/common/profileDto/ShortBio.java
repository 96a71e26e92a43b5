/*
 * Holds the "bio" text of a profile and carries it through a Parcel as a single string. The
 * CREATOR rebuilds it from that one string, and setShortBio replaces the text before it is written
 * again.
 */
package com.allelio.rest.model.common.profileDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShortBio implements Parcelable {

    public static final Creator<ShortBio> CREATOR = new Creator<ShortBio>() {
        @Override
        public ShortBio createFromParcel(Parcel source) {
            return new ShortBio(source);
        }

        @Override
        public ShortBio[] newArray(int size) {
            return new ShortBio[size];
        }
    };
    @SerializedName("bio")
    String shortBio;

    protected ShortBio(Parcel in) {
        shortBio = in.readString();
    }

    public String getShortBio() {
        return shortBio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString both accept null, so a missing bio round-trips as null.
        dest.writeString(shortBio);
    }

    public void setShortBio(String shortBio) {
        this.shortBio = shortBio;
    }
}
