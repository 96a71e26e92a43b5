/*
 * An OkHttp interceptor that forwards each request, logs the response's HTTP status code at debug
 * level and returns the response unchanged.
 */
package com.allelio.utils;

import com.allelio.core.common.AppLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ResponseInterceptor implements Interceptor {

    public static final String TAG = "Response Interceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        AppLog.d(TAG, "response code is " + response.code());
        response.code();
        return response;
    }
}
