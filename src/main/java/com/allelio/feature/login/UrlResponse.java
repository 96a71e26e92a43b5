/*
 * Response model built on SuccessResponse. Gson maps its "response_data" object to an inner
 * ResponseData holding an organisation id and name, which getters expose.
 */
package com.allelio.feature.login;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.response.SuccessResponse;

public class UrlResponse extends SuccessResponse {
    @SerializedName("response_data")
    ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public class ResponseData {

        @SerializedName("organization_id")
        String organizationId;

        /**
         * The JSON name field is read into a field called organizationTitle.
         */
        @SerializedName("organization_name")
        String organizationTitle;

        public String getOrganizationId() {
            return organizationId;
        }

        public String getOrganizationTitle() {
            return organizationTitle;
        }

    }
}
