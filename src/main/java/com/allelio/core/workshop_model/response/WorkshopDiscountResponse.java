/*
 * Maps the result of applying a workshop discount: the items it applies to, a day count, the
 * recalculated installments and the discounted costs. Numeric fields are primitives, so a key
 * missing from the JSON leaves them at 0 rather than null, and callers cannot tell a missing value
 * from a real zero.
 */
package com.allelio.core.workshop_model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.response.SuccessResponse;

import java.util.ArrayList;

public class WorkshopDiscountResponse extends SuccessResponse {
    @SerializedName("response_data")
    ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public class ResponseData {
        @SerializedName("applicable_for")
        ArrayList<String> applicableList;
        /**
         * An int, so a missing days_between reads as 0.
         */
        @SerializedName("days_between")
        int daysBetween;
        @SerializedName("installments")
        ArrayList<Installments> installmentsArrayList;

        /**
         * Floats hold the money values here, whereas FeedDto keeps amounts as strings.
         */
        @SerializedName("discounted_cost")
        float discountedCost;

        @SerializedName("discounted_total_cost")
        float discountedTotalCost;

        @SerializedName("service_fee")
        float serviceFee;

        public float getDiscountedCost() {
            return discountedCost;
        }

        public float getServiceFee() {
            return serviceFee;
        }

        public float getDiscountedTotalCost() {
            return discountedTotalCost;
        }

        public ArrayList<String> getApplicableList() {
            return applicableList;
        }

        public int getDaysBetween() {
            return daysBetween;
        }

        public ArrayList<Installments> getInstallmentsArrayList() {
            return installmentsArrayList;
        }
    }

    /**
     * This installment type uses the plain amount and date keys, unlike the installment_amount key
     * in GetPaymentPlanResponse.
     */
    public class Installments {
        @SerializedName("date")
        String date;

        public String getDate() {
            return date;
        }

        @SerializedName("amount")
        String amount;

        public String getAmount() {
            return amount;
        }
    }
}
