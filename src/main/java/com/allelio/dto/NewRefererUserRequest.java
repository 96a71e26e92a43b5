package com.allelio.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A referrer who is not a member yet, sent in the "new_users" array of the referrer save.
 */
public class NewRefererUserRequest {
    @SerializedName("firstname")
    String firstName;
    @SerializedName("lastname")
    String lastName;
    @SerializedName("email")
    String email;
    @SerializedName("cell_phone")
    String phone;

    public NewRefererUserRequest(String firstName, String lastName, String email, String phone) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
