/*
 * Stand-in for the payment SDK's tokenization callback (com.sytemex.android); see WePay.
 */
package com.sytemex.android;

import com.sytemex.android.models.Error;
import com.sytemex.android.models.PaymentInfo;
import com.sytemex.android.models.PaymentToken;

public interface TokenizationHandler {
    void onSuccess(PaymentInfo paymentInfo, PaymentToken paymentToken);

    void onError(PaymentInfo paymentInfo, Error error);
}
