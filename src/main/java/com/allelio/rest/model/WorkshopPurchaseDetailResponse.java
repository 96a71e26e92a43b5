/*
 * Maps a workshop purchase reply. Gson reads "response_data" into Data, which holds the purchase
 * fields and a nested "workshop" object; that object in turn holds a title and a "training" object
 * with a name. Callers start at getData() and then use Data's getters. The two convenience getters
 * on Data walk the nested objects themselves, so a missing level yields null instead of an
 * exception.
 */
package com.allelio.rest.model;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.common.AppLog;
import com.allelio.rest.model.response.SuccessResponse;

public class WorkshopPurchaseDetailResponse extends SuccessResponse {

    @SerializedName("response_data")
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("id")
        String id;

        /**
         * JSON key amount_paid is stored as totalFee, and date_time and cc_name below are renamed
         * the same way, so the getters follow the field names, not the keys.
         */
        @SerializedName("amount_paid")
        String totalFee;

        @SerializedName("date_time")
        String purchasedDate;

        @SerializedName("cc_name")
        String cardUsed;

        public String getTotalFee() {
            return totalFee;
        }

        public String getId() {
            return id;
        }

        public String getPurchasedDate() {
            return purchasedDate;
        }

        public String getCardUsed() {
            return cardUsed;
        }

        @SerializedName("workshop")
        Workshop workshop;

        public Workshop getWorkshop() {
            return workshop;
        }

        public String getWorkshopName()
        {
            // If workshop is null, the chained call throws; the exception is logged through AppLog
            // and the method falls through to return null.
            try {
                return getWorkshop().getTitle();
            }
            catch (Exception e)
            {
                AppLog.printStackStrace(e);
            }
            return null;
        }

        public String getTrainingName()
        {
            // Either level can be missing. A null workshop or a null training makes the chain
            // throw, which is logged and turned into null.
            try {
                return getWorkshop().getTraining().getName();
            }
            catch (Exception e)
            {
                AppLog.printStackStrace(e);
            }
            return null;
        }
    }

    public class Workshop {

        @SerializedName("title")
        String title;

        @SerializedName("training")
        Training training;

        public String getTitle() {
            return title;
        }

        public Training getTraining() {
            return training;
        }
    }

    public class Training {
        @SerializedName("name")
        String name;

        public String getName() {
            return name;
        }
    }
}
