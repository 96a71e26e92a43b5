/*
 * Gson model for a training list reply. It declares its own response_code, response_msg and
 * response_data rather than extending SuccessResponse. So it has no isSuccessful check and cannot
 * be the item type of the response observers, which require a SuccessResponse.
 */
package com.allelio.rest.model;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.others.ImageUrl;

import java.util.ArrayList;

public class TrainingListModel {



    @SerializedName("response_code")
    String responseCode;
    @SerializedName("response_msg")
    String responseMsg;
    @SerializedName("response_data")
    Data data;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public Data getData() {
        return data;
    }
    /**
     * Wraps the list found under "trainings"; getTrainingArrayList returns null when that key is
     * missing.
     */
    public class Data{
        @SerializedName("trainings")
        ArrayList<Training> trainingArrayList;

        public ArrayList<Training> getTrainingArrayList() {
            return trainingArrayList;
        }
    }

    public class Training{
        @SerializedName("id")
        String id;
        @SerializedName("category_id")
        String categoryId;
        @SerializedName("organization_id")
        String organisationId;
        @SerializedName("image")
        String image;
        @SerializedName("name")
        String name;
        @SerializedName("description")
        String description;
        /**
         * "public" is a Java keyword, so that JSON key is mapped onto the field puublic, read as
         * an int.
         */
        @SerializedName("public")
        int puublic;
        /**
         * Kept as the raw JSON string, unlike the int has* flags below, so callers compare text
         * rather than numbers.
         */
        @SerializedName("is_paid")
        String isPaid;
        @SerializedName("created_at")
        String createdDate;
        /**
         * The created date comes from "created_at", while the updated date comes from
         * "updated_date".
         */
        @SerializedName("updated_date")
        String updatedDate;
        /**
         * These flags are ints, and a missing key leaves 0.
         */
        @SerializedName("hasMeeting")
        int hasMeeting;
        @SerializedName("hasEvent")
        int hasEvent;
        @SerializedName("hasDocument")
        int hasDocument;
        @SerializedName("has_payment_plan")
        int hasPaymentPlan;
        @SerializedName("down_payment")
        String downPayment;
        /**
         * image holds a single string from "image", while imageList holds the "image_list" object
         * parsed as an ImageUrl.
         */
        @SerializedName("image_list")
        ImageUrl imageList;

        public String getId() {
            return id;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getOrganisationId() {
            return organisationId;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public int getPuublic() {
            return puublic;
        }

        public String getIsPaid() {
            return isPaid;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getUpdatedDate() {
            return updatedDate;
        }

        public int getHasMeeting() {
            return hasMeeting;
        }

        public int getHasEvent() {
            return hasEvent;
        }

        public int getHasDocument() {
            return hasDocument;
        }

        public int getHasPaymentPlan() {
            return hasPaymentPlan;
        }

        public String getDownPayment() {
            return downPayment;
        }

        public ImageUrl getImageList() {
            return imageList;
        }
    }

}
