/*
 * Shared base for the app's network models. Each subclass receives a Callback, calls
 * checkInternetConnection before sending a request, and routes Retrofit results through
 * onResponseRecieved and onFailureResponse, so failures reach the Callback as user-facing
 * messages. The TYPE_ constants tag each successful result, which lets one Callback tell which
 * request produced it. Static helpers build multipart parts and a JSON array of file names for
 * upload calls.
 */
package com.allelio.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.whatshappening.Directory;
import com.allelio.rest.model.ErrorResponse;
import com.allelio.utils.RestServiceGenerator;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * This is the BaseModel from which all the other model should extend.
 */

public abstract class MvpModel {

    public static final String SUCCESS = "success";
    public static final String ERROR = "error";
    public static final String VALIDATION_ERROR="Validation error!";
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_MY_ORGANISATION_LIST = 2;
    public static final int TYPE_WORKSHOP_EVENT_LIST = 3;
    public static final int TYPE_JOIN_ORGANISATION = 4;
    public static final int TYPE_SUBSCRIBE_ORGANISATION = 5;
    public static final int TYPE_MEMBERSHIP_LEVEL = 6;
    public static final int TYPE_ALL_MEMEMBER_LIST = 7;
    public static final int TYPE_EVENT_LIST = 8;
    public static final int TYPE_EVENT_DETAIL = 9;
    public static final int TYPE_CHECK_USER_EXIST = 10;
    public static final int TYPE_CHECK_ENROLL_ELIGIBILITY = 11;
    public static final int TYPE_WORKSHOP_PAYMENT_DETAIL = 12;
    public static final int TYPE_DISCOUNT_WORKSHOP = 13;
    public static final int TYPE_ENROLL_MYSELF = 14;
    public static final int TYPE_WALLPOST_RESPONSE = 15;
    public static final int TYPE_POST_WALLPOST = 16;
    public static final int TYPE_POST_TOGGLE_LIKE_UNLIKE = 17;
    public static final int TYPE_WALLPOST_USER_LIKE_LIST = 18;
    public static final int TYPE_WALLPOST_EDIT_RESPONSE = 19;
    public static final int TYPE_WHATS_HAPPENING_PERMISSION = 20;
    public static int TYPE_DELETE_WALLPOST = 21;
    public static int TYPE_DELETE_COMMENT = 22;
    public static int TYPE_FETCH_ALL_COMMENT = 23;
    public static int TYPE_EDIT_COMMENT = 24;
    public static int TYPE_NEW__COMMENT = 25;
    public static int TYPE_USER_DETAIL = 26;
    public static final int TYPE_ALL_PERMISSION = 27;
    public static int TYPE_ALL_ORGANIZATION = 28;
    public static int TYPE_USER_PROFILE = 29;
    public static int TYPE_FEEDBACK_LIST = 30;
    public static int TYPE_FEEDBACK_DETAIL = 31;
    public static int TYPE_SAVE_QUESTIONARE = 32;
    public static int TYPE_MY_PURCHASE = 33;
    public static int TYPE_EVENT_PURCHASE_DETAIL = 34;
    public static int TYPE_WORKSHOP_PURCHASE_DETAIL = 35;
    public static int TYPE_MERCHANDISE_PURCHASE_DETAIL = 36;
    public static int TYPE_REGISTER_USER = 37;
    public static final int TYPE_USER_VERIFICATION = 38;
    public static final int TYPE_AUTOCOMPLETE_MEMBER_LIST = 39;
    public static int TYPE_GET_PAYMENT_PLAN_RESPONSE = 100;
    public static int TYPE_CACHED_ALL_PERMISSION = 1000;

    /**
     * The single listener for every outcome of this model. It is set once in the constructor and
     * read through getCallback.
     */
    Callback callback;


    public MvpModel(Callback callback){
        this.callback= callback;
    }

    public Callback getCallback(){
        return callback;
    }

    /**
     * Returns true when the callback's Context reports connectivity. Otherwise it sends "No
     * internet connection" through onFailure and returns false, so callers skip the request and
     * the failure has already been delivered.
     */
    public boolean checkInternetConnection(){

        if(AppUtils.hasInternet(getCallback().getContext()))
            return true;
        getCallback().onFailure("No internet connection");
        return false;
    }


    /**
     * Handles transport failures, where no HTTP response arrived. The throwable's message goes
     * only to the log, and the Callback always receives the same generic apology text.
     */
    public  void onFailureResponse(Throwable t){
        AppLog.e("onFailureResponse  ",t.getMessage());
        getCallback().onFailure("OOPS! Sorry it looks like something went wrong. Please try again.");
    }

    /**
     * Parses the HTTP error body into an ErrorResponse and forwards its message to the untyped
     * onFailure.
     */
    private<T> void onUnSuccessFul(Response<T> response){
        ErrorResponse errorResponse  = RestServiceGenerator.getErrorResponse(response);
        getCallback().onFailure(errorResponse.getResponseMsg());

    }

    /**
     * Same as the untyped version, but also passes the request type so the receiver can tell which
     * call failed.
     */
    private<T> void onUnSuccessFul(Response<T> response, int type){
        ErrorResponse errorResponse  = RestServiceGenerator.getErrorResponse(response);
        getCallback().onFailure(errorResponse.getResponseMsg(),type);

    }

    /**
     * Runs first in each onResponse. A 403 whose error message matches the invalid-token text
     * triggers onLoginTokenExpired. The next check still runs, so that same 403 is also reported
     * through onFailure. Successful responses produce no callback here; the caller inspects the
     * body itself.
     */
    public <T> void onResponseRecieved(Response<T> response){
        if (response.code()==403&&TextUtils.equals(RestServiceGenerator.getErrorResponse(response).getResponseMsg(), "Sorry your login token is invalid.")){
            if (getCallback()!=null){
                getCallback().onLoginTokenExpired();
            }
        }

        if(!response.isSuccessful()){

            onUnSuccessFul(response);
        }
    }

    private <T> void logResponse(Response<T> response){
        Gson _gson = new Gson();
        AppLog.d("OKHTTP",_gson.toJson(_gson));

}

    /**
     * Typed variant. It skips the expired-token check and reports any non-2xx response with its
     * type via onFailure(String, int).
     */
    public <T> void onResponseRecieved(Response<T> response,int type){
        if(!response.isSuccessful()){
            onUnSuccessFul(response,type);
        }
    }



    /**
     * Serializes the file names of the given directories as a JSON array string; two entries named
     * a.jpg and b.jpg give ["a.jpg","b.jpg"]. A null list yields an empty string, and filename is
     * only logged.
     */
    public String convertToJsonFormat(ArrayList<Directory> list, String filename){
        String jsonString="";
        if(list!=null){
            JsonArray jsonArray = new JsonArray();
            for(int i=0;i<list.size();i++){
                jsonArray.add(list.get(i).getFileName());
            }
            JsonObject finalObj = new JsonObject();

            jsonString = jsonArray.toString();
            AppLog.e("MvpModel",filename);
            AppLog.e("MvpModel ",jsonString);
            return jsonString;
        }

        return jsonString;
    }

    /**
     * Wraps a form value as a text/plain part. A blank or whitespace-only value returns null
     * instead of a part, and a null value throws on trim().
     */
    public static RequestBody getRequestBody(String value) {
        if(value.trim().isEmpty()) return null;
        RequestBody body = RequestBody.create(
                MediaType.parse("text/plain"), value);
        return body;
    }

    public static MultipartBody.Part getRequestFileBody(String key,File file) {
        RequestBody requestFile;
        MultipartBody.Part body;
        if(file!=null)
        {
            requestFile =
                    RequestBody.create(
                            MediaType.parse("image/*"),
                            file
                    );
            // MultipartBody.Part is used to send also the actual file name
            body =
                    MultipartBody.Part.createFormData(key, file.getName(), requestFile);
        }
        else
        {
            return null;
        }

        return body;
    }


    /**
     * Receiver of model results. onSuccess(data, type) carries a payload tagged with a TYPE_
     * constant. onError carries an error message found inside a successful response. onFailure
     * carries HTTP and connectivity failures. getContext supplies the Context used for the
     * connectivity check.
     */
    public interface Callback{

        <E>void onSuccess(E data, int type);

        void  onFailure(String errorMessage);

        <E>void onError(E data);

        void onLoginTokenExpired();

        Context getContext();

        void onSuccess(String sucessMessage);

        void onFailure(String errorMessage, int type);

        <E> void onError(E data, int type);

    }




}
