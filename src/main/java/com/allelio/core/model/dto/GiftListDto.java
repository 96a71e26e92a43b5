package com.allelio.core.model.dto;

/**
 * One row of the gift list, already formatted for display by GiftListFragment.
 */
public class GiftListDto {

    String trainingTitle;
    String giftName;
    String uniqueCode;
    String expiryDate;
    String status;
    /**
     * The sixth constructor value; GiftListFragment passes "" and no screen reads it.
     */
    String extra;

    public GiftListDto(String trainingTitle, String giftName, String uniqueCode, String expiryDate, String status, String extra) {
        this.trainingTitle = trainingTitle;
        this.giftName = giftName;
        this.uniqueCode = uniqueCode;
        this.expiryDate = expiryDate;
        this.status = status;
        this.extra = extra;
    }

    public String getTrainingTitle() {
        return trainingTitle;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getStatus() {
        return status;
    }
}
