/*
 * Holds one attachment's metadata, filled by Gson from the JSON keys named in the annotations, and
 * carries it between Android components as a Parcelable. The Parcel constructor reads the seven
 * string fields in the same order writeToParcel writes them, so a field added to one must be added
 * to the other at the same position. baseUrlImage and baseUrlAttatchMent have no SerializedName
 * key and are filled through their setters. toDirectory turns an attachment into a Directory entry
 * marked as already existing.
 */
package com.allelio.core.whatshappening.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.whatshappening.Directory;

public class AttatchmentFiles implements Parcelable {

    @SerializedName("fileName")
    String fileName;
    @SerializedName("displayName")
    String displayName;
    @SerializedName("file_type")
    String fileType;
    @SerializedName("thumbnail")
    String thumnail;
    @SerializedName("mimeType")
    String mimeType;
    String baseUrlImage;
    String baseUrlAttatchMent;

    /**
     * Reads back exactly the sequence written by writeToParcel; reading out of order would shift
     * every later field into the wrong slot.
     */
    protected AttatchmentFiles(Parcel in) {
        fileName = in.readString();
        displayName = in.readString();
        fileType = in.readString();
        thumnail = in.readString();
        mimeType = in.readString();
        baseUrlImage = in.readString();
        baseUrlAttatchMent = in.readString();
    }

    public static final Creator<AttatchmentFiles> CREATOR = new Creator<AttatchmentFiles>() {
        @Override
        public AttatchmentFiles createFromParcel(Parcel in) {
            return new AttatchmentFiles(in);
        }

        @Override
        public AttatchmentFiles[] newArray(int size) {
            return new AttatchmentFiles[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getThumnail() {
        return thumnail;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getBaseUrlImage() {
        return baseUrlImage;
    }

    public void setBaseUrlImage(String baseUrlImage) {
        this.baseUrlImage = baseUrlImage;
    }

    public String getBaseUrlAttatchMent() {
        return baseUrlAttatchMent;
    }

    public void setBaseUrlAttatchMent(String baseUrlAttatchMent) {
        this.baseUrlAttatchMent = baseUrlAttatchMent;
    }

    /**
     * Both branches copy fileName and set the edit type to "type_existing". For an image, the path
     * joins the given path and the file name with a slash, so path "media/wall" and fileName
     * "a.jpg" give "media/wall/a.jpg". Otherwise the path is the thumbnail value, and the mime
     * type comes from the attachment.
     */
    public static Directory toDirectory(String path, AttatchmentFiles attatchmentFiles, boolean isImage) {
        Directory directory = new Directory();
        directory.setFileName(attatchmentFiles.getFileName());
        directory.setSetEditType("type_existing");
        if (isImage) {
            directory.setMimeType("mimetype_images");
            directory.setPath(path + "/" + attatchmentFiles.getFileName());
        } else {
            directory.setMimeType("type_attatchment");
            directory.setMimeType(attatchmentFiles.getMimeType());
            directory.setPath(attatchmentFiles.getThumnail());
        }
        return directory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must stay in step with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(displayName);
        dest.writeString(fileType);
        dest.writeString(thumnail);
        dest.writeString(mimeType);
        dest.writeString(baseUrlImage);
        dest.writeString(baseUrlAttatchMent);
    }
}
