/*
 * Parses a SuccessResponse whose response_data object holds membership_levels, each giving a name
 * and a list of RequirementsDto. getResponseData returns the wrapper, or null if response_data is
 * absent.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.model.dto.RequirementsDto;

import java.util.ArrayList;

public class MemberShipListingResponse extends SuccessResponse {
    public class ResponseData{
        @SerializedName("membership_levels")
        ArrayList<MemberShipLevel> memberShipLevelArrayList;

        public ArrayList<MemberShipLevel> getMemberShipLevelArrayList() {
            return memberShipLevelArrayList;
        }
    }

    public class MemberShipLevel {
        /**
         * The JSON name key is exposed as titleName through getTitleName.
         */
        @SerializedName("name")
        String titleName;
        /**
         * Requirements list as parsed, null when the level has no requirements key.
         */
        @SerializedName("requirements")
        ArrayList<RequirementsDto> requirementsArrayList;

        public String getTitleName() {
            return titleName;
        }

        public ArrayList<RequirementsDto> getRequirementsArrayList() {
            return requirementsArrayList;
        }
    }

    @SerializedName("response_data")
    ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }
}
