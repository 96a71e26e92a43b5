/*
 * Holds an enrollment request whose fields Gson writes under snake_case keys and which can also
 * cross Android components as a Parcel. Callers fill it through setters or
 * setInstallmentPriceAndAmount, which turns a list of installments into two parallel string lists
 * of dates and amounts. The Parcel constructor must read the six values in the same order
 * writeToParcel writes them.
 */
package com.allelio.core.workshop_model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.workshop_model.response.parcelable.Installments;

import java.util.ArrayList;

public class EnrollMyselfRequest implements Parcelable {
    @SerializedName("user_id")
    String userId;
    @SerializedName("workshop_id")
    String workshopId;

    @SerializedName("discount_code")
    String discountCode;

    @SerializedName("tokenized_cc")
    String tokenizedCC;

    /**
     * Paired with paymentPlanAmount by index: entry i of each describes the same installment when
     * both come from setInstallmentPriceAndAmount.
     */
    @SerializedName("payment_plan_date")
    ArrayList<String> paymentPlanDate;

    @SerializedName("payment_plan_amount")
    ArrayList<String> paymentPlanAmount;


    /**
     * Starts both plan lists empty so addPaymentPlanDate and addPaymentPlanAmount can append
     * straight away.
     */
    public EnrollMyselfRequest() {
        paymentPlanDate = new ArrayList<>();
        paymentPlanAmount = new ArrayList<>();
    }

    /**
     * Reads the four strings and then the two lists in exactly the order writeToParcel writes
     * them.
     */
    protected EnrollMyselfRequest(Parcel in) {
        userId = in.readString();
        workshopId = in.readString();
        discountCode = in.readString();
        tokenizedCC = in.readString();
        // A list written as null comes back as null here, not as an empty list.
        paymentPlanDate=in.createStringArrayList();
        paymentPlanAmount=in.createStringArrayList();
    }

    public static final Creator<EnrollMyselfRequest> CREATOR = new Creator<EnrollMyselfRequest>() {
        @Override
        public EnrollMyselfRequest createFromParcel(Parcel in) {
            return new EnrollMyselfRequest(in);
        }

        @Override
        public EnrollMyselfRequest[] newArray(int size) {
            return new EnrollMyselfRequest[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWorkshopId() {
        return workshopId;
    }

    public void setWorkshopId(String workshopId) {
        this.workshopId = workshopId;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public String getTokenizedCC() {
        return tokenizedCC;
    }

    public void setTokenizedCC(String tokenizedCC) {
        this.tokenizedCC = tokenizedCC;
    }

    public ArrayList<String> getPaymentPlanDate() {
        return paymentPlanDate;
    }

    /**
     * Stores the caller's list itself, so a later setInstallmentPriceAndAmount that clears it also
     * empties the caller's copy.
     */
    public void setPaymentPlanDate(ArrayList<String> paymentPlanDate) {
        this.paymentPlanDate = paymentPlanDate;
    }

    public ArrayList<String> getPaymentPlanAmount() {
        return paymentPlanAmount;
    }

    public void setPaymentPlanAmount(ArrayList<String> paymentPlanAmount) {
        this.paymentPlanAmount = paymentPlanAmount;
    }

    /**
     * Needs paymentPlanDate to be non-null; after setInstallmentPriceAndAmount(null) or
     * setPaymentPlanDate(null) the add throws NullPointerException.
     */
    public void addPaymentPlanDate(String date) {
        paymentPlanDate.add(date);
    }

    /**
     * Needs paymentPlanAmount to be non-null, as with addPaymentPlanDate.
     */
    public void addPaymentPlanAmount(String amount) {
        paymentPlanAmount.add(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userId);
        parcel.writeString(workshopId);
        parcel.writeString(discountCode);
        parcel.writeString(tokenizedCC);
        // writeStringList also accepts a null list, which createStringArrayList then reads back as
        // null.
        parcel.writeStringList(paymentPlanDate);
        parcel.writeStringList(paymentPlanAmount);
    }

    /*
        Fills the payment plan dates and amounts from the given installments,
        skipping the first one. A null list clears both payment plan lists to null.
     */
    public void setInstallmentPriceAndAmount(ArrayList<Installments> installmentsList) {
        if (installmentsList != null) {
            // Clearing reuses an existing list, so any list handed in through a setter loses its
            // old entries here.
            if (paymentPlanAmount == null) paymentPlanAmount = new ArrayList<>(); else paymentPlanAmount.clear();
            if (paymentPlanDate == null) paymentPlanDate = new ArrayList<>(); else paymentPlanDate.clear();
            // With three installments, only indices 1 and 2 are copied, so each list ends with two
            // entries; with one or zero installments both lists end empty.
            for (int i = 0; i < installmentsList.size(); i++) {
                if (i != 0) {
                    paymentPlanAmount.add(installmentsList.get(i).getAmount());
                    paymentPlanDate.add(installmentsList.get(i).getDate());
                }
            }
        } else {
            paymentPlanDate = null;
            paymentPlanAmount=null;
        }

    }
}
