/*
 * Holds one file for upload: its name, path, content Uri, edit type and mime type. getKey turns
 * the mime type into the form key the file is sent under. The no-argument and edit-type-only
 * constructors leave mimeType null, so getKey throws on those objects until setMimeType is called.
 */
package com.allelio.core.whatshappening;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

public class Directory {

    /**
     * Gson reads and writes fileName under this JSON key rather than the field name.
     */
    @SerializedName("#_#")
    String fileName;
    String path;
    /**
     * The field is named Uri, which hides the imported type inside this class, so the accessors
     * below spell out android.net.Uri in full.
     */
    Uri Uri;
    String setEditType;
    String mimeType;

    public Directory(){}

    /**
     * mimeType decides the upload key in getKey, so it should not be null here.
     */
    public Directory(String fileName , String path , String editType , String mimeType){
        this.fileName = fileName;
        this.path = path;
        this.setEditType = editType;
        this.mimeType = mimeType;
    }


    public Directory(String setEditType) {
        this.setEditType = setEditType;

    }


    /**
     * Throws if mimeType is null. "image" and "images" map to "images[]"; anything else,
     * including "IMAGE", maps to "attachments[]".
     */
    public String getKey() {

        if (mimeType.equals("image") || mimeType.equals("images")){
            return "images[]";
        }

        return "attachments[]";
    }

    public String getSetEditType() {
        return setEditType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public android.net.Uri getUri() {
        return Uri;
    }

    public void setUri(android.net.Uri uri) {
        Uri = uri;
    }

    public String getFileName() {
        return fileName;
    }


    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSetEditType(String setEditType) {
        this.setEditType = setEditType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
