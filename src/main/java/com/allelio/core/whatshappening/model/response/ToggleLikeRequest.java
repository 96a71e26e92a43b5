/*
 * Request body for toggling a like on a wall post or a comment. It also carries the list row that
 * started the toggle, so the result can be matched back to that row.
 */
package com.allelio.core.whatshappening.model.response;

import com.google.gson.annotations.SerializedName;

public class ToggleLikeRequest {

    @SerializedName("wall_post_id")
    String postId;
    @SerializedName("comment_id")
    String  commentId;

    int adapterPosition;


    public ToggleLikeRequest(String postId, String commentId, int adapterPosition) {
        this.postId = postId;
        this.commentId = commentId;
        this.adapterPosition = adapterPosition;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }
}
