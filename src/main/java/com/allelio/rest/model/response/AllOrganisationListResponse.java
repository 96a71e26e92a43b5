/*
 * Maps a SuccessResponse's response_data array to Organisation objects. getOrgnizationList returns
 * them unchanged, or null if the key is absent.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.Organisation;

import java.util.ArrayList;

public class AllOrganisationListResponse extends SuccessResponse {
    @SerializedName("response_data")
    ArrayList<Organisation> orgnizationList;

    public ArrayList<Organisation> getOrgnizationList() {
        return orgnizationList;
    }
}
