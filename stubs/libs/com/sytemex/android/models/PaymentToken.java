/*
 * Stand-in for the payment SDK's card token (com.sytemex.android); see WePay.
 */
package com.sytemex.android.models;

public class PaymentToken {
    private final String tokenId;

    public PaymentToken(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTokenId() {
        return tokenId;
    }
}
