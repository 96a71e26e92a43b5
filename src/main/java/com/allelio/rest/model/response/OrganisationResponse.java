/*
 * Splits response_data into two Organisation lists, read from my_organizations and
 * other_organizations, with the status inherited from SuccessResponse.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.Organisation;

import java.util.ArrayList;

public class OrganisationResponse extends SuccessResponse {
    @SerializedName("response_data")
    Data data;

    public Data getData() {
        return data;
    }

    /**
     * Each list is null if its key is missing and empty for an empty array, and getData itself is
     * null without response_data, so a caller checks each level.
     */
    public class Data {
        @SerializedName("my_organizations")
        ArrayList<Organisation> myOrganisationList;

        @SerializedName("other_organizations")
        ArrayList<Organisation> otherOrganisationList;


        public ArrayList<Organisation> getOtherOrganisationList() {
            return otherOrganisationList;
        }

        public ArrayList<Organisation> getMyOrganisationList() {
            return myOrganisationList;
        }
    }
}
