/*
 * Maps a SuccessResponse's response_data array to ChapterDto entries.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChapterListResponse extends SuccessResponse {
    @SerializedName("response_data")
    ArrayList<ChapterDto> chapterArrayList;


    public class ChapterDto {
        @SerializedName("id")
        String id;
        @SerializedName("name")
        String name;
        @SerializedName("is_joined")
        int hasJoined;
        @SerializedName("logo_url")
        String logoUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The is_joined key is an integer. A value of 1 gives true, while 0, any other number or a
         * missing key (which leaves 0) gives false.
         */
        public boolean hasJoined() {
            return hasJoined == 1;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }

    /**
     * Returns a new empty list when response_data was absent, so callers can iterate without a
     * null check. Items added to that empty list are not kept.
     */
    public ArrayList<ChapterDto> getChapterArrayList() {
        if (chapterArrayList == null)
            return new ArrayList<>();
        return chapterArrayList;
    }
}
