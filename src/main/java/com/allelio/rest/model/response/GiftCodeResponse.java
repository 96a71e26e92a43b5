/*
 * Parses a response whose response_data array holds gift code records, each nesting
 * training_gift_users with the training, expiry date and gift. The types nest Data, then
 * TrainingGiftUsers, then Training and Gift, mirroring the JSON, and every getter returns its
 * parsed value unchanged.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.ErrorResponse;

import java.util.ArrayList;

public class GiftCodeResponse extends ErrorResponse {
    @SerializedName("response_data")
    ArrayList<Data> responseDataList;

    public class Data {
        /**
         * Numeric id, which is 0 when the key is missing because the field is an int.
         */
        @SerializedName("id")
        int id;
        @SerializedName("gift_code")
        String giftCode;
        @SerializedName("status")
        String status;
        @SerializedName("training_gift_users")
        TrainingGiftUsers trainingGiftUsers;

        public int getId() {
            return id;
        }

        public String getGiftCode() {
            return giftCode;
        }

        public String getStatus() {
            return status;
        }

        public TrainingGiftUsers getTrainingGiftUsers() {
            return trainingGiftUsers;
        }


        public class TrainingGiftUsers {
            /**
             * Two training ids are available: this training_id and the id inside training. Nothing
             * here checks that they match.
             */
            @SerializedName("training_id")
            int trainingId;
            @SerializedName("training")
            Training training;
            /**
             * Kept as the raw string from the JSON; no date parsing happens here.
             */
            @SerializedName("expiry_date")
            String expiryDate;
            @SerializedName("gift")
            Gift gift;

            public int getTrainingId() {
                return trainingId;
            }

            public String getExpiryDate() {
                return expiryDate;
            }

            public Gift getGift() {
                return gift;
            }

            public Training getTraining() {
                return training;
            }


            /**
             * Maps name to trainingName and id to trainingId, so the Java names differ from the
             * JSON keys.
             */
            public class Training {
                @SerializedName("name")
                String trainingName;
                @SerializedName("id")
                int trainingId;

                public int getTrainingId() {
                    return trainingId;
                }

                public String getTrainingName() {
                    return trainingName;
                }
            }

            public class Gift {

                @SerializedName("name")
                String giftName;

                public String getGiftName() {
                    return giftName;
                }
            }
        }
    }

    public ArrayList<Data> getResponseDataList() {
        return responseDataList;
    }
}
