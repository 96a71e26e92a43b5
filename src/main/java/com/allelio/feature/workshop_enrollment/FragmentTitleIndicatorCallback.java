/*
 * Defines four int step indexes, 0 to 3, and a callback that receives one such index.
 */
package com.allelio.feature.workshop_enrollment;

public interface FragmentTitleIndicatorCallback {


    int ENROLLMENT_FRAGMENT = 0;
    int ACCEPTT_CREDIT_CARD_FRAGMENT = 1;
    int PAYMENT_PLAN_FRAGMENT = 2;
    int FINALISE_PAYMENT_PLAN = 3;




    void onNext(int index);
}
