package com.sytemex.android;

/**
 * Test-only switch of the payment SDK stand-in (stubs/libs/com/sytemex/android/WePay): lets a test
 * make tokenization succeed with a given token, to test the enrol step that follows it. Lives in
 * the stand-in's package because the switch is package-private; app code cannot reach it.
 */
public final class WePayTestSwitch {
    private WePayTestSwitch() {
    }

    public static void succeedWith(String tokenId) {
        WePay.testTokenId = tokenId;
    }

    public static void answerUnpaid() {
        WePay.testTokenId = null;
    }
}
