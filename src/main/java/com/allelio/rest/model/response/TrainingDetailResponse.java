/*
 * Gson builds one training's detail from a single reply: the training's own fields in Data, plus
 * its graduates, its workshops with their Address, and fee entries that each carry a FeeType. It
 * does not extend SuccessResponse, so it declares response_code and response_msg itself and offers
 * no isSuccessful; callers compare getResponseCode directly. The nested types are public inner
 * classes filled only by Gson, with getters and no setters. A missing key leaves object fields
 * null and int fields 0.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.response.common.Address;
import com.allelio.rest.others.ImageUrl;

import java.util.ArrayList;

public class TrainingDetailResponse
{
    @SerializedName("response_code")
    String responseCode;

    @SerializedName("response_msg")
    String responseMsg;

    /**
     * Null when response_data is absent, so check it before calling any Data getter.
     */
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
     * Here every scalar, including the flags public, hasMeeting, hasEvent, hasDocument and
     * has_payment_plan, is a String. MyTrainingResponse.Training maps the same keys to ints, so
     * values from the two classes need parsing before they can be compared.
     */
    public class Data
    {
        @SerializedName("id")
        String id;
        @SerializedName("category_id")
        String categoryId;
        @SerializedName("organisation_id")
        String organisationId;
        @SerializedName("name")
        String name;
        @SerializedName("image")
        String image;
        @SerializedName("description")
        String description;
        /**
         * Leading underscore because public is a Java keyword. The JSON key is plain public.
         */
        @SerializedName("public")
        String _public;
        @SerializedName("is_paid")
        String isPaid;
        @SerializedName("created_at")
        String createdAt;
        @SerializedName("updated_at")
        String updatedAt;
        @SerializedName("hasMeeting")
        String hasMeeting;
        @SerializedName("hasEvent")
        String hasEvent;
        @SerializedName("hasDocument")
        String hasDocument;
        @SerializedName("has_payment_plan")
        String hasPaymentPlan;
        @SerializedName("down_payment")
        String downPayment;
        /**
         * Null when graduate_list is absent and empty for an empty array.
         */
        @SerializedName("graduate_list")
        ArrayList<Graduate> graduateArrayList;
        @SerializedName("image_list")
        ImageUrl imageList;
        /**
         * A list despite the singular name, since the workshop key holds an array of Workshop
         * entries here.
         */
        @SerializedName("workshop")
        ArrayList<Workshop> workshop;
        /**
         * The element type is Feees, and each entry carries its own nested FeeType.
         */
        @SerializedName("fees")
        ArrayList<Feees> feesArrayList;

        public String getId() {
            return id;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getOrganisationId() {
            return organisationId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        public String get_public() {
            return _public;
        }

        public String getIsPaid() {
            return isPaid;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getHasMeeting() {
            return hasMeeting;
        }

        public String getHasEvent() {
            return hasEvent;
        }

        public String getHasDocument() {
            return hasDocument;
        }

        public String getHasPaymentPlan() {
            return hasPaymentPlan;
        }

        public String getDownPayment() {
            return downPayment;
        }

        public ArrayList<Graduate> getGraduateArrayList() {
            return graduateArrayList;
        }

        public ImageUrl getImageList() {
            return imageList;
        }

        public ArrayList<Workshop> getWorkshop() {
            return workshop;
        }

        public ArrayList<Feees> getFeesArrayList() {
            return feesArrayList;
        }
    }

    /**
     * One graduate of the training. The image and image_list keys are both read, but getImage only
     * uses image_list.
     */
    public class Graduate
    {
        @SerializedName("id")
        String id;
        @SerializedName("firstname")
        String firstName;
        @SerializedName("lastname")
        String lastName;
        @SerializedName("image")
        String image;
        @SerializedName("fullname")
        String fullName;

        @SerializedName("image_list")
        ImageUrl imageUrl;

        public String getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        /**
         * Returns the thumbnail from image_list rather than the image key. If image_list was
         * absent, imageUrl is null and the call throws a NullPointerException. The catch turns
         * that, or any exception from getThumbnail, into an empty string, so a missing image list
         * yields "" instead of an exception.
         */
        public String getImage()
        {
            try
            {
                return imageUrl.getThumbnail();
            }
            catch (Exception e)
            {
                return "";
            }
        }

        public String getFullName() {
            return fullName;
        }
    }

    /**
     * A workshop of this training. addressId is kept as text, alongside the nested Address object,
     * which is null if the address key is missing.
     */
    public class Workshop
    {
        @SerializedName("id")
        String id;
        @SerializedName("training_id")
        String trainingId;
        @SerializedName("address_id")
        String addressId;
        @SerializedName("title")
        String title;
        @SerializedName("description")
        String description;
        @SerializedName("address")
        Address address;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getTrainingId() {
            return trainingId;
        }

        public String getAddressId() {
            return addressId;
        }

        public Address getAddress() {
            return address;
        }
    }

    /**
     * One fee entry. amount and expire_date stay as text, so any sum or date comparison parses
     * them first. feeTypeId and feeType are filled from separate keys, each as the server sends
     * it.
     */
    public class Feees
    {
        @SerializedName("id")
        int id;
        @SerializedName("training_id")
        int trainingId;
        @SerializedName("fee_type_id")
        int feeTypeId;
        @SerializedName("amount")
        String amount;
        @SerializedName("expire_date")
        String expiryDate;
        @SerializedName("fee_type")
        FeeType feeType;

        public int getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public int getFeeTypeId() {
            return feeTypeId;
        }

        public int getTrainingId() {
            return trainingId;
        }

        public FeeType getFeeType() {
            return feeType;
        }
    }

    public class FeeType
    {
        @SerializedName("id")
        int id;
        @SerializedName("training_fee_type")
        String trainingFeeType;
        /**
         * An int, so a missing is_default reads as 0.
         */
        @SerializedName("is_default")
        int isDefault;

        public int getId() {
            return id;
        }

        public String getTrainingFeeType() {
            return trainingFeeType;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
