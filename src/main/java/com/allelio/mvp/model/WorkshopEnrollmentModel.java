/*
 * Issues the workshop enrollment requests and reports each result to the inherited Callback,
 * tagged with its TYPE_ code. These cover user lookup, eligibility, payment detail and plans,
 * discount, enrollment, and registration with code verification. Every request method first calls
 * checkInternetConnection and sends nothing when offline. Most Retrofit handlers run
 * onResponseRecieved for HTTP errors and token expiry. For a 2xx body they then send code success
 * to onSuccess and code error to onError; a body with any other code produces no callback. The two
 * registration steps use ApiResponseObserver instead, which receives the activity given to the
 * constructor.
 */
package com.allelio.mvp.model;

import androidx.appcompat.app.AppCompatActivity;

import com.allelio.core.common.AppLog;
import com.allelio.core.mvp.WorkshopEnrollmentContract;
import com.allelio.core.workshop_model.request.EnrollMyselfRequest;
import com.allelio.core.workshop_model.response.CheckEnrollEligibilityResponse;
import com.allelio.core.workshop_model.response.CheckUserExistResponse;
import com.allelio.core.workshop_model.response.EEnrollMyselfResponse;
import com.allelio.core.workshop_model.response.GetPaymentPlanResponse;
import com.allelio.core.workshop_model.response.WorkshopDiscountResponse;
import com.allelio.core.workshop_model.response.WorkshopPaymentDetailResponse;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.CallbackResponseObserver;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.rest.model.request.VerificationCodeRequest;
import com.allelio.rest.model.response.SuccessResponse;
import com.allelio.utils.ApiManager;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class WorkshopEnrollmentModel extends MvpModel implements WorkshopEnrollmentContract.Model {
    /**
     * Passed to ApiResponseObserver in registerAccount and onVerificationCode. It is null when the
     * one-argument constructor is used.
     */
    private AppCompatActivity activity;

    public WorkshopEnrollmentModel(Callback callback) {
        super(callback);
    }
    public WorkshopEnrollmentModel(Callback callback, AppCompatActivity appCompatActivity) {
        super(callback);
        this.activity= appCompatActivity;
    }

    private static final String TAG = WorkshopEnrollmentModel.class.getSimpleName();

    @Override
    public void checkIfUserExists(String email) {
        // When offline, checkInternetConnection has already sent onFailure, so the method returns
        // without a request.
        if (checkInternetConnection()) {
            ApiManager.checkIfUserExists(new retrofit2.Callback<CheckUserExistResponse>() {
                @Override
                public void onResponse(Call<CheckUserExistResponse> call, Response<CheckUserExistResponse> response) {
                    // Shared error handling runs before the body check. For a non-2xx response the
                    // Callback has already received onFailure, and the block below is skipped.
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        CheckUserExistResponse result = response.body();
                        // The result is tagged with the same code later passed to onSuccess, so
                        // the type also travels with the object.
                        result.setTYPE(TYPE_CHECK_USER_EXIST);
                        AppLog.i(TAG, result.getResponseMsg());
                        if (result.getResponseCode().equals(SUCCESS)) {
                            // The whole response object is delivered here, unlike the
                            // payment-detail call, which delivers only getResponseData().
                            getCallback().onSuccess(result, TYPE_CHECK_USER_EXIST);
                        } else if (result.getResponseCode().equals(ERROR)) {
                            getCallback().onError(result.getResponseMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckUserExistResponse> call, Throwable t) {
                    // Transport failures reach the Callback only as the generic apology message
                    // sent by onFailureResponse.
                    onFailureResponse(t);
                }
            }, email);
        }
    }

    @Override
    public void checkEnrollEligibility(HashMap<String, String> hashMap) {
        if (checkInternetConnection()) {
            // The map is forwarded unchanged to ApiManager. As in checkIfUserExists, the full
            // response object reaches onSuccess.
            ApiManager.checkEnrollEligibilty(new retrofit2.Callback<CheckEnrollEligibilityResponse>() {
                @Override
                public void onResponse(Call<CheckEnrollEligibilityResponse> call, Response<CheckEnrollEligibilityResponse> response) {
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        CheckEnrollEligibilityResponse result = response.body();
                        result.setTYPE(TYPE_CHECK_ENROLL_ELIGIBILITY);
                        AppLog.i(TAG, result.getResponseMsg());
                        if (result.getResponseCode().equals(SUCCESS)) {
                            getCallback().onSuccess(result, TYPE_CHECK_ENROLL_ELIGIBILITY);
                        } else if (result.getResponseCode().equals(ERROR)) {
                            getCallback().onError(result.getResponseMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckEnrollEligibilityResponse> call, Throwable t) {
                    onFailureResponse(t);
                }
            }, hashMap);
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Reads the saved login state only; there is no network call and no connectivity check.
        return AppPrefence.getInstance().hasUserLoggedIn();
    }

    @Override
    public void getWorkshopPaymentDetail(String workshopId) {
        if (checkInternetConnection()) {
            ApiManager.getWorkshopPaymentDetail(new retrofit2.Callback<WorkshopPaymentDetailResponse>() {
                @Override
                public void onResponse(Call<WorkshopPaymentDetailResponse> call, Response<WorkshopPaymentDetailResponse> response) {
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        WorkshopPaymentDetailResponse result = response.body();
                        result.setTYPE(TYPE_WORKSHOP_PAYMENT_DETAIL);
                        AppLog.i(TAG, result.getResponseMsg());
                        if (result.getResponseCode().equals(SUCCESS)) {
                            // Only the response's data part is delivered, tagged
                            // TYPE_WORKSHOP_PAYMENT_DETAIL.
                            getCallback().onSuccess(result.getResponseData(), TYPE_WORKSHOP_PAYMENT_DETAIL);
                        } else if (result.getResponseCode().equals(ERROR)) {
                            getCallback().onError(result.getResponseMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<WorkshopPaymentDetailResponse> call, Throwable t) {
                    onFailureResponse(t);
                }
            }, workshopId);
        }
    }

    @Override
    public void getWorkshopPaymentPlan(String skuCode) {
        if (checkInternetConnection()) {
            ApiManager.getPaymentPlan(new retrofit2.Callback<GetPaymentPlanResponse>() {
                @Override
                public void onResponse(Call<GetPaymentPlanResponse> call, Response<GetPaymentPlanResponse> response) {
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        GetPaymentPlanResponse result = response.body();
                        result.setTYPE(TYPE_GET_PAYMENT_PLAN_RESPONSE);
                        AppLog.i(TAG, result.getResponseMsg());
                        if (result.getResponseCode().equals(SUCCESS)) {
                            // Only the installment list from the response data reaches the
                            // Callback, under TYPE_GET_PAYMENT_PLAN_RESPONSE (100).
                            ArrayList<GetPaymentPlanResponse.Installments> list = result.getResponseData().getInstallmentsArrayList();
                            getCallback().onSuccess(list, TYPE_GET_PAYMENT_PLAN_RESPONSE);
                        } else if (result.getResponseCode().equals(ERROR)) {
                            getCallback().onError(result.getResponseMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetPaymentPlanResponse> call, Throwable t) {
                    onFailureResponse(t);
                }
            }, skuCode);
        }
    }

    @Override
    public void applyWorkshopDiscount(HashMap<String, String> hashMap) {
        if (checkInternetConnection()) {
            ApiManager.applyWorkshopDiscount(new retrofit2.Callback<WorkshopDiscountResponse>() {
                @Override
                public void onResponse(Call<WorkshopDiscountResponse> call, Response<WorkshopDiscountResponse> response) {
                    // Unlike the other calls, this uses the typed check. A 403 with an invalid
                    // token does not trigger onLoginTokenExpired, and HTTP errors arrive via
                    // onFailure(String, int) with TYPE_DISCOUNT_WORKSHOP.
                    onResponseRecieved(response,TYPE_DISCOUNT_WORKSHOP);
                    if (response.isSuccessful()) {
                        WorkshopDiscountResponse result = response.body();
                        result.setTYPE(TYPE_DISCOUNT_WORKSHOP);
                        AppLog.i(TAG, result.getResponseMsg());
                        if (result.getResponseCode().equals(SUCCESS)) {
                            getCallback().onSuccess(result.getResponseData(), TYPE_DISCOUNT_WORKSHOP);
                        } else if (result.getResponseCode().equals(ERROR)) {
                            // Server-side rejection is also typed, so the receiver can tell a
                            // discount error apart from errors of other calls.
                            getCallback().onError(result.getResponseMsg(),TYPE_DISCOUNT_WORKSHOP);
                        }
                    }
                }

                @Override
                public void onFailure(Call<WorkshopDiscountResponse> call, Throwable t) {
                    // A transport failure reports the throwable's own message through the typed
                    // onError, not the generic text onFailureResponse would send.
                    getCallback().onError(t.getMessage(),TYPE_DISCOUNT_WORKSHOP);
                }
            }, hashMap);
        }
    }

    @Override
    public void enrollMySelfIntoWorkshop(EnrollMyselfRequest enrollMyselfRequest) {
        if (checkInternetConnection()) {
            ApiManager.enrollMySelfIntoWorkShop(new retrofit2.Callback<EEnrollMyselfResponse>() {
                @Override
                public void onResponse(Call<EEnrollMyselfResponse> call, Response<EEnrollMyselfResponse> response) {
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        EEnrollMyselfResponse result = response.body();
                        result.setTYPE(TYPE_ENROLL_MYSELF);
                        AppLog.i(TAG, result.getResponseMsg());
                        if (result.getResponseCode().equals(SUCCESS)) {
                            // Success passes getData() rather than getResponseData(). Errors are
                            // typed with TYPE_ENROLL_MYSELF, while transport failures still go
                            // through the untyped onFailureResponse.
                            getCallback().onSuccess(result.getData(), TYPE_ENROLL_MYSELF);
                        } else if (result.getResponseCode().equals(ERROR)) {
                            getCallback().onError(result.getResponseMsg(),TYPE_ENROLL_MYSELF);
                        }
                    }
                }

                @Override
                public void onFailure(Call<EEnrollMyselfResponse> call, Throwable t) {
                    onFailureResponse(t);
                }
            }, enrollMyselfRequest);
        }
    }

    /**
     * The ObserverCallback parameter goes to ApiResponseObserver together with the activity.
     * Results are also forwarded to this model's Callback through the overrides below. Those are
     * qualified with WorkshopEnrollmentModel.this so the call resolves to this model rather than
     * to any member of the observer.
     */
    @Override
    public void registerAccount(CallbackResponseObserver.ObserverCallback callback, RegistrationRequest request) {
        if (checkInternetConnection()){
            // ApiResponseObserver handles the raw response; only its onSuccess and onErrorMsg
            // hooks are overridden here.
            ApiManager.registerMemberForEnrollment(new ApiResponseObserver<SuccessResponse>(callback,activity) {
                @Override
                protected void onSuccess(SuccessResponse data) {
                    // Registration success reaches the model Callback as TYPE_REGISTER_USER. Its
                    // errors use the untyped onError.
                    WorkshopEnrollmentModel.this.getCallback().onSuccess(data,TYPE_REGISTER_USER);
                }

                @Override
                protected void onErrorMsg(String msg) {
                    WorkshopEnrollmentModel.this.getCallback().onError(msg);
                }
            },request);
        }

    }

    @Override
    public void onVerificationCode(CallbackResponseObserver.ObserverCallback callback, VerificationCodeRequest request) {
        if (checkInternetConnection()){
            ApiManager.verifyUserRegistrationCodeForEnrollment(new ApiResponseObserver<SuccessResponse>(callback,activity) {
                @Override
                protected void onSuccess(SuccessResponse data) {
                    // Verification mirrors registration but tags errors with
                    // TYPE_USER_VERIFICATION, so failures of the two steps can be told apart.
                    WorkshopEnrollmentModel.this.getCallback().onSuccess(data,TYPE_USER_VERIFICATION);
                }

                @Override
                protected void onErrorMsg(String msg) {
                    WorkshopEnrollmentModel.this.getCallback().onError(msg,TYPE_USER_VERIFICATION);
                }
            },request);
        }

    }
}
