package com.allelio.core.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person shown by avatar and name: a workshop's instructor or participant, or a training's
 * graduate. Parcelable so a list of them can go into fragment arguments.
 */
public class ParticipantDto implements Parcelable {
    String name, imageUrl, userId;

    public ParticipantDto(String name, String imageUrl, String userId) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.userId = userId;
    }

    /**
     * Must read in the same order writeToParcel writes.
     */
    protected ParticipantDto(Parcel in) {
        name = in.readString();
        imageUrl = in.readString();
        userId = in.readString();
    }

    public static final Creator<ParticipantDto> CREATOR = new Creator<ParticipantDto>() {
        @Override
        public ParticipantDto createFromParcel(Parcel in) {
            return new ParticipantDto(in);
        }

        @Override
        public ParticipantDto[] newArray(int size) {
            return new ParticipantDto[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(userId);
    }
}
