package com.allelio.rest.model;

import com.allelio.rest.model.response.SuccessResponse;

/**
 * Reply envelope (response_code, response_msg) of calls that return no data of their own, and of
 * failed replies read through RestServiceGenerator.getErrorResponse.
 */
public class ErrorResponse extends SuccessResponse {
}
