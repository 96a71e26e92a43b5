/*
 * Gson model for a page of purchases: response_data holds the purchase list and a total record
 * count.
 */
package com.allelio.rest.model;

import com.google.gson.annotations.SerializedName;
import com.allelio.dto.PurchaseDto;
import com.allelio.rest.model.response.SuccessResponse;

import java.util.ArrayList;

public class PurchaseResponse extends SuccessResponse {

    @SerializedName("response_data")
    Data data;

    public Data getData() {
        return data;
    }
    /**
     * Returns an empty list when response_data is absent. If data exists without "purchases", the
     * null from Data is passed through unchanged.
     */
    public ArrayList<PurchaseDto> getPurchaseArrayList() {
        try {
            return this.data.getPurchaseArrayList();
        }catch (Exception e){
            return new ArrayList<>();
        }
    }


    public class  Data{
        @SerializedName("purchases")
        ArrayList<PurchaseDto> purchaseArrayList;
        /**
         * Stays 0 when the JSON omits "total_records".
         */
        @SerializedName("total_records")
        int totalRecords;

        public ArrayList<PurchaseDto> getPurchaseArrayList() {
            return purchaseArrayList;
        }

        public int getTotalRecords() {
            return totalRecords;
        }
    }
}
