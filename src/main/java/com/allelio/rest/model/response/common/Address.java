/*
 * Holds one address read from JSON by Gson and passed between screens as a Parcelable. It also
 * formats street, city and state as one display line. The Parcel constructor and writeToParcel
 * must read and write the fields in the same order, or values end up in the wrong fields.
 */
package com.allelio.rest.model.response.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Postal address of an event or workshop, with its coordinates as strings and the server's
 * distance from the caller. Parcel order is address, city, state, lat, lng, distance.
 */
public class Address implements Parcelable {
    @SerializedName("address")
    String address;
    @SerializedName("city")
    String city;
    @SerializedName("state")
    String state;
    @SerializedName("lat")
    String lat;
    @SerializedName("lng")
    String lng;
    @SerializedName("distance")
    String distance;

    protected Address(Parcel in) {
        address = in.readString();
        city = in.readString();
        state = in.readString();
        lat = in.readString();
        lng = in.readString();
        distance = in.readString();
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    /**
     * Returned as received, so the value can be null when the key is absent from the JSON.
     */
    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    /**
     * Passed through as the server sent it, with no unit conversion here.
     */
    public String getDistance() {
        return distance;
    }

    /**
     * Street, city and state joined by ", ", leaving out the parts that are missing.
     */
    public String getGeneralAddress() {
        // For example, address "12 Main St", a null city and state "CA" give "12 Main St, CA". If
        // all three are null or empty, the result is an empty string, never null.
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{address, city, state}) {
            if (part != null && !part.isEmpty()) {
                // The separator goes before each kept part except the first, so no leading or
                // trailing comma appears.
                if (builder.length() > 0) builder.append(", ");
                builder.append(part);
            }
        }
        return builder.toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(distance);
    }
}
