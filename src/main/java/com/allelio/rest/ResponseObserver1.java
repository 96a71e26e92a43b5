/*
 * Applies the same success-flag check and error sorting as ResponseObserver, with one addition. An
 * HTTP error below 500 whose "error" message equals exactly "Sorry your login token is invalid."
 * calls onLoginTokenExpired instead of onErrorMsg. Subclasses implement the success, message,
 * JSON-error and token-expiry hooks, plus onThrowableError. onError here never calls
 * onThrowableError, which is left for subclasses or callers to use.
 */
package com.allelio.rest;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.NoInternetException;
import com.allelio.rest.model.response.SuccessResponse;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class ResponseObserver1<T extends SuccessResponse> extends DisposableObserver<T> {

    protected abstract void onSuccess(T t);
    protected abstract void onLoginTokenExpired();



    /**
     * Filled only by the deprecated constructor; the no-argument constructor leaves it null.
     */
    CallbackResponseObserver.ObserverCallback callback ;

    @Deprecated
    public ResponseObserver1(CallbackResponseObserver.ObserverCallback callback){
        this.callback = callback;
    }

    public ResponseObserver1() {
    }


    @Override
    public void onNext(T t) {

        // t is dereferenced directly; RxJava 2 does not emit null items, so a null here cannot
        // arrive through onNext.
        if(t.isSuccessful()){
            onSuccess(t);
        }else {
            onErrorMsg(t.getResponseMsg());
        }
    }

    @Override
    public void onError(Throwable e) {

        if(e instanceof NoInternetException){
            onErrorMsg(e.getMessage());
        }else if(e instanceof HttpException || e instanceof retrofit2.HttpException){
            retrofit2.Response<?> d = e instanceof HttpException ? ((HttpException) e).response() : ((retrofit2.HttpException) e).response();
            int code = d.code();
            ResponseBody body =  d.errorBody();
            // Only codes below 500 have their error body read. Code 500 gets fixed text, and
            // higher codes get the HTTP reason phrase from d.message().
            if(code<500){
                    try {
                        JSONObject jsonObject = new JSONObject(body.string());
                        if(jsonObject.has("response_code")){
                            if(jsonObject.getString("response_code").equals("error")){
                                String msg = jsonObject.getString("response_msg");
                                // TextUtils.equals accepts null, and the comparison is exact. A
                                // message that differs by a space or by letter case is shown as an
                                // ordinary error instead of triggering onLoginTokenExpired.
                                if(TextUtils.equals("Sorry your login token is invalid.",msg)){
                                    onLoginTokenExpired();
                                }else {
                                    onErrorMsg(jsonObject.getString("response_msg"));
                                }

                            }else {
                                // Any response_code other than "error" is treated as carrying a
                                // "response_data" object. If that key is missing, getJSONObject
                                // throws and the JSON-error text is shown.
                                onError(jsonObject.getJSONObject("response_data"));
                            }
                        }else {
                            onErrorMsg("Sorry we could not process your request. looks like something went wrong");
                        }
                    }catch (Exception err){
                        AppLog.printStackStrace(err);
                        onErrorMsg("There was problem with your request.Please try again later: Json error");
                    }
            }else if(code==500){
                onErrorMsg("We have encounter server error .Please try again");
            }else {
                onErrorMsg("We have encounter server error :"+d.message());
            }

        }else if(e instanceof SocketTimeoutException){
            onErrorMsg("There was problem with your request.Please try again later: Socket time out");
        }else if(e instanceof IllegalArgumentException){
            onErrorMsg(e.getMessage());
        }else if(e instanceof MalformedJsonException){
            onErrorMsg("There was problem with your request.Please try again later: Malformed json");
        }else if(e instanceof JsonSyntaxException){
            onErrorMsg("There was problem with your request.Please try again later: Json syntax exception");
        }else if(e instanceof IOException){
            onErrorMsg("Network error");
        }else{
            onErrorMsg("Sorry we could not process your request. looks like something went wrong");
        }

    }


    protected abstract void onError(JSONObject jsonObject);
    protected abstract void onErrorMsg(String msg);
    protected abstract void onThrowableError(Throwable throwable);
}
