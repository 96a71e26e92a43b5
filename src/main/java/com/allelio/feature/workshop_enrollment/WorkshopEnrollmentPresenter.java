/*
 * Sits between an enrollment view and its models: view actions become model requests, and every
 * model result comes back through the callbacks here to be turned into view calls. Success results
 * are dispatched by integer response code, each code casting the payload to its own type. Two
 * fields carry state across calls and fix their order. checkIfUserExists stores the username that
 * the password dialog and registerAccount later use. registerAccount stores the email that
 * onVerficationRequest later sends. Login requests go through a lazily built LoginModel that is
 * given this presenter, while transport and parsing failures map to fixed string resources.
 */
package com.allelio.feature.workshop_enrollment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.core.mvp.WorkshopEnrollmentContract;
import com.allelio.core.workshop_model.request.EnrollMyselfRequest;
import com.allelio.core.workshop_model.response.CheckEnrollEligibilityResponse;
import com.allelio.core.workshop_model.response.CheckUserExistResponse;
import com.allelio.core.workshop_model.response.EEnrollMyselfResponse;
import com.allelio.core.workshop_model.response.GetPaymentPlanResponse;
import com.allelio.feature.payment_plan.dto.PaymentPlanDto;
import com.allelio.feature.workshop_enrollment.ui.RefreshTokenBottomSheet;
import com.allelio.mvp.model.LoginModel;
import com.allelio.mvp.model.MvpModel;
import com.allelio.mvp.model.WorkshopEnrollmentModel;
import com.allelio.rest.CallbackResponseObserver;
import com.allelio.rest.model.LoginResponse;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.rest.model.request.VerificationCodeRequest;
import com.allelio.rest.model.response.SuccessResponse;
import com.allelio.rest.others.LoginRequest;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class WorkshopEnrollmentPresenter implements WorkshopEnrollmentContract.Presenter, MvpModel.Callback, CallbackResponseObserver.ObserverCallback {

    public static final String TAG = "WorkshopEnrollmentPresenter";
    /**
     * These three values are compared with the user status returned by the user-exists check; the
     * first two lead to the same password dialog.
     */
    public static final String EXISTING_USER = "existing_user";
    public static final String NEW_USER = "new_user";
    public static final String EXISTING_ACOUNT = "existing_account";
    /**
     * These are compared with each installment's status to sort it into a section; any other
     * status is left out of the list.
     */
    public static final String STATUS_DECLINED = "Rejected";
    public static final String STATUS_PAID = "Paid";
    public static final String STATUS_SCHEDULED = "Scheduled";
    /**
     * Stays null until checkIfUserExists runs, and registerAccount copies it into the request as
     * it stands.
     */
    private String USER_NAME;
    /**
     * Set by registerAccount and read by onVerficationRequest, so verification must follow
     * registration.
     */
    private String EMAIL;

    WorkshopEnrollmentContract.View mView;
    WorkshopEnrollmentContract.Model mModel;
    AppCompatActivity activity;
    /**
     * Set by initEnrollmentProcess for whatever later step needs the current workshop.
     */
    public String workshopId;
    private CheckEnrollEligibilityResponse checkEnrollEligibilityResponse;
    LoginContract.Model loginModel;


    /**
     * The activity must be an AppCompatActivity that also implements the view contract; otherwise
     * the casts throw ClassCastException.
     */
    public WorkshopEnrollmentPresenter(Activity activity) {
        this.activity = (AppCompatActivity) activity;
        mView = (WorkshopEnrollmentContract.View) activity;
        mModel = new WorkshopEnrollmentModel(this, this.activity);
    }


    /**
     * Same as above, but the view can be an object other than the activity, such as a fragment.
     */
    public WorkshopEnrollmentPresenter(Activity activity, WorkshopEnrollmentContract.View view) {
        this.activity = (AppCompatActivity) activity;
        mView = view;
        mModel = new WorkshopEnrollmentModel(this, this.activity);
    }


    /**
     * Each branch casts the payload to the type its response code is expected to carry, so a code
     * paired with the wrong object throws ClassCastException. Codes that match no branch pass the
     * raw object straight to populateData.
     */
    @Override
    public <E> void onSuccess(E responseObject, int responseCode) {

        if (responseCode == MvpModel.TYPE_LOGIN) {
            LoginResponse response = (LoginResponse) responseObject;
            handleLoginResponse(response);
        } else if (responseCode == MvpModel.TYPE_CHECK_USER_EXIST) {
            handleCheckUserExistResponse(responseObject);
        } else if (responseCode == MvpModel.TYPE_CHECK_ENROLL_ELIGIBILITY) {
            CheckEnrollEligibilityResponse checkEnrollEligibilityResponse = (CheckEnrollEligibilityResponse) responseObject;
            readyToEnroll(checkEnrollEligibilityResponse);

        } else if (responseCode == MvpModel.TYPE_WORKSHOP_PAYMENT_DETAIL) {
            mView.populateData(responseObject);
        } else if (responseCode == MvpModel.TYPE_ENROLL_MYSELF) {
            EEnrollMyselfResponse.Data response = (EEnrollMyselfResponse.Data) responseObject;
            handleEnrollMyself(response);
        } else if (responseCode == MvpModel.TYPE_GET_PAYMENT_PLAN_RESPONSE) {

            // The cast is unchecked, so a wrong element type would only fail when an element is
            // read.
            ArrayList<GetPaymentPlanResponse.Installments> installments = (ArrayList<GetPaymentPlanResponse.Installments>) responseObject;

            // A null list does nothing. An empty list shows an alert and returns before
            // paymentInfo and populateData are called.
            if (installments != null) {

                if (installments.isEmpty()) {
                    mView.alert("Payment Plan Is Empty");
                    return;
                }

                ArrayList<PaymentPlanDto> paymentPlanDtos = new ArrayList<>();

                ArrayList<PaymentPlanDto> declined = new ArrayList<>();
                ArrayList<PaymentPlanDto> scheduled = new ArrayList<>();
                ArrayList<PaymentPlanDto> paid = new ArrayList<>();

                float paidAmount = 0;
                float unPaidAmount = 0;

                String totalAmount;
                // Each installment is sorted into one section by status. It is counted in the
                // totals whatever its status is, so declined or unknown ones still add to an
                // amount. The status and payment status must be non-null, and the amount must
                // parse as a float, or the loop throws.
                for (int i = 0; i < installments.size(); i++) {

                    GetPaymentPlanResponse.Installments obj = installments.get(i);

                    PaymentPlanDto model = new PaymentPlanDto(obj);

                    String paymentStatus = model.getPaymentStatus();

                    String statusType = model.getStatus();


                    if (statusType.equals(STATUS_PAID)) {

                        paid.add(model);

                    } else if (statusType.equals(STATUS_SCHEDULED)) {

                        scheduled.add(model);

                    } else if (statusType.equals(STATUS_DECLINED)) {

                        declined.add(model);

                    }


                    // A payment status of exactly "0" counts as unpaid; any other value counts as
                    // paid.
                    if (paymentStatus.equals("0")) {
                        unPaidAmount += Float.parseFloat(model.getAmount());
                    } else {
                        paidAmount += Float.parseFloat(model.getAmount());
                    }

                }


                // The sections are built in the order Scheduled, Completed, Declined, each after a
                // header item made from its title, and empty sections are left out. For example,
                // two Paid and one Scheduled give [Scheduled header, s1, Completed header, p1,
                // p2].
                if (!scheduled.isEmpty()) {

                    paymentPlanDtos.add(new PaymentPlanDto("Scheduled"));
                    paymentPlanDtos.addAll(scheduled);
                }

                if (!paid.isEmpty()) {

                    paymentPlanDtos.add(new PaymentPlanDto("Completed"));
                    paymentPlanDtos.addAll(paid);
                }


                if (!declined.isEmpty()) {

                    paymentPlanDtos.add(new PaymentPlanDto("Declined"));
                    paymentPlanDtos.addAll(declined);
                }

                // The two floats are added before the string concatenation, so unpaid 50.0 and
                // paid 100.0 give "150.0" and then "$150.0". Float's default text form is used,
                // with no rounding to cents.
                totalAmount = unPaidAmount + paidAmount + "";
                String totalAmount1 = "$" + totalAmount;
                String paidAmount1 = "$" + paidAmount + "";
                String unPaidAmount1 = "$" + unPaidAmount + "";
                mView.paymentInfo(totalAmount1, paidAmount1, unPaidAmount1);
                mView.populateData(paymentPlanDtos);
            }

        } else if (responseCode == MvpModel.TYPE_REGISTER_USER) {
            // Only the response codes "success" and "error" produce UI; any other value is
            // ignored.
            SuccessResponse response = (SuccessResponse) responseObject;
            if (response.getResponseCode().equals("success")) {
                mView.showRegistrationDialog(response.getResponseMsg());
            } else if (response.getResponseCode().equals("error")) {
                mView.message(response.getResponseMsg());
            }
        } else if (responseCode == MvpModel.TYPE_USER_VERIFICATION) {
            // A successful verification reopens the username dialog, so the user goes through
            // checkIfUserExists and the password step again.
            SuccessResponse response = (SuccessResponse) responseObject;
            if (response.getResponseCode().equals("success")) {
                Toast.makeText(activity, response.getResponseMsg(), Toast.LENGTH_SHORT).show();
                mView.getUserNameFromDailog();
            } else if (response.getResponseCode().equals("error")) {
                mView.alert(response.getResponseMsg());
            }
        } else {
            mView.populateData(responseObject);
        }

    }

    /**
     * Passes the enrolled workshop's title and the registration id to the view as a map under the
     * keys "title" and "id".
     */
    public <E> void handleEnrollMyself(EEnrollMyselfResponse.Data response) {
        EEnrollMyselfResponse.RegistrationDetail registrationDetail = response.getRegistrationDetail();
        String title = registrationDetail.getWorkshop().getTitle();
        HashMap<String, Object> bundle = new HashMap<>();
        bundle.put("title", title);
        bundle.put("id", registrationDetail.getId());
        Object data = bundle;
        mView.populateData(data);

    }

    /**
     * Writes the token, email and ids from the login data into preferences before starting the
     * enrollment activity. It passes null because no eligibility response exists on this path.
     */
    public <E> void handleLoginResponse(LoginResponse response) {

        UserDetails data = response.getData();
        MEApplication.getPrefence().setUserLogin(false);
        MEApplication.getPrefence().setUserTokenToPref(data.getApiLoginToken());
        MEApplication.getPrefence().setUserEmail(data.getEmail());
        MEApplication.getPrefence().setUserId(String.valueOf(data.getId()));
        MEApplication.getPrefence().setOrgUserId(String.valueOf(data.getOrgUserId()));
        MEApplication.getPrefence().setOrganisationId(data.getOrganizationId());
        mView.startEnrollmentActivity(null);
    }


    /**
     * With a null responseData nothing happens, not even the toast. An unknown status is only
     * logged, yet the server message is still toasted when it is non-empty.
     */
    public <E> void handleCheckUserExistResponse(E responseObject) {

        CheckUserExistResponse response = (CheckUserExistResponse) responseObject;
        CheckUserExistResponse.ResponseData responseData = response.getResponseData();
        if (responseData != null) {
            if (responseData.getUserStatus().equals(EXISTING_ACOUNT)) {
                mView.getPasswordFromDialog(USER_NAME);
            } else if (responseData.getUserStatus().equals(EXISTING_USER)) {
                mView.getPasswordFromDialog(USER_NAME);
            } else if (responseData.getUserStatus().equals(NEW_USER)) {
                mView.showSignupDialog();
            } else {
                AppLog.d(TAG, "existing_account : " + responseData.getUserStatus());
            }
            String responseMsg = response.getResponseMsg();

            if (!TextUtils.isEmpty(responseMsg)) {
                Toast.makeText(activity, responseMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onSuccess(String msg) {
        mView.message(msg);
    }


    /**
     * Errors that are not Strings are dropped without any UI.
     */
    @Override
    public <E> void onError(E error) {

        if (error instanceof String) {
            mView.message((String) error);
        }
    }


    @Override
    public <E> void onError(E error, int responseCode) {

        // Only the discount, enrolment and verification codes are handled; for each the error must
        // be a String because of the cast. A refused verification shows the code sheet again with
        // the server's message.
        if (responseCode == MvpModel.TYPE_DISCOUNT_WORKSHOP) {
            mView.hideFab();
            mView.message((String) error);
        } else if (responseCode == MvpModel.TYPE_ENROLL_MYSELF) {
            mView.alert((String) error);
        } else if (responseCode == MvpModel.TYPE_USER_VERIFICATION) {
            mView.showRegistrationDialog((String) error);
        }

    }

    @Override
    public void onFailure(String response) {
        mView.message(response);
    }

    @Override
    public void onFailure(String response, int responseCode) {
        // The discount code goes to onError so a failure and an error both hide the fab and show the
        // message; other codes are ignored.
        if (responseCode == MvpModel.TYPE_CHECK_ENROLL_ELIGIBILITY) {
            mView.message(response);
            mView.hideFab();
        } else if (responseCode == MvpModel.TYPE_DISCOUNT_WORKSHOP) {
            onError(response, responseCode);
        }
    }


    /**
     * Returns the application context, not the activity, so it does not hold the activity alive.
     */
    @Override
    public Context getContext() {
        return activity.getApplicationContext();
    }

    /**
     * Shows the token refresh sheet through the activity's support fragment manager, so the
     * activity must be able to commit fragments at that moment.
     */
    @Override
    public void onLoginTokenExpired() {
        RefreshTokenBottomSheet refreshTokenBottomSheet = new RefreshTokenBottomSheet();
        refreshTokenBottomSheet.show(activity.getSupportFragmentManager(), refreshTokenBottomSheet.getTag());

    }


    /**
     * When logged in, the eligibility check runs, and its success reaches readyToEnroll through
     * onSuccess. Otherwise the flow starts with the username dialog.
     */
    @Override
    public void initEnrollmentProcess(String workshopId) {
        this.workshopId = workshopId;
        if (mModel.isLoggedIn()) {
            checkEnrollEligibility(workshopId);
        } else {
            mView.getUserNameFromDailog();
        }
    }


    //check if  the user already exists without loggin in
    @Override
    public void checkIfUserExists(String username) {
        // The name is kept for the password dialog in handleCheckUserExistResponse and for
        // registerAccount.
        mModel.checkIfUserExists(username);
        this.USER_NAME = username;
    }


    @Override
    public void findUserName() {
        mView.getUserNameFromDailog();
    }

    /**
     * Login state is checked again when the eligibility result arrives. If the user is not logged
     * in, the username dialog opens instead of the enrollment activity.
     */
    @Override
    public void readyToEnroll(CheckEnrollEligibilityResponse response) {
        if(mModel.isLoggedIn()){
            mView.startEnrollmentActivity(response);
        }else{
            mView.getUserNameFromDailog();
        }
    }

    @Override
    public void checkEnrollEligibility(String workShopId) {
        // Token and email come from stored preferences, which handleLoginResponse fills after a
        // login through this presenter. The request map uses the keys "token", "email" and
        // "workshop_id".
        String token = AppPrefence.getInstance().getUserTokenFromPref();
        String userEmail = AppPrefence.getInstance().getUserEmail();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("email", userEmail);
        map.put("workshop_id", workShopId);
        mModel.checkEnrollEligibility(map);
    }


    @Override
    public void getWorkshopPaymentDetail(String workShopId) {
        // A successful result reaches onSuccess under the payment detail code and goes straight to
        // populateData.
        mModel.getWorkshopPaymentDetail(workShopId);
    }

    @Override
    public void applyWorkshopDiscount(HashMap<String, String> map) {
        // Failures for this request are shown through the discount branches of onError and
        // onFailure, which also hide the fab.
        mModel.applyWorkshopDiscount(map);
    }

    @Override
    public void enrollMySelfIntoWorkshop(EnrollMyselfRequest enrollMyselfRequest) {
        mModel.enrollMySelfIntoWorkshop(enrollMyselfRequest);
    }

    @Override
    public void getWorkshopPaymentPlan(String workShopId) {
        // The result comes back as the installment list that onSuccess groups into sections and
        // totals.
        mModel.getWorkshopPaymentPlan(workShopId);
    }

    @Override
    public void doLogin(LoginRequest loginRequest) {

        // The login model is given this presenter, and a TYPE_LOGIN success is handled by
        // handleLoginResponse.
        getLoginModel().logIn(loginRequest);
    }


    //*****************************************************************************************************
    //**************************************USER AUTHENTICATION*************************************
    //******************************************************************************************************


    @Override
    public void registerAccount(RegistrationRequest registrationRequest) {
        // Any user name already in the request is overwritten with the stored USER_NAME, which is
        // null if checkIfUserExists never ran.
        registrationRequest.setUserName(USER_NAME);
        this.EMAIL = registrationRequest.getEmail();
        mModel.registerAccount(this, registrationRequest);
    }

    @Override
    public void onVerficationRequest(VerificationCodeRequest verificationCodeRequest) {
        // Uses the email stored by registerAccount; without that call it is null.
        verificationCodeRequest.setEmail(EMAIL);
        mModel.onVerificationCode(this, verificationCodeRequest);
    }

    //******************************************************************************************************
    //*************************LOGIN******************************************************************************
    //******************************************************************************************************

    public LoginContract.Model getLoginModel() {
        // Created on first use and reused for every later login.
        if (loginModel == null) {
            loginModel = new LoginModel(this);
        }
        return loginModel;
    }


    //***************************************************************************************************
    //******************callback from the backend *****************************************************************
    //***************************************************************************************************

    @Override
    public void onNetworkError() {
        // Network, unknown and timeout failures each show a fixed string resource.
        mView.message(activity.getResources().getString(R.string.no_internet));
    }

    @Override
    public void onUnknownError() {
        mView.message(activity.getResources().getString(R.string.unknown_error));
    }

    @Override
    public void onTimeOut() {
        mView.message(activity.getResources().getString(R.string.timeout_error));
    }

    @Override
    public void onError(String error) {
        AppLog.e(TAG, " error message is :" + error);
        mView.message(error);
    }

    @Override
    public void onError(JSONObject data) {
        // The JSON details are ignored; the user only sees a fixed validation text.
        mView.message("Validation error");
    }

    @Override
    public void onJsonError() {
        // JSON parse errors reuse the timeout message rather than a text of their own.
        mView.message(activity.getResources().getString(R.string.timeout_error));
    }

    @Override
    public void onJsonMalformedException() {
        mView.message(activity.getResources().getString(R.string.timeout_error));
    }

}
