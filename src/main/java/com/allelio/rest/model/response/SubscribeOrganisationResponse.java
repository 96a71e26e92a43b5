/*
 * Carries only the inherited response code and message, and Gson skips any other keys in the body.
 */
package com.allelio.rest.model.response;

public class SubscribeOrganisationResponse extends SuccessResponse
{
}
