/*
 * Base RxJava observer for responses that carry a success flag in their body. onNext sends
 * successful items to onSuccess and unsuccessful ones to onErrorMsg with the server's message.
 * onError reduces every failure either to onErrorMsg with display text or, for some HTTP errors,
 * to onError with the server's "response_data" object. Subclasses therefore implement only those
 * three hooks.
 */
package com.allelio.rest;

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

public abstract class ResponseObserver<T extends SuccessResponse> extends DisposableObserver<T> {

    protected abstract void onSuccess(T t);


    @Override
    public void onNext(T t) {

        // The HTTP call itself succeeded here, and the flag is read from the parsed body, so a
        // failure reported by the server can still arrive through onNext.
        if(t.isSuccessful()){
            onSuccess(t);
        }else {
            onErrorMsg(t.getResponseMsg());
        }
    }

    @Override
    public void onError(Throwable e) {

        // Tested before every other type, so this exception's own message is shown.
        if(e instanceof NoInternetException){
            onErrorMsg(e.getMessage());
        }else if(e instanceof HttpException || e instanceof retrofit2.HttpException){
            retrofit2.Response<?> d = e instanceof HttpException ? ((HttpException) e).response() : ((retrofit2.HttpException) e).response();
            int code = d.code();
            ResponseBody body =  d.errorBody();
            // Below 500 the error body is parsed. A code of "error" sends "response_msg" as text,
            // and any other "response_code" sends "response_data" as an object. A missing
            // response_code gives the generic text, and any parse failure, including a null body,
            // is logged and shown as a JSON error.
            if(code<500){
                    try {
                        JSONObject jsonObject = new JSONObject(body.string());
                        if(jsonObject.has("response_code")){
                            if(jsonObject.getString("response_code").equals("error")){
                                onErrorMsg(jsonObject.getString("response_msg"));
                            }else {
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
                // For codes above 500 the HTTP reason phrase is appended. For example, a 503 with
                // reason "Service Unavailable" shows "We have encounter server error :Service
                // Unavailable".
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
}
