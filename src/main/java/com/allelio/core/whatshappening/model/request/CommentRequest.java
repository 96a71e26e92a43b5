/*
 * Carries the fields of a comment request. Gson maps wallPostId, content and commentId to the keys
 * in their annotations. pathId has no SerializedName key and is set and read only through its own
 * accessors.
 */
package com.allelio.core.whatshappening.model.request;

import com.google.gson.annotations.SerializedName;

public class CommentRequest {

    @SerializedName("wall_post_id")
    String wallPostId;

    @SerializedName("content")
    String content;

    @SerializedName("comment_id")
    String commentId;

    String pathId;


    /**
     * Leaves wallPostId, commentId and pathId null until their setters are called.
     */
    public CommentRequest(String content) {
        this.content = content;
    }

    public CommentRequest() {

    }

    public void setWallPostId(String wallPostId) {
        this.wallPostId = wallPostId;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getPathId() {
        return pathId;
    }

    public String getWallPostId() {
        return wallPostId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }
}
