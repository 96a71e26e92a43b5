/*
 * Holds one photo's id and its ImageUrl set, which Gson fills from the id and image_list keys. It
 * travels between Android components as a Parcelable rebuilt through CREATOR.
 */
package com.allelio.rest.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.whatshappening.model.AttatchmentFiles;
import com.allelio.rest.others.ImageUrl;

import java.util.ArrayList;
import java.util.List;

public class Photos implements Parcelable {

    @SerializedName("id")
    String id;
    @SerializedName("image_list")
    ImageUrl imageList;

    /**
     * Must read id and then the nested ImageUrl, in the order writeToParcel writes them.
     * ImageUrl's class loader lets the parcel resolve that nested Parcelable type.
     */
    protected Photos(Parcel in) {
        id = in.readString();
        imageList = in.readParcelable(ImageUrl.class.getClassLoader());
    }

    /**
     * Leaves both id and imageList null, so fields are only set by Gson or a parcel.
     */
    public Photos() {

    }

    public static final Creator<Photos> CREATOR = new Creator<Photos>() {
        @Override
        public Photos createFromParcel(Parcel in) {
            return new Photos(in);
        }

        @Override
        public Photos[] newArray(int size) {
            return new Photos[size];
        }
    };

    public String getId() {
        return id;
    }

    public ImageUrl getImageList() {
        return imageList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes the flags argument through to the nested ImageUrl write.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeParcelable(imageList, i);
    }

    public static ArrayList<Photos> fromAttachment(List<AttatchmentFiles> attatchmentFiles){
        ArrayList<Photos> photos=new ArrayList<>();
        for(int i=0;i<attatchmentFiles.size();i++){
            Photos photos1=new Photos();


        }

        return null;
    }
}
