/*
 * Parses a SuccessResponse whose response_data object holds the caller's permission flags, grouped
 * by area. Gson fills ResponseData from response_data, and fills Member, Event, Meeting and
 * WhatsHappening from its members, events, meeting and whats_happening keys; each can-method just
 * returns one flag. A key missing from the JSON leaves its boolean false, so absence reads as not
 * permitted. A missing group leaves the matching ResponseData getter returning null, so callers
 * must check for null before asking a can-method.
 */
package com.allelio.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class AllPermissionResponse extends SuccessResponse {
    /**
     * Top-level grouping of permission flags. Its four getters return the nested objects as
     * parsed, with no defaults substituted.
     */
    public class ResponseData{
        /**
         * Filled from the members key, which is plural in JSON but a single Member object here.
         */
        @SerializedName("members")
        Member member;

        @SerializedName("events")
        Event event;

        /**
         * Read from the singular meeting key, unlike the plural members and events keys.
         */
        @SerializedName("meeting")
        Meeting meeting;

        @SerializedName("whats_happening")
        WhatsHappening whatsHappening;

        public WhatsHappening getWhatsHappening() {
            return whatsHappening;
        }

        public Meeting getMeeting() {
            return meeting;
        }

        public Member getMember() {
            return member;
        }

        public Event getEvent() {
            return event;
        }
    }

    /**
     * Sixteen boolean flags read from user, profile, membership requirement, membership level,
     * report and payment keys. Every accessor returns its flag unchanged.
     */
    public class Member{
        @SerializedName("add_user")
        boolean addUser;
        @SerializedName("edit_user")
        boolean editUser;
        @SerializedName("view_user")
        boolean viewUser;
        @SerializedName("change_status")
        boolean changeStatus;
        @SerializedName("edit_my_profile")
        boolean editMyProfile;
        @SerializedName("import_user")
        boolean importUser;
        @SerializedName("activate_user")
        boolean activateUser;
        /**
         * Requirement and level flags come in add, edit and delete triples. Each is backed by its
         * own key, so one may be granted without the others.
         */
        @SerializedName("add_mem_requirement")
        boolean addMemRequirement;
        @SerializedName("edit_mem_requirement")
        boolean editMemRequirement;

        @SerializedName("delete_mem_requirement")
        boolean deleteMemRequirement;
        @SerializedName("generate_report")
        boolean generateReport;
        @SerializedName("add_mem_level")
        boolean addMemLevel;
        @SerializedName("edit_mem_level")
        boolean editMemLevel;

        @SerializedName("delete_mem_level")
        boolean deleteMemLevel;
        @SerializedName("manage_payment")
        boolean managePayment;
        /**
         * Declared last but read by canDeleteUser, which sits beside the other user accessors.
         * Field order has no effect on Gson's mapping.
         */
        @SerializedName("delete_user")
        boolean deleteUser;

        /**
         * Accessors use a can prefix and return the raw flag, which is false when the key was
         * absent from the JSON.
         */
        public boolean canAddUser() {
            return addUser;
        }
        public boolean canEditUser() {
            return editUser;
        }

        public boolean canDeleteUser() {
            return deleteUser;
        }
        public boolean canViewUser() {
            return viewUser;
        }
        public boolean canChangeStatus() {
            return changeStatus;
        }
        public boolean canEditMyProfile() {
            return editMyProfile;
        }
        public boolean canImportUser() {
            return importUser;
        }
        public boolean canActivateUser() {
            return activateUser;
        }

        public boolean canAddMemRequirement() {
            return addMemRequirement;
        }

        public boolean canEditMemRequirement() {
            return editMemRequirement;
        }

        public boolean canDeleteMemRequirement() {
            return deleteMemRequirement;
        }

        public boolean canGenerateReport() {
            return generateReport;
        }

        public boolean canAddMemLevel() {
            return addMemLevel;
        }
        public boolean canEditMemLevel() {
            return editMemLevel;
        }
        public boolean canDeleteMemLevel() {
            return deleteMemLevel;
        }

        public boolean canManagePayment() {
            return managePayment;
        }
    }

    /**
     * Only view_event is read for events; this group has no add, edit or delete flags.
     */
    public class Event{
        @SerializedName("view_event")
        boolean viewEvent;

        public boolean canViewEvent() {
            return viewEvent;
        }
    }

    /**
     * Four flags from add_meeting, edit_meeting, view_meeting and delete_meeting, each exposed
     * unchanged by a matching can-method.
     */
    public class Meeting{
        @SerializedName("add_meeting")
        boolean addMeeting;
        @SerializedName("edit_meeting")
        boolean editMeeting;
        @SerializedName("view_meeting")
        boolean viewMeeting;

        @SerializedName("delete_meeting")
        boolean deleteMeeting;
        public boolean canViewMeeting() {
            return viewMeeting;
        }
        public boolean canAddMeeting() {
            return addMeeting;
        }

        public boolean canEditMeeting() {
            return editMeeting;
        }

        public boolean canDeleteMeeting() {
            return deleteMeeting;
        }
    }
    /**
     * Twenty-one flags covering three walls: member, workshop and community. Each wall has a view
     * flag, add, edit and delete flags for posts, and add, edit and delete flags for comments.
     * Gson matches each field only to the exact string in its annotation.
     */
    public class WhatsHappening{
        @SerializedName("add_member_wall_post ")
        boolean addMemberWallPost;
        @SerializedName("edit_member_wall_post ")
        boolean editMemberWallPost;
        @SerializedName("view_member_wall")
        boolean viewMemberWall;

        @SerializedName("delete_member_wall_post ")
        boolean deleteMemberWallPost;
        @SerializedName("add_member_wall_post_comment ")
        boolean addMemberWallPostComment;
        @SerializedName("edit_member_wall_post_comment ")
        boolean editMemberWallPostComment;
        @SerializedName("delete_member_wall_post_comment ")
        boolean deleteMemberWallPostComment;

        /**
         * Workshop wall flags mirror the member wall set field for field, each with its own key.
         */
        @SerializedName("view_workshop_wall ")
        boolean viewWorkshopWall;
        @SerializedName("add_workshop_wall_post ")
        boolean addWorkshopWallPost;
        @SerializedName("edit_workshop_wall_post ")
        boolean editWorkshopWallPost;

        @SerializedName("delete_workshop_wall_post ")
        boolean deleteWorkshopWallPost;
        @SerializedName("add_workshop_wall_post_comment ")
        boolean addWorkshopWallPostComment;
        @SerializedName("edit_workshop_wall_post_comment ")
        boolean editWorkshopWallPostComment;
        @SerializedName("delete_workshop_wall_post_comment")
        boolean deleteWorkshopWallPostComment;

        /**
         * Community wall flags follow the same seven-flag pattern as the member and workshop
         * walls.
         */
        @SerializedName("view_community_wall ")
        boolean viewCommunityWall;
        @SerializedName("add_community_wall_post ")
        boolean addCommunityWallPost;
        @SerializedName("edit_community_wall_post ")
        boolean editCommunityWallPost;

        @SerializedName("delete_community_wall_post ")
        boolean deleteCommunityWallPost;
        @SerializedName("add_community_wall_post_comment ")
        boolean addCommunityWallPostComment;
        @SerializedName("edit_community_wall_post_comment ")
        boolean editCommunityWallPostComment;
        @SerializedName("delete_community_wall_post_comment ")
        boolean deleteCommunityWallPostComment;
        /**
         * Each accessor returns one flag as parsed. View and post permissions are independent, so
         * canViewMemberWall may be true while canAddMemberWallPost is false.
         */
        public boolean canViewMemberWall() {
            return viewMemberWall;
        }
        public boolean canAddMemberWallPost() {
            return addMemberWallPost;
        }
        public boolean canEditMemberWallPost() {
            return editMemberWallPost;
        }
        public boolean canDeleteMemberWallPost() {
            return deleteMemberWallPost;
        }
        public boolean canAddMemberWallPostComment() {
            return addMemberWallPostComment;
        }
        public boolean canEditMemberWallPostComment() {
            return editMemberWallPostComment;
        }
        public boolean canDeleteMemberWallPostComment() {
            return deleteMemberWallPostComment;
        }
        public boolean canViewCommunityWall() {
            return viewCommunityWall;
        }
        public boolean canAddCommunityWallPost() {
            return addCommunityWallPost;
        }
        public boolean canEditCommunityWallPost() {
            return editCommunityWallPost;
        }
        public boolean canDeleteCommunityWallPost() {
            return deleteCommunityWallPost;
        }
        public boolean canAddCommunityWallPostComment() {
            return addCommunityWallPostComment;
        }
        public boolean canEditCommunityWallPostComment() {
            return editCommunityWallPostComment;
        }
        public boolean canDeleteCommunityWallPostComment() {
            return deleteCommunityWallPostComment;
        }
        public boolean canViewWorkshopWall() {
            return viewWorkshopWall;
        }
        public boolean canAddWorkshopWallPost() {
            return addWorkshopWallPost;
        }
        public boolean canEditWorkshopWallPost() {
            return editWorkshopWallPost;
        }
        public boolean canDeleteWorkshopWallPost() {
            return deleteWorkshopWallPost;
        }
        public boolean canAddWorkshopWallPostComment() {
            return addWorkshopWallPostComment;
        }
        public boolean canEditWorkshopWallPostComment() {
            return editWorkshopWallPostComment;
        }
        public boolean canDeleteWorkshopWallPostComment() {
            return deleteWorkshopWallPostComment;
        }
    }

    /**
     * Holds one flag from view_all_trainings, with its accessor.
     */
    public class Workshop{
        @SerializedName("view_all_trainings")
        boolean viewAllTrainings;

        public boolean canViewAllTrainings() {
            return viewAllTrainings;
        }
    }

    /**
     * Filled from response_data, and null if that key is absent; getResponseData passes it
     * straight through.
     */
    @SerializedName("response_data")
    ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }
}
