/*
 * Concrete ResponseObserver1 whose success and error hooks are empty, so an instance does nothing
 * with a result unless a subclass overrides them. It adds two paths of its own. When the base
 * class reports an invalid login token, it shows a RefreshTokenBottomSheet on the held activity.
 * onThrowableError turns a Throwable into calls on an ObserverCallback. The constructor chosen
 * decides which of activity, callback and refresh callback are set, and each one left unset stays
 * null.
 */
package com.allelio.rest;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.allelio.core.common.AppLog;
import com.allelio.feature.workshop_enrollment.ui.RefreshTokenBottomSheet;
import com.allelio.rest.model.response.SuccessResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ApiResponseObserver<T extends SuccessResponse> extends ResponseObserver1<T> {


    /**
     * Set only by the two-argument callback constructor. It is separate from the base class field
     * of the same name, which that constructor also fills through super.
     */
    CallbackResponseObserver.ObserverCallback callback;
    AppCompatActivity context;

    private RefreshTokenBottomSheet.RefreshTokenCallback refreshTokenCallBack;

    public ApiResponseObserver(CallbackResponseObserver.ObserverCallback callback, AppCompatActivity context) {
        super(callback);
        this.context = context;
        this.callback = callback;
    }

    public ApiResponseObserver() {
        super();
    }

    public ApiResponseObserver(AppCompatActivity context) {
        super();
        this.context = context;
    }

    public ApiResponseObserver(AppCompatActivity context, RefreshTokenBottomSheet.RefreshTokenCallback refreshTokenCallBack) {
        super();
        this.context = context;
        this.refreshTokenCallBack = refreshTokenCallBack;
    }

    @Override
    protected void onSuccess(T response) {

    }

        @Override
        protected void onLoginTokenExpired() {
            // Without an activity there is no fragment manager to show the sheet with, so the
            // expiry is only logged.
            if(context!=null){
                RefreshTokenBottomSheet refreshTokenBottomSheet = new RefreshTokenBottomSheet();
                // This may still be null if neither the two-argument refresh constructor nor
                // setRefreshTokenCallBack supplied one.
                refreshTokenBottomSheet.setRefreshTokenCallback(refreshTokenCallBack);
                refreshTokenBottomSheet.show(context.getSupportFragmentManager(), refreshTokenBottomSheet.getTag());
            }else{
                AppLog.d("errror","context is null");
            }

    }

    @Override
    public void onComplete() {

    }

    @Override
    protected void onError(JSONObject jsonObject) {


    }

    @Override
    protected void onErrorMsg(String msg) {
    }

    @Override
    protected void onThrowableError(Throwable e) {

        // With no callback, the throwable is dropped with no report.
        if(callback!=null) {
            if (e instanceof HttpException || e instanceof retrofit2.HttpException) {
                ResponseBody body = e instanceof HttpException ? ((HttpException) e).response().errorBody() : ((retrofit2.HttpException) e).response().errorBody();
                try {
                    JSONObject jsonObject = new JSONObject(body.string());
                    // An error body without "response_code" reaches no callback method. A null
                    // body or non-JSON text throws into the catch and is reported through
                    // onJsonError.
                    if (jsonObject.has("response_code")) {
                        if (jsonObject.getString("response_code").equals("validation-error")) {
                            JSONObject responseObject = jsonObject.getJSONObject("response_data");
                            callback.onError(responseObject);
                        } else {
                            callback.onError(jsonObject.getString("response_msg"));
                        }
                    }

                } catch (Exception err) {
                    callback.onJsonError();
                }
            } else if (e instanceof SocketTimeoutException) {
                callback.onTimeOut();
            } else if (e instanceof IllegalArgumentException) {
                callback.onError(e.getMessage());
            } else if (e instanceof MalformedJsonException) {
                callback.onJsonMalformedException();
            } else if (e instanceof JsonSyntaxException) {
                callback.onJsonError();
            } else if (e instanceof IOException) {
                callback.onNetworkError();
            } else {
                callback.onUnknownError();
            }
        }


    }


    public void setRefreshTokenCallBack(RefreshTokenBottomSheet.RefreshTokenCallback refreshTokenCallBack) {
        this.refreshTokenCallBack = refreshTokenCallBack;
    }
}
