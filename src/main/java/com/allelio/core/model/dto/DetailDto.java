/*
 * Holds display data for a training detail and turns fee records into one readable line each.
 * convertFee is static, so callers build the fee list first and then pass it to the three-argument
 * constructor.
 */
package com.allelio.core.model.dto;

import com.allelio.core.common.AppUtils;
import com.allelio.core.common.DateUtils;
import com.allelio.rest.model.response.TrainingDetailResponse;

import java.util.ArrayList;

public class DetailDto {

    ArrayList<String> fee;
    String description;
    String imageUrl;
    String fees;

    public DetailDto(ArrayList<String> fee, String description, String imageUrl) {
        this.fee = fee;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public DetailDto() {
    }

    public ArrayList<String> getFee() {
        return fee;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFees() {
        return fees;
    }

    /**
     * Builds one string per fee, in input order: a dollar sign and the amount from
     * AppUtils.RemoveDecimal, then the fee type, then the expiry date from DateUtils. For example,
     * an amount rendered as 150 with type Early becomes "$150 Early " followed by the date. An
     * empty list gives an empty result, and a null list throws when size is called.
     */
    public static ArrayList<String> convertFee(ArrayList<TrainingDetailResponse.Feees> list) {
        ArrayList<String> str = new ArrayList<>();
        for (int i =0; i <list.size(); i++){
            String date="", fees="";
            date= DateUtils.formatDate(list.get(i).getExpiryDate());
            fees="$"+ AppUtils.RemoveDecimal(list.get(i).getAmount());
            str.add(fees+" "+list.get(i).getFeeType().getTrainingFeeType()+" "+date);
        }
        return str;
    }
}
