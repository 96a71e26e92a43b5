package com.allelio.utils;

import com.allelio.rest.ApiInterface;
import com.allelio.rest.model.ErrorResponse;
import com.allelio.rest.model.ResponseErrorObject;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds and keeps the Retrofit instance behind ApiManager. The server's base URL is a setting:
 * the system property {@value #BASE_URL_PROPERTY} (the API root, ending with "/").
 */
public class RestServiceGenerator {

    public static final String BASE_URL_PROPERTY = "allelio.base.url";

    private static Retrofit retrofit;

    private RestServiceGenerator() {
    }

    /**
     * True while a Retrofit exists for the current base URL.
     */
    public static boolean hasServiceCreated() {
        return retrofit != null && retrofit.baseUrl().toString().equals(getBaseUrl());
    }

    public static Retrofit getRetrofit() {
        if (!hasServiceCreated()) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(ApiInterface.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(ApiInterface.READ_TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(new ResponseInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post) // as on Android: callbacks on the main thread
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <S> S createService(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    /**
     * The error body of a failed reply; an empty object when it cannot be read.
     */
    public static ResponseErrorObject parseError(Response<?> response) {
        ResponseErrorObject error = convertErrorBody(response, ResponseErrorObject.class);
        return error != null ? error : new ResponseErrorObject();
    }

    /**
     * The error body of a failed reply; an empty object when it cannot be read (it can be read
     * only once).
     */
    public static ErrorResponse getErrorResponse(Response<?> response) {
        ErrorResponse error = convertErrorBody(response, ErrorResponse.class);
        return error != null ? error : new ErrorResponse();
    }

    private static <T> T convertErrorBody(Response<?> response, Class<T> type) {
        try {
            Converter<okhttp3.ResponseBody, T> converter = getRetrofit().responseBodyConverter(type, new Annotation[0]);
            return converter.convert(response.errorBody());
        } catch (Exception e) {
            return null;
        }
    }

    private static String getBaseUrl() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (baseUrl == null) {
            throw new IllegalStateException("Set the server's base URL in the system property " + BASE_URL_PROPERTY);
        }
        return baseUrl;
    }
}
