/*
 * Carries a training's name as Gson reads it from the "name" key. It writes and reads that one
 * string through a Parcel so it can travel in a Bundle.
 */
package com.allelio.core.workshop_model.response.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The training a workshop belongs to, as nested under "training" in the workshop details.
 */
public class TrainingModel implements Parcelable {
    @SerializedName("name")
    String name;

    /**
     * The only constructor reads from a Parcel, so it must read what writeToParcel writes, in the
     * same order.
     */
    protected TrainingModel(Parcel in) {
        name = in.readString();
    }

    public static final Creator<TrainingModel> CREATOR = new Creator<TrainingModel>() {
        @Override
        public TrainingModel createFromParcel(Parcel in) {
            return new TrainingModel(in);
        }

        @Override
        public TrainingModel[] newArray(int size) {
            return new TrainingModel[size];
        }
    };

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
