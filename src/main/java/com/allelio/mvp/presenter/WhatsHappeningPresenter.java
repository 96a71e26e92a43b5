/*
 * Sits between a feed screen and WhatsHappeningModel: each request method forwards to the model,
 * at times building a query map first, and the presenter registers itself as the model's callback.
 * Results come back through onSuccess with a type code, which is switched on to cast the payload
 * and push it into the view, while errors and failures are shown as messages. It also stores the
 * user's time zone from each feed load, which comment loading later reads to convert comment
 * times.
 */
package com.allelio.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.allelio.core.common.MessageHandler;
import com.allelio.core.whatshappening.Directory;
import com.allelio.core.whatshappening.WhatsHappeningFeedDto;
import com.allelio.core.whatshappening.model.CommentDto;
import com.allelio.core.whatshappening.model.request.CommentRequest;
import com.allelio.core.whatshappening.model.response.CommentListResponse;
import com.allelio.core.whatshappening.model.response.LikedUserListResponse;
import com.allelio.core.whatshappening.model.response.ToggleLikeRequest;
import com.allelio.core.whatshappening.model.response.ToggleLikeResponse;
import com.allelio.core.whatshappening.model.response.WallPostListResponse;
import com.allelio.core.whatshappening.mvp.WhatsHappeningContract;
import com.allelio.feature.workshop_enrollment.ui.RefreshTokenBottomSheet;
import com.allelio.mvp.model.MvpModel;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Both constructors cast the activity to AppCompatActivity, so passing any other Activity throws
 * ClassCastException; it is kept for its Context and fragment manager.
 */
public class WhatsHappeningPresenter implements WhatsHappeningContract.Presenter, MvpModel.Callback {
    private static final String TAG = "WhatsHappeningPresenter";
    WhatsHappeningContract.Model mModel;
    WhatsHappeningContract.View mView;
    AppCompatActivity activity;

    /**
     * This form also casts the activity to WhatsHappeningContract.View, so the activity itself
     * must implement the view.
     */
    public WhatsHappeningPresenter(Activity activity) {
        this.activity = (AppCompatActivity) activity;
        mView = (WhatsHappeningContract.View) this.activity;
        mModel = new WhatsHappeningModel(this);
    }

    /**
     * Use this form when the view is not the activity itself.
     */
    public WhatsHappeningPresenter(Activity activity, WhatsHappeningContract.View mView) {
        this.activity = (AppCompatActivity) activity;
        this.mView = mView;
        mModel = new WhatsHappeningModel(this);
    }

    @Override
    public void fetchWhatsHappeningFeed(HashMap<String, String> map) {
        mModel.fetchWhatsHappeningFeed(map);
    }

    @Override
    public void postWallPost(String statusMessage, String subCommunity, ArrayList<Directory> attachments, String wallId) {
        mModel.postWallPost(statusMessage, subCommunity, attachments, wallId);
    }

    @Override
    public void editWallPost(String statusMessage, String subCommunity, String wallId, ArrayList<Directory> attachments, String wallPostId) {
        mModel.editWallPost(statusMessage, subCommunity, wallId, attachments, wallPostId);
    }

    @Override
    public void toggleLike(ToggleLikeRequest toggleLikeRequest) {
        mModel.toggleLike(toggleLikeRequest);
    }

    /**
     * Both liked-user lookups go through the same model call and differ only in the map key:
     * comment_id here, wall_post_id below.
     */
    @Override
    public void getLikedUserListForComment(String commentId) {

        HashMap<String, String> map = new HashMap<>();
        map.put("comment_id", commentId);
        mModel.getLikedUserList(map);
    }

    @Override
    public void getLikedUserListForWallPost(String WallpostId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("wall_post_id", WallpostId);
        mModel.getLikedUserList(map);

    }

    @Override
    public void deleteWallPost(String postId) {

        mModel.deleteWallPost(postId);
    }

    @Override
    public void deleteComment(String commentId) {
        mModel.deleteComment(commentId);
    }

    @Override
    public void fetchComment(String wallPostId) {
        mModel.fetchComment(wallPostId);
    }

    @Override
    public void editComments(CommentRequest commentRequest) {
        mModel.editComments(commentRequest);
    }

    @Override
    public void addNewComment(CommentRequest commentRequest, HashMap<String, String> map) {
        mModel.addNewComment(commentRequest, map);
    }

    /**
     * Each branch casts e to the type the model sends under that code, so a new type needs a
     * matching branch here; types with no branch are ignored.
     */
    @Override
    public <E> void onSuccess(E e, int type) {
        if (type == MvpModel.TYPE_WALLPOST_RESPONSE) {
            WallPostListResponse.ResponseData responseData = (WallPostListResponse.ResponseData) e;

            // The time zone saved here is the one fetched comments are later converted with, so
            // comments loaded before any feed fetch use whatever was stored earlier.
            String timeZone = responseData.getTimeZone();
            AppPrefence.getInstance().setUserTimeZone(timeZone);
            ArrayList<WhatsHappeningFeedDto> feedList = new ArrayList<>();
            ArrayList<WallPostListResponse.WallPostContainer> wallPostArrayList = (responseData).getWallPostArrayList();
            // A null post list still reaches populateData, as an empty list.
            if (wallPostArrayList != null) {
                for (int i = 0; i < wallPostArrayList.size(); i++) {

                    boolean likeByMe = wallPostArrayList.get(i).isLikeByMe();
                    WhatsHappeningFeedDto wallPost = wallPostArrayList.get(i).getWallPost();
                    // The like flag sits on the container, not on the post, so it is copied onto
                    // each DTO before the view sees it.
                    wallPost.setLiked(likeByMe);
                    feedList.add(wallPost);
                }
            }
            mView.populateData(feedList);
        } else if (type == MvpModel.TYPE_POST_WALLPOST) {
            mView.onSuccess((String) e, type);
        }else if (type == MvpModel.TYPE_WALLPOST_EDIT_RESPONSE) {
            mView.onSuccess((String) e, type);
        } else if (type == MvpModel.TYPE_POST_TOGGLE_LIKE_UNLIKE) {
            // The position and count come from the response the model built, where the position
            // was copied from the original request.
            ToggleLikeResponse res = (ToggleLikeResponse) e;
            int adapterPosition = res.getAdapterPosition();
            int newLikeCount = res.getNewLikeCount();
            mView.updateNewLike(newLikeCount, adapterPosition);

        } else if (type == MvpModel.TYPE_WALLPOST_USER_LIKE_LIST) {

            LikedUserListResponse.Data res = (LikedUserListResponse.Data) e;
            java.util.List<com.allelio.core.whatshappening.model.Likes> likedUserList = res.getLikesList();
            mView.onLikedUserList(likedUserList);

        } else if (type == MvpModel.TYPE_FETCH_ALL_COMMENT) {

            CommentListResponse.Data res = (CommentListResponse.Data) e;
            ArrayList<CommentDto> arrayList = CommentDto.converttoCommentDto(res.getCommentsArrayList(), AppPrefence.getInstance().getUserTimeZone());
            mView.populateData(arrayList);
        }

    }

    @Override
    public void onSuccess(String result) {

        mView.message(result);
    }

    /**
     * Assumes every untyped error payload is a String; the model sends response messages here.
     */
    @Override
    public <E> void onError(E result) {
        String e = (String) result;
        mView.message(e);
    }

    /**
     * Only like failures are handled, and errors with any other type are dropped; for a like, the
     * message is shown and the view reverts its last like.
     */
    @Override
    public <E> void onError(E result, int type) {
        if (type == MvpModel.TYPE_POST_TOGGLE_LIKE_UNLIKE) {
            String e = (String) result;
            MessageHandler.message(activity, null, e);
            // undo the most recent like
            mView.undoLike();
        }
    }

    @Override
    public void onFailure(String result) {
        mView.message(result);
    }

    @Override
    public void onFailure(String result, int type) {
        mView.message(result);
    }


    /**
     * Returns the application Context, which outlives the activity; the model uses it to resolve
     * attachment URIs into files.
     */
    @Override
    public Context getContext() {
        return activity.getApplicationContext();
    }

    /**
     * Shows a token-refresh bottom sheet on the activity; once the token is refreshed the view is
     * told, and nothing here resends the request that failed.
     */
    @Override
    public void onLoginTokenExpired() {
        RefreshTokenBottomSheet refreshTokenBottomSheet = new RefreshTokenBottomSheet();
        refreshTokenBottomSheet.setRefreshTokenCallback(new RefreshTokenBottomSheet.RefreshTokenCallback() {
            @Override
            public void onTokenRefreshed() {
                mView.onLoginTokenRefreshed();
            }
        });
        refreshTokenBottomSheet.show(activity.getSupportFragmentManager(), refreshTokenBottomSheet.getTag());
    }
}
