/*
 * Stand-in for the payment SDK's payment methods (com.sytemex.android); see WePay. Only the one
 * the app uses.
 */
package com.sytemex.android.enums;

public enum PaymentMethod {
    MANUAL
}
