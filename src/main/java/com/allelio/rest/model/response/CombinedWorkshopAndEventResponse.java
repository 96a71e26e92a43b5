/*
 * Parses a SuccessResponse whose response_data object holds a data list of WorkShop items and a
 * total count. The outer getters reach through that object.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.response.common.WorkShop;

import java.util.ArrayList;

public class CombinedWorkshopAndEventResponse extends SuccessResponse {

    public class Data {
        @SerializedName("data")
        ArrayList<WorkShop> dataArrayList;
        @SerializedName("total")
        int total;

        public ArrayList<WorkShop> getDataArrayList() {
            return dataArrayList;
        }

        public int getTotal() {
            return total;
        }
    }

    @SerializedName("response_data")
    Data data;

    /**
     * Returns the total count from response_data as it is. Both outer getters need response_data
     * to be present, or they throw NullPointerException.
     */
    public int getTotalPage() {
        return data.getTotal();
    }

    public ArrayList<WorkShop> getWorkshopArrayList() {
        return data.getDataArrayList();
    }


}
