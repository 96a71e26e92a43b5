/*
 * Holds a list of ReferalProfileDto. The field has no @SerializedName, so Gson uses its field name
 * as the key, and the class is not Parcelable.
 */
package com.allelio.rest.model.common.profileDto;

import java.util.ArrayList;

public class ReferalWrapperDto {

    ArrayList<ReferalProfileDto> referalProfileDto;

    public ArrayList<ReferalProfileDto> getReferalProfileDto() {
        return referalProfileDto;
    }

    public void setReferalProfileDto(ArrayList<ReferalProfileDto> referalProfileDto) {
        this.referalProfileDto = referalProfileDto;
    }
}
