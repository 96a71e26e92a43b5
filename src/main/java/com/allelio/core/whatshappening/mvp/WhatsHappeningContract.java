/*
 * MVP contract for the wall feed screen, covering posts, likes and comments. Presenter mirrors the
 * Model operations, except that it splits the liked-user lookup into a post variant and a comment
 * variant while Model takes one map. None of the operations return a value, and View declares the
 * callbacks that receive results: generic success and error, feed data, like updates, liked-user
 * lists and a login token refresh.
 */
package com.allelio.core.whatshappening.mvp;

import com.allelio.core.whatshappening.Directory;
import com.allelio.core.whatshappening.model.Likes;
import com.allelio.core.whatshappening.model.request.CommentRequest;
import com.allelio.core.whatshappening.model.response.ToggleLikeRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface WhatsHappeningContract {
    interface Model {

        void fetchWhatsHappeningFeed(HashMap<String, String> request);

        /**
         * Creates a post. The requestType string is passed through as given.
         */
        void postWallPost(String postId, String memberId,
                          ArrayList<Directory> directories,
                          String requestType);


        /**
         * The request's adapterPosition is the row that View.updateNewLike later receives.
         */
        void toggleLike(ToggleLikeRequest toggleLikeRequest);

        void fetchComment(String id);

        /**
         * Takes both a request body and a separate parameter map.
         */
        void addNewComment(CommentRequest commentRequest, HashMap<String, String> param);

        void deleteWallPost(String postId);

        /**
         * Same inputs as postWallPost plus a commentId.
         */
        void editWallPost(String postId,
                          String memberId,
                          String commentId,
                          ArrayList<Directory> directories,
                          String requestType);

        /**
         * One map-based call serves both the post and the comment liked-user lookups.
         */
        void getLikedUserList(HashMap<String, String> map);

        void deleteComment(String id);

        void editComments(CommentRequest commentRequest);

    }

    interface View {

        <E> void populateData(E response);

        <E> void onSuccess(E response, int id);

        <E> void onError(E response);

        /**
         * Called to revert a like the UI already showed when the toggle does not succeed.
         */
        void undoLike();

        void message(String msg);

        void alert(String msg);

        /**
         * adapterPosition is the row that started the toggle; newLikeCount is the server's total.
         */
        void updateNewLike(int newLikeCount, int adapterPosition);

        void onLikedUserList(List<Likes> likesList);

        /**
         * Signals that the login token was refreshed.
         */
        void onLoginTokenRefreshed();


    }

    interface Presenter {
        void fetchWhatsHappeningFeed(HashMap<String, String> request);

        void postWallPost(String postId,
                          String memberId,
                          ArrayList<Directory> directories,
                          String requestType);


        void toggleLike(ToggleLikeRequest toggleLikeRequest);

        void fetchComment(String id);

        void addNewComment(CommentRequest commentRequest, HashMap<String, String> param);

        void deleteWallPost(String postId);

        void editWallPost(String postId,
                          String memberId,
                          String commentId,
                          ArrayList<Directory> directories,
                          String requestType);

        /**
         * Presenter-side entry point for likes on a wall post. Model has only the map-based
         * getLikedUserList.
         */
        void getLikedUserListForWallPost(String postId);

        /**
         * Counterpart of the post variant, for likes on a comment.
         */
        void getLikedUserListForComment(String commentId);

        void deleteComment(String id);

        void editComments(CommentRequest commentRequest);
    }


}
