/*
 * Holds a title and link pair read from JSON by Gson, exposed through getters only.
 */
package com.allelio.rest.model.common;

import com.google.gson.annotations.SerializedName;

public class SocialDto {

    @SerializedName("title")
    String title;

    @SerializedName("link")
    String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
