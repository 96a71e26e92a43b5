/*
 * Maps an enrollment reply whose nested data leads from response_data through registration_detail
 * to a workshop title. The getters along that path throw NullPointerException with a message when
 * a level is absent, so a chain such as getData().getRegistrationDetail().getWorkshop().getTitle()
 * fails at the first missing object rather than returning null.
 */
package com.allelio.core.workshop_model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.response.SuccessResponse;

public class EEnrollMyselfResponse extends SuccessResponse {
    @SerializedName("response_data")
    Data data;

    /**
     * Throws instead of returning null when response_data was absent from the JSON.
     */
    public Data getData() throws NullPointerException{
        if (data==null)
            throw new NullPointerException("Response data cannot be null");
        return data;
    }

    @Override
    public void setTYPE(int type) {

    }

    public class RegistrationDetail {
        @SerializedName("id")
        String id;
        @SerializedName("workshop")
        Workshop workshop;

        public String getId() {
            return id;
        }

        /**
         * The id beside it is returned as is, even when null; only the workshop is checked.
         */
        public Workshop getWorkshop() throws NullPointerException {
            if (workshop==null)
                throw new NullPointerException("Workshop cannot be null");
            return workshop;
        }
    }

    public class Workshop {
        @SerializedName("title")
        String title;

        /**
         * Unlike the getters above it, this returns null when the title is missing.
         */
        public String getTitle() {
            return title;
        }
    }

    public class Data {
        @SerializedName("registration_detail")
        RegistrationDetail registrationDetail;

        public RegistrationDetail getRegistrationDetail() throws NullPointerException{
            if (registrationDetail==null)
                throw new NullPointerException("Registration Detail Cannot Be Null");
            return registrationDetail;
        }
    }
}
