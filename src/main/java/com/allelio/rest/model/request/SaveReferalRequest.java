/*
 * Builds the body for saving referrers. getFormatedDataFromSaving sorts ReferalProfileDto entries
 * into existing ids, sent as referers, and converted new-user requests, sent as new_users.
 */
package com.allelio.rest.model.request;

import com.google.gson.annotations.SerializedName;
import com.allelio.dto.NewRefererUserRequest;
import com.allelio.rest.model.common.profileDto.ReferalProfileDto;

import java.util.ArrayList;

public class SaveReferalRequest {
    @SerializedName("referers")
    ArrayList<String> existingRefererIdList;
    @SerializedName("new_users")
    ArrayList<NewRefererUserRequest> newUserList;

    public ArrayList<String> getExistingRefererIdList() {
        return existingRefererIdList;
    }

    public void setExistingRefererIdList(ArrayList<String> existingRefererIdList) {
        this.existingRefererIdList = existingRefererIdList;
    }

    public ArrayList<NewRefererUserRequest> getNewUserList() {
        return newUserList;
    }

    public void setNewUserList(ArrayList<NewRefererUserRequest> newUserList) {
        this.newUserList = newUserList;
    }

    /**
     * Splits the input by isNewUser and keeps input order within each list. Example: entry A is
     * existing with id 7, B is new, and C is existing with id 9; this gives referers [7, 9] and
     * new_users [converted B]. An empty input yields two empty lists, never null. A null input
     * throws NullPointerException at the for-each.
     */
    public static SaveReferalRequest getFormatedDataFromSaving(ArrayList<ReferalProfileDto> referalProfileDto){
        SaveReferalRequest saveReferalRequest=new SaveReferalRequest();
        ArrayList<String> existingRefererIdList=new ArrayList<>();
        ArrayList<NewRefererUserRequest> newUserList=new ArrayList<>();

        for(ReferalProfileDto refDto:referalProfileDto){
            if(refDto.isNewUser()){
                newUserList.add(ReferalProfileDto.toNewRefererUserRequest(refDto));
            }else{
                existingRefererIdList.add(refDto.getId());
            }
        }
        saveReferalRequest.setExistingRefererIdList(existingRefererIdList);
        saveReferalRequest.setNewUserList(newUserList);
        return saveReferalRequest;
    }

    public void formatExistingUserList(){

    }
}
