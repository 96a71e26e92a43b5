/*
 * Carries the username, password and organisation id for a login call. It is built either from
 * plain strings or from a Bundle whose "key_uname" and "key_pwd" entries hold the credentials. The
 * constructors differ only in where the values come from and which organisation id they set, and
 * the getters and setters expose the three fields as stored.
 */
package com.allelio.rest.others;

import android.os.Bundle;

import com.allelio.core.common.AppLog;

public class LoginRequest {
    String username;
    String password;
    String organisationId;

    /**
     * Leaves all three fields null until the setters are called.
     */
    public LoginRequest(){

    }
    public LoginRequest(String username, String password){
        this.username = username;
        this.password = password;
    }

    /**
     * Bundle.getString returns null for a missing key, so an absent entry leaves the username or
     * password null.
     */
    public LoginRequest(Bundle bundle, String organisationId){
        this.username = bundle.getString("key_uname");
        this.password = bundle.getString("key_pwd");
        this.organisationId = organisationId;
        AppLog.d("organisation id"," organisation id "+organisationId);
    }
    public LoginRequest(Bundle bundle){
        this.username = bundle.getString("key_uname");
        this.password = bundle.getString("key_pwd");
        // This is the four-character string "null", not a null reference, so getOrganisationId
        // returns text for requests built this way.
        organisationId = "null";
        AppLog.d("organisation id"," organisation id "+organisationId);
    }
    public LoginRequest(String username, String password, String organisationId){
        this.username = username;
        this.password = password;
        this.organisationId = organisationId;
        AppLog.d("organisation id"," organisation id "+organisationId);
    }

    public String getOrganisationId() {
        AppLog.d("organisation id"," organisation id "+organisationId);
        return organisationId;
    }

    public void setOrganisationId(String organisationId) {
        this.organisationId = organisationId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
