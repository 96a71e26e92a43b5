/*
 * Maps the payment detail reply for a workshop: its details, legal disclosures, installments, a
 * FeedDto fee breakdown and three float costs. The installments use the parcelable Installments
 * type, the same type that EnrollMyselfRequest.setInstallmentPriceAndAmount accepts, so the list
 * from getInstallments can be passed to it directly. Every getter returns its parsed value
 * unchanged.
 */
package com.allelio.core.workshop_model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.workshop_model.response.parcelable.Installments;
import com.allelio.core.workshop_model.response.parcelable.LegalDisclosure;
import com.allelio.core.workshop_model.response.parcelable.WorkshopDetails;
import com.allelio.rest.model.response.SuccessResponse;

import java.util.ArrayList;

public class WorkshopPaymentDetailResponse extends SuccessResponse {
    @SerializedName("response_data")
    ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public class ResponseData {
        /**
         * The only key here in camelCase; Gson matches it exactly, so workshop_details would not
         * fill this field.
         */
        @SerializedName("workshopDetails")
        WorkshopDetails workshopDetails;

        @SerializedName("legal_disclosures")
        ArrayList<LegalDisclosure> legalDisclosure;

        @SerializedName("installments")
        ArrayList<Installments> installments;

        /**
         * The nested fee object keeps its own total_cost as a string, separate from the float
         * totalCost below.
         */
        @SerializedName("fee")
        FeedDto feeDto;

        /**
         * Primitive floats read as 0 when their keys are missing from the JSON.
         */
        @SerializedName("service_fee")
        float serviceFee;

        @SerializedName("total_cost")
        float totalCost;

        @SerializedName("cost")
        float cost;

        public ArrayList<LegalDisclosure> getLegalDisclosure() {
            return legalDisclosure;
        }

        public float getCost() {
            return cost;
        }

        public float getServiceFee() {
            return serviceFee;
        }

        public float getTotalCost() {
            return totalCost;
        }

        public WorkshopDetails getWorkshopDetails() {
            return workshopDetails;
        }

        public ArrayList<Installments> getInstallments() {
            return installments;
        }

        public FeedDto getFeeDto() {
            return feeDto;
        }
    }
}
