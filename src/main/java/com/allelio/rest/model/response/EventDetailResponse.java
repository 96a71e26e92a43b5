/*
 * Parses a SuccessResponse whose response_data array is expected to hold one Data entry carrying
 * the event's albums.
 */
package com.allelio.rest.model.response;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.parcelable.Albums;

import java.util.ArrayList;

public class EventDetailResponse extends SuccessResponse {

    private final static String TAG = EventDetailResponse.class.getSimpleName();
    @SerializedName("response_data")
    ArrayList<Data> responseData;

    /**
     * Returns only the first entry. A null or empty array logs an error and returns null, so
     * callers must check for null.
     */
    public Data getResponseData() {
        if (responseData != null && responseData.size() > 0) {
            return responseData.get(0);
        } else {
            Log.e(TAG, " json format error in EventDetailResponse");
            return null;
        }
    }

    public class Data {
        @SerializedName("albums")
        ArrayList<Albums> albumsArrayList;

        public ArrayList<Albums> getAlbumsArrayList() {
            return albumsArrayList;
        }
    }
}
