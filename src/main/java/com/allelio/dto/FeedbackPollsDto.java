/*
 * Holds an entry's id, type, title and status as Gson maps them. It also holds a responded flag,
 * which stays false when the key is absent and can be changed locally through setHasResponded.
 */
package com.allelio.dto;

import com.google.gson.annotations.SerializedName;

public class FeedbackPollsDto {
    @SerializedName("id")
    String feedbackId;
    @SerializedName("type")
    String feedbackType;
    @SerializedName("title")
    String feedbackTitle;
    @SerializedName("status")
    String status;
    @SerializedName("responded")
    boolean hasResponded;

    public String getFeedbackId() {
        return feedbackId;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public String getFeedbackTitle() {
        return feedbackTitle;
    }

    public boolean hasResponded() {
        return hasResponded;
    }

    public void setHasResponded(boolean hasResponded) {
        this.hasResponded = hasResponded;
    }

    public String getStatus() {
        return status;
    }
}
