/*
 * Reads an enrollment eligibility answer from a success response and turns its string flags into
 * booleans. The getters compare exact strings, and any value outside the expected set falls to a
 * fixed default.
 */
package com.allelio.core.workshop_model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.response.SuccessResponse;

public class CheckEnrollEligibilityResponse extends SuccessResponse {
    @SerializedName("response_data")
    ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public class ResponseData {
        @SerializedName("is_paid")
        String isPaid;
        @SerializedName("has_payment_plan")
        String hasPaymentPlan;

        @SerializedName("wepay_environment")
        boolean wepayEnvironment;


        public boolean getWepayEnvironment() {
            return wepayEnvironment;
        }

        /**
         * Example: "no" or "No" gives false and "yes" or "Yes" gives true, while any other value
         * such as "YES" or "" gives true. A missing is_paid leaves the field null, and the equals
         * call then throws NullPointerException.
         */
        public boolean getIsPaid() {
            if (isPaid.equals("no")||isPaid.equals("No"))
                return false;
            else if (isPaid.equals("yes")||isPaid.equals("Yes"))
                return true;

            return true;
        }

        /**
         * Example: "0" gives false, "1" gives true, and any other value such as "2" gives false. A
         * null field throws NullPointerException.
         */
        public boolean getHasPaymentPlan() {
            if (hasPaymentPlan.equals("0"))
                return false;
            else if (hasPaymentPlan.equals("1"))
                return true;

            return false;
        }
    }
}
