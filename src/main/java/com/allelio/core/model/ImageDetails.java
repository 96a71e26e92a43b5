package com.allelio.core.model;

import android.os.Parcel;

import com.allelio.rest.others.ImageUrl;

/**
 * The sizes of one uploaded image (large, small, thumbnail, original), as the user, news and wall
 * replies name them.
 */
public class ImageDetails extends ImageUrl {

    protected ImageDetails(Parcel in) {
        super(in);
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
}
