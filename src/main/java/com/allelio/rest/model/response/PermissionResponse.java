/*
 * Gson reads the user-management permissions from response_data.members into one Member object of
 * boolean flags, with the status inherited from SuccessResponse. A caller goes through
 * getResponseData, then getMember, then one isX getter per action. Each of those first two steps
 * can return null if the server omitted that level. Every flag is a primitive boolean, so a
 * missing key reads as false, and an absent permission looks the same as a denied one.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class PermissionResponse extends SuccessResponse {

    @SerializedName("response_data")
    ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public class ResponseData {
        /**
         * The key is plural but maps to a single object. A JSON array under members would make
         * Gson throw a JsonSyntaxException rather than fill this field.
         */
        @SerializedName("members")
        Member member;

        public Member getMember() {
            return member;
        }
    }

    /**
     * Declared at the top level of PermissionResponse though only reached through ResponseData.
     * Apart from isAddUser, each getter keeps the snake_case key name.
     */
    public class Member {
        @SerializedName("add_user")
        boolean addUser;

        @SerializedName("edit_user")
        boolean edit_user;

        @SerializedName("view_user")
        boolean view_user;

        @SerializedName("delete_user")
        boolean delete_user;

        @SerializedName("change_status")
        boolean change_status;

        @SerializedName("edit_my_profile")
        boolean edit_my_profile;

        @SerializedName("import_user")
        boolean import_user;

        @SerializedName("activate_user")
        boolean activate_user;

        @SerializedName("add_mem_requirement")
        boolean add_mem_requirement;

        @SerializedName("edit_mem_requirement")
        boolean edit_mem_requirement;

        @SerializedName("delete_mem_requirement")
        boolean delete_mem_requirement;

        @SerializedName("generate_report")
        boolean generate_report;

        @SerializedName("add_mem_level")
        boolean add_mem_level;

        @SerializedName("edit_mem_level")
        boolean edit_mem_level;

        @SerializedName("delete_mem_level")
        boolean delete_mem_level;

        @SerializedName("manage_payment")
        boolean manage_payment;

        /**
         * Example: a members object of {"add_user": true} with no other keys gives isAddUser()
         * true, while isManage_payment() and every other getter return false.
         */
        public boolean isAddUser() {
            return addUser;
        }

        public boolean isEdit_user() {
            return edit_user;
        }

        public boolean isDelete_user() {
            return delete_user;
        }

        public boolean isView_user() {
            return view_user;
        }

        public boolean isChange_status() {
            return change_status;
        }

        public boolean isEdit_my_profile() {
            return edit_my_profile;
        }

        public boolean isImport_user() {
            return import_user;
        }

        public boolean isActivate_user() {
            return activate_user;
        }

        public boolean isAdd_mem_requirement() {
            return add_mem_requirement;
        }

        public boolean isEdit_mem_requirement() {
            return edit_mem_requirement;
        }

        public boolean isDelete_mem_requirement() {
            return delete_mem_requirement;
        }

        public boolean isGenerate_report() {
            return generate_report;
        }

        public boolean isAdd_mem_level() {
            return add_mem_level;
        }

        public boolean isEdit_mem_level() {
            return edit_mem_level;
        }

        public boolean isDelete_mem_level() {
            return delete_mem_level;
        }

        public boolean isManage_payment() {
            return manage_payment;
        }
    }
}
