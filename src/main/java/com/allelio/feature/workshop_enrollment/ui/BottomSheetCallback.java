/*
 * Declares how the login, sign-up and confirmation sheets hand collected input and back navigation
 * to their host; the sheets here receive their implementation through setCallback.
 */
package com.allelio.feature.workshop_enrollment.ui;

import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.rest.others.LoginRequest;

/**
 * Callbacks from the login, sign-up and confirmation bottom sheets.
 */
public interface BottomSheetCallback {
    void doLogin(LoginRequest loginRequest);
    void backFromSignupSheet();
    void createAccount(RegistrationRequest request);
    void onbackFromConformation();
    void onConformationCode(String conformationCode);
    void onNext(String emailAddress);
    void onBackFromBottomSheet();
}
