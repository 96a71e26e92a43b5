package com.allelio.rest.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * The code mailed to a member who registered while enrolling, with that member's email and the
 * training's organisation. Body of v2.0/verify-user-registration-code; the organisation id also
 * goes in the request header.
 */
public class VerificationCodeRequest {

    @SerializedName("organization_id")
    String orgId;
    @SerializedName("verification_code")
    String verificationCode;
    @SerializedName("email")
    String email;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
