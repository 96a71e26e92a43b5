/*
 * Describes a purchase by id, title, date-time, status, transaction id and type, mapped by Gson
 * from the keys shown. The four-argument constructor leaves id and type null, so entries built by
 * hand return null from getId and getType.
 */
package com.allelio.dto;

import com.google.gson.annotations.SerializedName;

public class PurchaseDto {
    @SerializedName("id")
    String id;
    @SerializedName("title")
    String purchaseTitle;
    /**
     * Kept as the raw string from the "date_time" key; no parsing happens here.
     */
    @SerializedName("date_time")
    String purchaseDate;
    @SerializedName("status")
    String purchaseStatus;
    @SerializedName("txn")
    String transactionId;
    @SerializedName("_type")
    String type;

    public PurchaseDto() {

    }

    public PurchaseDto(String purchaseTitle, String purchaseDate, String purchaseStatus, String transactionId) {
        this.purchaseTitle = purchaseTitle;
        this.purchaseDate = purchaseDate;
        this.purchaseStatus = purchaseStatus;
        this.transactionId = transactionId;
    }

    public String getId() {
        return id;
    }

    public String getPurchaseTitle() {
        return purchaseTitle;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getType() {
        return type;
    }
}
