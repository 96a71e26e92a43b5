/*
 * Gson model holding three permission sets from "response_data", keyed "member", "organization"
 * and "workshop". Each is a PermissionDto and is null when its key is absent from the JSON.
 */
package com.allelio.core.whatshappening.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.whatshappening.model.PermissionDto;
import com.allelio.rest.model.response.SuccessResponse;

public class WhatsHappeningPermission extends SuccessResponse {

    @SerializedName("response_data")
    Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public class Data {

        @SerializedName("member")
        PermissionDto memberPermission;
        @SerializedName("organization")
        PermissionDto organizationPermission;
        @SerializedName("workshop")
        PermissionDto workshopPermission;

        public PermissionDto getMemberPermission() {
            return memberPermission;
        }

        public PermissionDto getOrganizationPermission() {
            return organizationPermission;
        }

        public PermissionDto getWorkshopPermission() {
            return workshopPermission;
        }
    }

}
