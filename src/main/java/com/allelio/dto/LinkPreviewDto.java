/*
 * Carries the four strings of a link preview: image URL, canonical URL, description and title.
 * They are set once through the constructor and read only through getters. The object crosses
 * component boundaries as a Parcel of four strings.
 */
package com.allelio.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkPreviewDto implements Parcelable {
    String imageUrl;
    String canonicalUrl;
    String description;
    String title;

    /**
     * No setters exist, so these values cannot change after construction.
     */
    public LinkPreviewDto(String imageUrl, String canonicalUrl, String description, String title) {

        this.imageUrl = imageUrl;
        this.canonicalUrl = canonicalUrl;
        this.description = description;
        this.title = title;
    }

    /**
     * Reads in the order writeToParcel writes: imageUrl, canonicalUrl, description, title. Because
     * all four are strings, a mismatch would not fail but would silently swap values.
     */
    protected LinkPreviewDto(Parcel in) {
        imageUrl = in.readString();
        canonicalUrl = in.readString();
        description = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(canonicalUrl);
        dest.writeString(description);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinkPreviewDto> CREATOR = new Creator<LinkPreviewDto>() {
        @Override
        public LinkPreviewDto createFromParcel(Parcel in) {
            return new LinkPreviewDto(in);
        }

        @Override
        public LinkPreviewDto[] newArray(int size) {
            return new LinkPreviewDto[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
