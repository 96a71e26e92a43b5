package com.allelio.rest.model.response;

/**
 * Uses only inherited response fields; the body needs nothing else.
 */
public class JoinOrganisationResponse extends SuccessResponse{

    //No Required Dynamic data

}
