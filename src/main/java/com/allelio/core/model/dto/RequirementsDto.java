/*
 * Holds a named requirement that Gson fills from the JSON keys name and description, and that can
 * pass between Android components as a Parcel.
 */
package com.allelio.core.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RequirementsDto implements Parcelable {

    @SerializedName("name")
    String name;

    @SerializedName("description")
    String description;

    /**
     * Reads name then description, the same order writeToParcel writes them; changing one order
     * without the other swaps the two values.
     */
    protected RequirementsDto(Parcel in) {
        name = in.readString();
        description = in.readString();
    }

    public static final Creator<RequirementsDto> CREATOR = new Creator<RequirementsDto>() {
        @Override
        public RequirementsDto createFromParcel(Parcel in) {
            return new RequirementsDto(in);
        }

        @Override
        public RequirementsDto[] newArray(int size) {
            return new RequirementsDto[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);

    }
}
