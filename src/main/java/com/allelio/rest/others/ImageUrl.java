/*
 * Holds the URLs of one image in four sizes, which Gson fills from the "large", "small",
 * "thumbnail" and "original" keys, and passes them between Android components as a Parcelable. The
 * parcel constructor reads the four strings in the same order writeToParcel writes them, so the
 * two must change together.
 */
package com.allelio.rest.others;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageUrl implements Parcelable {
    @SerializedName("large")
    String large;
    @SerializedName("small")
    String small;
    @SerializedName("thumbnail")
    String thumbnail;
    @SerializedName("original")
    String original;

    /**
     * Sets the thumbnail and the small size. The other two sizes stay null.
     */
    public ImageUrl(String thumbnail){
        this.thumbnail = thumbnail;
        this.small = thumbnail;
    }
    /**
     * Order must match writeToParcel: large, small, thumbnail, original. Swapping any two here
     * would swap those URLs on the receiving side.
     */
    protected ImageUrl(Parcel in) {
        large = in.readString();
        small = in.readString();
        thumbnail = in.readString();
        original = in.readString();
    }

    public static final Creator<ImageUrl> CREATOR = new Creator<ImageUrl>() {
        @Override
        public ImageUrl createFromParcel(Parcel in) {
            return new ImageUrl(in);
        }

        @Override
        public ImageUrl[] newArray(int size) {
            return new ImageUrl[size];
        }
    };

    public String getLarge() {
        return large;
    }

    public String getSmall() {
        return small;
    }

    public String getThumbnail() {
        return thumbnail;
    }
    public String getOriginal() {
        return original;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(large);
        dest.writeString(small);
        dest.writeString(thumbnail);
        dest.writeString(original);
    }
}
