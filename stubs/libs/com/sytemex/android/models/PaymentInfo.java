/*
 * Stand-in for the payment SDK's card details (com.sytemex.android); see WePay. It only keeps
 * what it is given.
 */
package com.sytemex.android.models;

import android.location.Address;

import com.sytemex.android.enums.PaymentMethod;

public class PaymentInfo {
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String description;
    private final Address billingAddress;
    private final Address shippingAddress;
    private final PaymentMethod paymentMethod;
    private final String cardNumber;
    private final String cvv;
    private final String expMonth;
    private final String expYear;
    private final boolean virtualTerminal;

    public PaymentInfo(String firstName, String lastName, String email, String description,
                       Address billingAddress, Address shippingAddress, PaymentMethod paymentMethod,
                       String cardNumber, String cvv, String expMonth, String expYear, boolean virtualTerminal) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.description = description;
        this.billingAddress = billingAddress;
        this.shippingAddress = shippingAddress;
        this.paymentMethod = paymentMethod;
        this.cardNumber = cardNumber;
        this.cvv = cvv;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.virtualTerminal = virtualTerminal;
    }
}
