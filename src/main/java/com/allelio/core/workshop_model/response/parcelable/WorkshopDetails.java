/*
 * Describes a workshop by title, id and a nested TrainingModel, which Gson fills from "title",
 * "id" and "training". In a Parcel the two strings go first and the nested model last, through the
 * model's own Parcelable support.
 */
package com.allelio.core.workshop_model.response.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkshopDetails implements Parcelable {
    @SerializedName("title")
    String title;
    @SerializedName("id")
    String id;
    @SerializedName("training")
    TrainingModel training;

    /**
     * The read order title, id, training must stay in step with writeToParcel; TrainingModel's
     * class loader is what lets readParcelable rebuild the nested object.
     */
    protected WorkshopDetails(Parcel in) {
        title = in.readString();
        id = in.readString();
        training = in.readParcelable(TrainingModel.class.getClassLoader());
    }

    public static final Creator<WorkshopDetails> CREATOR = new Creator<WorkshopDetails>() {
        @Override
        public WorkshopDetails createFromParcel(Parcel in) {
            return new WorkshopDetails(in);
        }

        @Override
        public WorkshopDetails[] newArray(int size) {
            return new WorkshopDetails[size];
        }
    };

    public TrainingModel getTraining() {
        return training;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(id);
        dest.writeParcelable(training,flags);
    }
}
