/*
 * Deprecated RxJava observer that passes each emitted item to onSuccess and sorts any stream error
 * into one method of the ObserverCallback given at construction. Unlike ResponseObserver, it does
 * not check whether the response body reports success, and it does not split HTTP errors by status
 * code.
 */
package com.allelio.rest;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.allelio.rest.model.response.SuccessResponse;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

@Deprecated
public abstract class CallbackResponseObserver<T extends SuccessResponse> extends DisposableObserver<T> {

    protected abstract void onSuccess(T t);

    /**
     * Must be non-null by the time an error arrives, because onError dereferences it without a
     * check.
     */
    ObserverCallback callback ;

    public CallbackResponseObserver(ObserverCallback callback){
        this.callback = callback;
    }
    @Override
    public void onNext(T t) {
        // There is no isSuccessful check, so a response whose body reports failure still reaches
        // onSuccess.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {



        if(e instanceof HttpException || e instanceof retrofit2.HttpException){
            ResponseBody body =  e instanceof HttpException ? ((HttpException) e).response().errorBody() : ((retrofit2.HttpException) e).response().errorBody();
            try {
                JSONObject jsonObject = new JSONObject(body.string());
                // A "validation-error" code passes the "response_data" object, and any other code
                // passes the "response_msg" text. A body with no "response_code" reaches no
                // callback. Any parsing failure, including a null error body, becomes onJsonError.
                if(jsonObject.has("response_code")){
                    if(jsonObject.getString("response_code").equals("validation-error")){
                        JSONObject responseObject = jsonObject.getJSONObject("response_data");
                        callback.onError(responseObject);
                    }else {
                        callback.onError(jsonObject.getString("response_msg"));
                    }
                }
            }catch (Exception err){
                callback.onJsonError();
            }
        }else if(e instanceof SocketTimeoutException){
            callback.onTimeOut();
        }else if(e instanceof IllegalArgumentException){
            callback.onError(e.getMessage());

        }else if(e instanceof MalformedJsonException){
            callback.onJsonMalformedException();
        }else if(e instanceof JsonSyntaxException){
            callback.onJsonError();
        }else if(e instanceof IOException){
            callback.onNetworkError();
        }else{
            callback.onUnknownError();
        }



    }

    @Override
    public void onComplete() {

    }

    public interface ObserverCallback{
        void onError(String msg);
        void onTimeOut();
        void onJsonError();
        void onNetworkError();
        void onJsonMalformedException();
        void onUnknownError();
        void onError(JSONObject jsonObject);
    }

    public ObserverCallback getObserverCallback(){
        return callback;
    }
}
