/*
 * Holds a named disclosure text that Gson fills from the "name" and "description" keys, and that
 * can pass between Android components as a Parcel. The Parcel constructor and writeToParcel must
 * handle the two strings in the same order.
 */
package com.allelio.core.workshop_model.response.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Disclosure implements Parcelable {
    @SerializedName("name")
    String name;
    @SerializedName("description")
    String description;

    /**
     * Reads name then description, mirroring writeToParcel; swapping either side would silently
     * put each value into the other field.
     */
    protected Disclosure(Parcel in) {
        name = in.readString();
        description = in.readString();
    }

    public static final Creator<Disclosure> CREATOR = new Creator<Disclosure>() {
        @Override
        public Disclosure createFromParcel(Parcel in) {
            return new Disclosure(in);
        }

        @Override
        public Disclosure[] newArray(int size) {
            return new Disclosure[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
