/*
 * Maps a member search reply as Gson parses it. The response_data object becomes Data, whose
 * member_list array becomes a list of MemberInfo items, each with an id, name, email, first name
 * and last name. Anything SuccessResponse maps is inherited.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Members found by the referrer search (user-list-ajax), under "response_data" then
 * "member_list".
 */
public class MemberSearchResponse extends SuccessResponse {
    /**
     * Null when the reply has no response_data, so check getData() before calling getMemberList().
     */
    @SerializedName("response_data")
    Data data;

    public Data getData() {
        return data;
    }

    /**
     * A non-static inner class. Gson can still build it, but other code can only create it through
     * an enclosing MemberSearchResponse instance.
     */
    public class Data {
        @SerializedName("member_list")
        ArrayList<MemberInfo> memberList;

        /**
         * Null if "member_list" was not sent.
         */
        public ArrayList<MemberInfo> getMemberList() {
            return memberList;
        }
    }

    /**
     * Carries both a single name and separate first and last names, each as the server sent it;
     * none of them is derived from the others here.
     */
    public class MemberInfo {
        @SerializedName("id")
        String id;
        @SerializedName("name")
        String name;
        @SerializedName("email")
        String email;
        @SerializedName("firstname")
        String firstname;
        @SerializedName("lastname")
        String lastname;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }
    }
}
