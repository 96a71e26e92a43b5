/*
 * Maps a payment plan reply into a list of installments and a date format string, both under
 * response_data. Every installment value stays a string, so dates must be parsed with the returned
 * format and amounts converted by the caller.
 */
package com.allelio.core.workshop_model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.response.SuccessResponse;

import java.util.ArrayList;

public class GetPaymentPlanResponse extends SuccessResponse {
    @SerializedName("response_data")
    ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public class ResponseData {
        @SerializedName("installments")
        ArrayList<Installments> installmentsArrayList;
        /**
         * Comes back with the installments so their date strings can be parsed; this class does no
         * parsing itself.
         */
        @SerializedName("date_format")
        String dateFormat;

        public ArrayList<Installments> getInstallmentsArrayList() {
            return installmentsArrayList;
        }

        public String getDateFormat() {
            return dateFormat;
        }
    }

    /**
     * A separate type from the other Installments classes; here the amount sits under the
     * installment_amount key, not amount.
     */
    public class Installments {
        @SerializedName("installment_amount")
        String installmentAmount;
        @SerializedName("date")
        String date;

        /**
         * Kept as the raw string, unlike CheckEnrollEligibilityResponse, which turns its own
         * is_paid into a boolean.
         */
        @SerializedName("is_paid")
        String isPaid;

        @SerializedName("payment_method")
        String paymentMethod;

        @SerializedName("status")
        String status;

        public String getDate() {
            return date;
        }

        public String getInstallmentAmount() {
            return installmentAmount;
        }

        public String getIsPaid() {
            return isPaid;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        /**
         * Payment method and status can be overwritten after parsing; the other installment fields
         * cannot.
         */
        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
