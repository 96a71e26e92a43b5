/*
 * Parses a failed Retrofit response's error body into a ResponseErrorObject with the shared
 * Retrofit converter.
 */
package com.allelio.utils;

import com.allelio.rest.model.ResponseErrorObject;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class GenericErrorResponse {
    public static ResponseErrorObject getFeedbackErrorResponse(Response<?> response) {
        Converter<ResponseBody, ResponseErrorObject> converter =
                RestServiceGenerator.getRetrofit().responseBodyConverter(ResponseErrorObject.class, new Annotation[0]);

        ResponseErrorObject error;

        try {
            // An IOException while reading or parsing yields an empty ResponseErrorObject instead
            // of propagating.
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            return new ResponseErrorObject();
        }

        return error;
    }
}
