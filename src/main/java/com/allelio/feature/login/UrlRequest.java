/*
 * Request body that Gson serializes with the client URL under the key "client-url".
 */
package com.allelio.feature.login;

import com.google.gson.annotations.SerializedName;

public class UrlRequest {
    @SerializedName("client-url")
    String clientUrl;

    public UrlRequest(String clientUrl) {
        this.clientUrl = clientUrl;
    }


}
