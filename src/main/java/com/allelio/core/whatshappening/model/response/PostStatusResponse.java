/*
 * Response type with no fields of its own; it carries only what SuccessResponse defines.
 */
package com.allelio.core.whatshappening.model.response;

import com.allelio.rest.model.response.SuccessResponse;

public class PostStatusResponse extends SuccessResponse {

}
