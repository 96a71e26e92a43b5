/*
 * Stand-in for the card-tokenizing payment SDK imported as com.sytemex.android (a billing
 * service; not served by any registry here). It is NOT the real SDK and contacts no one.
 * It answers unpaid: tokenize() always reports an error through the handler, so no card is ever
 * tokenized and no enrollment is paid through it. Only test code can make it succeed: the switch
 * is package-private, so only a class in package com.sytemex.android (test sources) can set it.
 */
package com.sytemex.android;

import android.os.Handler;
import android.os.Looper;

import com.sytemex.android.models.Config;
import com.sytemex.android.models.Error;
import com.sytemex.android.models.PaymentInfo;
import com.sytemex.android.models.PaymentToken;

public class WePay {

    /** The refusal every tokenize() call reports, unless test code switched the stand-in. */
    public static final String UNPAID_MESSAGE = "Card payments are not available: the payment service is not connected.";

    /** Set only from test code in this package; null means unpaid (the default). */
    static String testTokenId;

    private final Config config;

    public WePay(Config config) {
        this.config = config;
    }

    /**
     * Reports the outcome later on the main thread, as the real service answers asynchronously.
     */
    public void tokenize(final PaymentInfo paymentInfo, final TokenizationHandler handler) {
        final String tokenId = testTokenId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (tokenId == null) {
                    handler.onError(paymentInfo, new Error(UNPAID_MESSAGE));
                } else {
                    handler.onSuccess(paymentInfo, new PaymentToken(tokenId));
                }
            }
        });
    }
}
