/*
 * Holds an album's id, name and photos as Gson parses them from the matching JSON keys, and passes
 * them between Android components as a Parcelable rebuilt through CREATOR.
 */
package com.allelio.rest.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Albums implements Parcelable {
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("photos")
    ArrayList<Photos> photos;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The photo list is rebuilt
     * element by element with the Photos CREATOR.
     */
    protected Albums(Parcel in) {
        id = in.readString();
        name = in.readString();
        photos = in.createTypedArrayList(Photos.CREATOR);
    }

    public static final Creator<Albums> CREATOR = new Creator<Albums>() {
        @Override
        public Albums createFromParcel(Parcel in) {
            return new Albums(in);
        }

        @Override
        public Albums[] newArray(int size) {
            return new Albums[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Photos> getPhotos() {
        return photos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, then name, then photos. A null photos list comes back as null when read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeTypedList(photos);
    }
}
