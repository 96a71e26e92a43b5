/*
 * Holds one instalment's date and amount, both kept as strings. Gson fills them from "date" and
 * "amount", or the setters fill them after the no-argument constructor. The object is written to
 * and read from a Parcel as two strings in a fixed order.
 */
package com.allelio.core.workshop_model.response.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Installments implements Parcelable {
    @SerializedName("date")
    String date;
    @SerializedName("amount")
    String amount;

    /**
     * Leaves both fields null until setDate and setAmount are called.
     */
    public Installments() {

    }

    /**
     * Field order here must match writeToParcel: date first, then amount.
     */
    protected Installments(Parcel in) {
        date = in.readString();
        amount = in.readString();
    }

    public static final Creator<Installments> CREATOR = new Creator<Installments>() {
        @Override
        public Installments createFromParcel(Parcel in) {
            return new Installments(in);
        }

        @Override
        public Installments[] newArray(int size) {
            return new Installments[size];
        }
    };

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(amount);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
