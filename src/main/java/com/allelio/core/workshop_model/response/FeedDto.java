/*
 * Holds a fee breakdown parsed by Gson, as name, amount, three fee kinds and a total, and can be
 * sent between Android components as a Parcel. All six values stay strings, so any sums or numeric
 * parsing happen elsewhere. The setters let callers replace the amount, the fees and the total
 * after parsing, and those changes travel through writeToParcel.
 */
package com.allelio.core.workshop_model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeedDto implements Parcelable {

    @SerializedName("name")
    String name;
    @SerializedName("amount")
    String amount;
    /**
     * The JSON keys for the three fee fields contain capitals and spaces, and Gson matches them
     * exactly, so "merchant_fee" would leave this field null.
     */
    @SerializedName("Merchant Fee")
    String merchantFee;
    @SerializedName("App Fee")
    String appFee;
    @SerializedName("Service Fee")
    String serviceFee;
    /**
     * Filled from the total_cost key even though the field is named totalFee.
     */
    @SerializedName("total_cost")
    String totalFee;

    /**
     * Leaves every field null until setters or Gson fill them.
     */
    public FeedDto() {

    }

    /**
     * Reads the six strings in the order writeToParcel writes them: name, amount, merchant fee,
     * app fee, service fee, total.
     */
    protected FeedDto(Parcel in) {
        name = in.readString();
        amount = in.readString();
        merchantFee = in.readString();
        appFee = in.readString();
        serviceFee = in.readString();
        totalFee = in.readString();
    }

    public static final Creator<FeedDto> CREATOR = new Creator<FeedDto>() {
        @Override
        public FeedDto createFromParcel(Parcel in) {
            return new FeedDto(in);
        }

        @Override
        public FeedDto[] newArray(int size) {
            return new FeedDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(amount);
        parcel.writeString(merchantFee);
        parcel.writeString(appFee);
        parcel.writeString(serviceFee);
        parcel.writeString(totalFee);
    }

    /**
     * The name has no setter, so it keeps its parsed or unparceled value.
     */
    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getMerchantFee() {
        return merchantFee;
    }

    public String getAppFee() {
        return appFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setMerchantFee(String merchantFee) {
        this.merchantFee = merchantFee;
    }

    public void setAppFee(String appFee) {
        this.appFee = appFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
