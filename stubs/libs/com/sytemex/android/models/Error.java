/*
 * Stand-in for the payment SDK's error (com.sytemex.android); see WePay.
 */
package com.sytemex.android.models;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
