/*
 * Declares the workshop enrollment contracts. The presenter checks eligibility, finds or logs in
 * the user, verifies and registers accounts, loads the payment plan and detail, applies discounts
 * and enrolls. The view answers with dialogs, alerts, payment info and the start of the enrollment
 * screen. Only the model's verification and registration calls take an ObserverCallback; its other
 * calls are void with no callback, so their results need another route back.
 */
package com.allelio.core.mvp;

import com.allelio.core.workshop_model.request.EnrollMyselfRequest;
import com.allelio.core.workshop_model.response.CheckEnrollEligibilityResponse;
import com.allelio.rest.CallbackResponseObserver;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.rest.model.request.VerificationCodeRequest;
import com.allelio.rest.others.LoginRequest;

import java.util.HashMap;

public interface WorkshopEnrollmentContract {

    interface View {
        void hideFab();

        void message(String message);

        void getUserNameFromDailog();

        void alert(String msg);

        /**
         * Total, paid and remaining fees all arrive as strings, so any arithmetic needs
         * parsing first.
         */
        void paymentInfo(String totalFees, String paidFees, String remainingFees);

        void showSignupDialog();

        void showRegistrationDialog(String message);

        void validateConformationCode();

        void startEnrollmentActivity(CheckEnrollEligibilityResponse checkEnrollEligibilityResponse);

        <E> void populateData(E data);

        void getPasswordFromDialog(String username);

        void showPasswordDialogForOtherOrganisation(String org_id);
    }

    interface Presenter {

        void applyWorkshopDiscount(HashMap<String,String> discountRequestParams);

        /**
         * Takes a workshop id, while the model's checkEnrollEligibility takes a query map, so the
         * id has to be put into a map before the model call.
         */
        void checkEnrollEligibility(String workshopId);

        /**
         * Receives the same eligibility response type that View.startEnrollmentActivity accepts.
         */
        void readyToEnroll(CheckEnrollEligibilityResponse checkEnrollEligibilityResponse);

        void findUserName();

        void checkIfUserExists(String username);

        void doLogin(LoginRequest loginRequest);

        void onVerficationRequest(VerificationCodeRequest verificationCodeRequest);

        void registerAccount(RegistrationRequest registrationRequest);

        void initEnrollmentProcess(String workShopID);

        void getWorkshopPaymentPlan(String workshop_id);

        void getWorkshopPaymentDetail(String workshop_id);

        void enrollMySelfIntoWorkshop(EnrollMyselfRequest enrollMyselfRequest);

    }

    interface Model {

        void applyWorkshopDiscount(HashMap<String,String> discountRequestParams);

        /**
         * Spelled onVerificationCode here and onVerficationRequest on the presenter.
         */
        void onVerificationCode(CallbackResponseObserver.ObserverCallback observerCallback, VerificationCodeRequest verificationCodeRequest);

        void registerAccount(CallbackResponseObserver.ObserverCallback observerCallback, RegistrationRequest registrationRequest);

        void checkEnrollEligibility(HashMap<String, String> queryMap);

        void checkIfUserExists(String username);

        void getWorkshopPaymentPlan(String eventid);

        void getWorkshopPaymentDetail(String eventid);

        void enrollMySelfIntoWorkshop(EnrollMyselfRequest enrollMyselfRequest);

        /**
         * No presenter method mirrors this check.
         */
        boolean isLoggedIn();
    }

}
