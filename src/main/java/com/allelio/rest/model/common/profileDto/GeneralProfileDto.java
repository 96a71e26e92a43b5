/*
 * Carries five profile header values between screens by flattening them into an Android Parcel and
 * rebuilding them from one. writeToParcel writes userId, userTitle, imageUrl and profileName as
 * strings, then userType as an int. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The getters and setters only read and write the fields.
 */
package com.allelio.rest.model.common.profileDto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Header data of the profile screen (id, name, title, picture, type), handed to the edit screen
 * as an Intent extra. Built on the client only, never sent to the server.
 */
public class GeneralProfileDto implements Parcelable {

    /**
     * Android calls CREATOR to rebuild the object when an Intent extra or Bundle is read back;
     * newArray only makes an empty array of the requested size.
     */
    public static final Creator<GeneralProfileDto> CREATOR = new Creator<GeneralProfileDto>() {
        @Override
        public GeneralProfileDto createFromParcel(Parcel source) {
            return new GeneralProfileDto(source);
        }

        @Override
        public GeneralProfileDto[] newArray(int size) {
            return new GeneralProfileDto[size];
        }
    };
    String userId;
    String userTitle;
    String imageUrl;
    String profileName;
    int userType;

    /**
     * Leaves every string null and userType 0 until the setters fill them.
     */
    public GeneralProfileDto() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. If a field is added or moved on one side
     * only, every later read takes the wrong value; for example, userType would read bytes written
     * for a string.
     */
    protected GeneralProfileDto(Parcel in) {
        userId = in.readString();
        userTitle = in.readString();
        imageUrl = in.readString();
        profileName = in.readString();
        userType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first and the int goes last, and the constructor above mirrors this layout; a
        // null string reads back as null.
        dest.writeString(userId);
        dest.writeString(userTitle);
        dest.writeString(imageUrl);
        dest.writeString(profileName);
        dest.writeInt(userType);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
