/*
 * Callback contract through which comment rows send edit, delete and reply requests to a listener.
 */
package com.allelio.core.whatshappening;

import com.allelio.core.whatshappening.model.CommentDto;

public interface CommentVhListner {
    void editComment(CommentDto data, int position);
    void deleteComment(String CommentId, int position);
    void addReply(String commentId , int postdata);
}
