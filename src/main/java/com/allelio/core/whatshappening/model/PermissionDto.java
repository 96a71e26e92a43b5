/*
 * Holds the wall permission flags Gson reads from the JSON keys in the annotations, each exposed
 * through one can... accessor. A key that is missing from the JSON leaves its flag false, since
 * Gson builds the object through the no-argument constructor and boolean fields start false.
 */
package com.allelio.core.whatshappening.model;

import com.google.gson.annotations.SerializedName;

public class PermissionDto {

    @SerializedName("view_wall")
    boolean viewWall;
    @SerializedName("add_wall_post")
    boolean addWallPost;
    @SerializedName("edit_wall_post")
    boolean editWallPost;
    @SerializedName("delete_wall_post")
    boolean deleteWallPost;
    @SerializedName("add_wall_post_comment")
    boolean addWallPostComment;
    @SerializedName("edit_wall_post_comment")
    boolean canEditWallPostComment;
    @SerializedName("delete_wall_post_comment")
    boolean deleteWallPostComment;

    public PermissionDto() {

    }

    public boolean canViewWall() {
        return viewWall;
    }

    public boolean canAddWallPost() {
        return addWallPost;
    }

    public boolean canEditWallPost() {
        return editWallPost;
    }

    public boolean canDeleteWallPost() {
        return deleteWallPost;
    }

    public boolean canAddWallPostComment() {
        return addWallPostComment;
    }

    public boolean canEditWallPostComment() {
        return canEditWallPostComment;
    }

    public boolean canDeleteWallPostComment() {
        return deleteWallPostComment;
    }


}
