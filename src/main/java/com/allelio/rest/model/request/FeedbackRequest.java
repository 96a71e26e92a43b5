package com.allelio.rest.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Free-text feedback: the message and, from a logged-out user, a name and email. Body of
 * v2.0/send-feedback.
 */
public class FeedbackRequest {

    @SerializedName("message")
    String message;
    @SerializedName("email")
    String email;
    @SerializedName("name")
    String name;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }
}
