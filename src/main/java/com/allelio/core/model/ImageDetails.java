package com.allelio.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The sizes of one uploaded image.
 */
public class ImageDetails implements Parcelable {
    @SerializedName("large")
    String large;
    @SerializedName("small")
    String small;
    @SerializedName("thumbnail")
    String thumbnail;
    @SerializedName("original")
    String original;

    protected ImageDetails(Parcel in) {
        large = in.readString();
        small = in.readString();
        thumbnail = in.readString();
        original = in.readString();
    }

    public static final Creator<ImageDetails> CREATOR = new Creator<ImageDetails>() {
        @Override
        public ImageDetails createFromParcel(Parcel in) {
            return new ImageDetails(in);
        }

        @Override
        public ImageDetails[] newArray(int size) {
            return new ImageDetails[size];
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
