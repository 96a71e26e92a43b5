package com.allelio.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.others.ImageUrl;

import java.util.List;

/**
 * Envelope of the news and announcements list (v2.0/news/list). Like AboutResponseObject it does
 * not extend SuccessResponse; the caller compares the response code itself.
 */
public class NewsAnnouncementResponseObject {
    @SerializedName("response_code")
    String responseCode;
    @SerializedName("response_msg")
    String responseMsg;
    @SerializedName("response_data")
    List<NewsAndAnnoucement> responseData;

    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Null when "response_data" is absent.
     */
    public List<NewsAndAnnoucement> getResponseData() {
        return responseData;
    }

    /**
     * One news item. Parcelable, because the list row hands it to NewsDetailsActivity as an intent
     * extra; the Parcel constructor reads in the order writeToParcel writes.
     */
    public static class NewsAndAnnoucement implements Parcelable {
        @SerializedName("title")
        String title;
        @SerializedName("start_date")
        String startDate;
        /**
         * HTML text, rendered with Html.fromHtml by the row and the detail screen.
         */
        @SerializedName("description")
        String description;
        @SerializedName("image_list")
        ImageUrl imageDetails;

        protected NewsAndAnnoucement(Parcel in) {
            title = in.readString();
            startDate = in.readString();
            description = in.readString();
            imageDetails = in.readParcelable(ImageUrl.class.getClassLoader());
        }

        public static final Creator<NewsAndAnnoucement> CREATOR = new Creator<NewsAndAnnoucement>() {
            @Override
            public NewsAndAnnoucement createFromParcel(Parcel in) {
                return new NewsAndAnnoucement(in);
            }

            @Override
            public NewsAndAnnoucement[] newArray(int size) {
                return new NewsAndAnnoucement[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getDescription() {
            return description;
        }

        public ImageUrl getImageDetails() {
            return imageDetails;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(startDate);
            dest.writeString(description);
            dest.writeParcelable(imageDetails, flags);
        }
    }
}
