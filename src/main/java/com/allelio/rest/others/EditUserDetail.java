/*
 * Collects profile edits as a JSON body. Gson writes each annotated field under its key and skips
 * userid, which is transient. Callers store the id with setUserid and the values with the setters,
 * then read the id back with getUserid for the request path.
 */
package com.allelio.rest.others;

import com.google.gson.annotations.SerializedName;

/**
 * Body of user/edit-profile/{userId}, filled by the single-screen profile editor; fields named as
 * in UserDetails. The user id goes into the path, not the body.
 */
public class EditUserDetail {
    /**
     * Marked transient so Gson leaves it out of the body; it stays 0 if setUserid is never called.
     */
    transient int userid;
    @SerializedName("fullname")
    String fullname;
    @SerializedName("username")
    String username;
    @SerializedName("email")
    String email;
    @SerializedName("phone")
    String phone;
    @SerializedName("company")
    String company;
    @SerializedName("experience")
    String experience;
    @SerializedName("dob")
    String dob;
    @SerializedName("gender")
    String gender;
    @SerializedName("bio")
    String bio;
    /**
     * An int, so it is always written: an unset type goes out as 0, while unset strings stay null
     * and Gson omits nulls by default.
     */
    @SerializedName("user_type")
    int userType;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * The setters store values exactly as given. No trimming or format checks happen here, so dob
     * and gender go out in whatever form the caller supplies.
     */
    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
