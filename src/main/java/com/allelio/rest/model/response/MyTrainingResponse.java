/*
 * Gson maps the user's training enrollments into these nested classes, and the response_code and
 * response_msg come from SuccessResponse, so isSuccessful can be checked before reading the list.
 * Each Data element pairs one WorkShop with its EnrollOn timestamp and the payment figures, and
 * the WorkShop in turn carries its Training under the training key. Gson sets the fields by
 * reflection from the SerializedName keys, not the Java names, and the classes expose getters
 * only. Any key missing from the JSON leaves an object field null and an int field 0, so a 0
 * cannot be told apart from an absent value.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.others.ImageUrl;

import java.util.ArrayList;

public class MyTrainingResponse extends SuccessResponse
{
    /**
     * Null when response_data is absent and empty when it is an empty array, so a caller iterating
     * it must handle both.
     */
    @SerializedName("response_data")
    ArrayList<Data> dataArrayList;

    public ArrayList<Data> getDataArrayList() {
        return dataArrayList;
    }

    /**
     * One enrollment row. The money fields cost, paid and balance stay as the server's text, so
     * any arithmetic needs a parse first, e.g. "100.00" through new BigDecimal, which throws on an
     * empty or non-numeric string.
     */
    public class Data
    {
        /**
         * Kept as raw text with no check against a fixed set of values.
         */
        @SerializedName("type")
        String type;

        @SerializedName("workshop")
        WorkShop workShop;

        @SerializedName("enrolled_on")
        EnrollOn enrollOn;

        @SerializedName("cost")
        String cost;

        @SerializedName("paid")
        String paid;

        @SerializedName("balance")
        String balance;

        @SerializedName("payment_method")
        String paymentMethod;

        /**
         * A String even when the server sends a number, since Gson reads a JSON number into a
         * String field as its text.
         */
        @SerializedName("registration_id")
        String registrationId;

        public String getType() {
            return type;
        }

        public WorkShop getWorkShop() {
            return workShop;
        }

        public EnrollOn getEnrollOn() {
            return enrollOn;
        }

        public String getCost() {
            return cost;
        }

        public String getPaid() {
            return paid;
        }

        public String getBalance() {
            return balance;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getRegistrationId() {
            return registrationId;
        }

        /**
         * The timestamp is not parsed. The date text, the zone name and a numeric zone type arrive
         * as three separate keys, so turning date into an instant needs date together with
         * timeZone.
         */
        public class EnrollOn
        {
            @SerializedName("date")
            String date;

            /**
             * An int, so 0 if timezone_type is missing.
             */
            @SerializedName("timezone_type")
            int timeZoneType;

            @SerializedName("timezone")
            String timeZone;

            public String getDate() {
                return date;
            }

            public int getTimeZoneType() {
                return timeZoneType;
            }

            public String getTimeZone() {
                return timeZone;
            }
        }


        /**
         * The workshop the enrollment points to, with its parent Training nested under the
         * training key.
         */
        public class WorkShop
        {

            @SerializedName("id")
            String id;
            @SerializedName("training_id")
            String trainingId;
            @SerializedName("title")
            String title;
            /**
             * The field's capital S does not matter to Gson, which binds it through the slug key.
             */
            @SerializedName("slug")
            String Slug;
            @SerializedName("description")
            String description;
            @SerializedName("price")
            String price;
            @SerializedName("image")
            String image;
            @SerializedName("address_id")
            int addressId;
            @SerializedName("organisation_id")
            int organisationId;
            @SerializedName("org_year_id")
            int orgYearId;
            @SerializedName("created_at")
            String createdAt;
            @SerializedName("updated_at")
            String updatedAt;
            /**
             * Seat counts arrive in mixed types: available_seats as text, total_seats and
             * enrolled_users as ints. Comparing them needs the text parsed first, e.g. "5" becomes
             * 5 with Integer.parseInt before it can be set against totalSeats.
             */
            @SerializedName("available_seats")
            String avialableSeats;
            @SerializedName("total_seats")
            int totalSeats;
            @SerializedName("enrolled_users")
            int enrolledUsers;
            @SerializedName("is_public")
            String isPublic;
            /**
             * Null unless the server nests the training object inside this workshop.
             */
            @SerializedName("training")
            Training training;

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }

            public String getTrainingId() {
                return trainingId;
            }

            public String getSlug() {
                return Slug;
            }

            public String getDescription() {
                return description;
            }

            public String getPrice() {
                return price;
            }

            public String getImage() {
                return image;
            }

            public int getAddressId() {
                return addressId;
            }

            public int getOrganisationId() {
                return organisationId;
            }

            public int getOrgYearId() {
                return orgYearId;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public String getAvialableSeats() {
                return avialableSeats;
            }

            public int getTotalSeats() {
                return totalSeats;
            }

            public int getEnrolledUsers() {
                return enrolledUsers;
            }

            public String getIsPublic() {
                return isPublic;
            }

            public Training getTraining() {
                return training;
            }
        }

        /**
         * Declared inside Data but reached only through WorkShop.getTraining, since Data itself
         * holds no training field.
         */
        public class Training
        {
            @SerializedName("id")
            String id;
            @SerializedName("category_id")
            int categoryId;
            /**
             * Filled from the key spelled organizaton_id. Gson matches that literal key, not the
             * Java field name.
             */
            @SerializedName("organizaton_id")
            int organizationId;
            @SerializedName("name")
            String name;
            @SerializedName("image")
            String image;
            @SerializedName("description")
            String description;
            /**
             * Named with a leading underscore because public is a Java keyword. The JSON key is
             * plain public, and here it is read as an int.
             */
            @SerializedName("public")
            int _public;
            @SerializedName("is_paid")
            String isPaid;
            @SerializedName("created_at")
            String createdAt;
            @SerializedName("updated_at")
            String updatedAt;
            /**
             * The has-flags are ints, so a missing key reads as 0, the same as an explicit 0.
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
             * Nested ImageUrl object. It is null when image_list is absent, which is separate from
             * the plain image text above.
             */
            @SerializedName("image_list")
            ImageUrl imageList;

            public String getId() {
                return id;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public int getOrganizationId() {
                return organizationId;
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

            public int get_public() {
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
}
