/*
 * Carries out the network side of the wall feed: loading posts, creating, editing and deleting
 * posts, toggling likes, listing likers, and loading, adding, editing and deleting comments. Each
 * public method first checks connectivity and, only when that passes, hands an anonymous Retrofit
 * callback to an ApiManager call. On a successful HTTP response that callback tags the body with a
 * TYPE_ constant, logs its message, then reports to the Callback given at construction: onSuccess
 * with the payload and that same type, or onError with the server message. The type travels with
 * each result because every request shares one callback.
 */
package com.allelio.mvp.presenter;

import android.net.Uri;

import com.allelio.common.FileUtils;
import com.allelio.core.common.AppLog;
import com.allelio.core.whatshappening.Directory;
import com.allelio.core.whatshappening.model.request.CommentRequest;
import com.allelio.core.whatshappening.model.response.CommentListResponse;
import com.allelio.core.whatshappening.model.response.LikedUserListResponse;
import com.allelio.core.whatshappening.model.response.PostStatusResponse;
import com.allelio.core.whatshappening.model.response.ToggleLikeRequest;
import com.allelio.core.whatshappening.model.response.ToggleLikeResponse;
import com.allelio.core.whatshappening.model.response.WallPostListResponse;
import com.allelio.core.whatshappening.mvp.WhatsHappeningContract;
import com.allelio.mvp.model.MvpModel;
import com.allelio.rest.model.response.SuccessResponse;
import com.allelio.utils.ApiManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The Callback passed to the constructor receives every result, and it also supplies the Context
 * used to turn attachment URIs into files, so it must be able to return one before any upload is
 * built.
 */
public class WhatsHappeningModel extends MvpModel implements WhatsHappeningContract.Model {
    public static final String TAG = "WhatsHappeningModel";

    public WhatsHappeningModel(Callback callback) {
        super(callback);
    }

    @Override
    public void fetchWhatsHappeningFeed(HashMap<String, String> map) {

        // When the connectivity check returns false no request is made and none of this method's
        // callback paths run.
        if (checkInternetConnection()) {
            ApiManager.fetchWallPost(new retrofit2.Callback<WallPostListResponse>() {
                @Override
                public void onResponse(Call<WallPostListResponse> call, Response<WallPostListResponse> response) {
                    // onResponseRecieved runs for every response, HTTP errors included, before the
                    // body is read; only a 2xx response goes on to be parsed and dispatched.
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        WallPostListResponse responseBody = response.body();
                        responseBody.setTYPE(TYPE_WALLPOST_RESPONSE);
                        AppLog.i(TAG, responseBody.getResponseMsg());
                        // Only the codes "success" and "error" reach the callback; a 2xx response
                        // carrying any other code is logged and then dropped without a callback.
                        if (responseBody.getResponseCode().equals("success")) {
                            // The payload is the ResponseData object, not the whole body; the
                            // receiver casts it back by matching TYPE_WALLPOST_RESPONSE.
                            getCallback().onSuccess(responseBody.getResponseData(), TYPE_WALLPOST_RESPONSE);
                        } else if (responseBody.getResponseCode().equals("error")) {
                            getCallback().onError(responseBody.getResponseMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<WallPostListResponse> call, Throwable t) {
                    // Transport failures go to onFailureResponse, a separate path from the onError
                    // used for errors the server reports.
                    onFailureResponse(t);

                }
            }, map);
        }
    }

    @Override
    public void postWallPost(String statusMessage, String subCommunity, ArrayList<Directory> attachments, String wallId) {
        if (checkInternetConnection()) {

            // Every field travels as a multipart part: the wall id, message and sub-community are
            // wrapped by getRequestBody, in that order, and the file parts come from
            // getRequestFileBodyList, which includes only attachments marked type_added.
            ApiManager.postWallStatus(new retrofit2.Callback<SuccessResponse>() {
                @Override
                public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        SuccessResponse responseBody = response.body();
                        responseBody.setTYPE(TYPE_POST_WALLPOST);
                        AppLog.i(TAG, responseBody.getResponseMsg());
                        if (responseBody.getResponseCode().equals("success")) {
                            // On success the callback receives the server's message string, not a
                            // post object.
                            getCallback().onSuccess(responseBody.getResponseMsg(), TYPE_POST_WALLPOST);
                        } else if (responseBody.getResponseCode().equals("error")) {
                            getCallback().onError(responseBody.getResponseMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<SuccessResponse> call, Throwable t) {
                    onFailureResponse(t);
                }
            }, getRequestBody(wallId), getRequestBody(statusMessage),
                    getRequestBody(subCommunity), getRequestFileBodyList(attachments));
        }
    }

    /**
     * Splits the attachment list by kind and edit state, sends the kept and removed entries as
     * four labelled request bodies, and uploads only newly added files as parts. Entries are
     * matched on a mime type of attatchment_image or mimetype_images and an edit type of
     * type_existing, type_deleted or type_added.
     */
    @Override
    public void editWallPost(String statusMessage, String subCommunity, String wallId, ArrayList<Directory> attachments, String wallPostId) {
        // The four lists are rebuilt on every call, so nothing carries over between edits.
        ArrayList<Directory> existingImageList = new ArrayList<>();
        ArrayList<Directory> existingAttatchmentList = new ArrayList<>();
        ArrayList<Directory> deletedAttatchmentList = new ArrayList<>();
        ArrayList<Directory> deletedImageList = new ArrayList<>();


        if (checkInternetConnection()) {

            // sort the files into existing / deleted images and attachments
            for (int i = 0; i < attachments.size(); i++) {

                String mimeType = attachments.get(i).getMimeType();
                String setEditType = attachments.get(i).getSetEditType();
                // Entries missing either field are skipped, and entries marked type_added match no
                // branch below; those are picked up by getRequestFileBodyList instead. Example: A
                // (mimetype_images, type_existing), B (attatchment_image, type_deleted) and C
                // (mimetype_images, type_added) give existingImageList [A] and
                // deletedAttatchmentList [B], while C is sent only as an uploaded part.
                if (mimeType == null || setEditType == null) continue;
                // Mime types other than these two exact strings match neither branch, so such
                // entries appear in none of the four lists.
                if(mimeType.equals("attatchment_image")) {
                    if (setEditType.equals("type_existing")) {
                        existingAttatchmentList.add(attachments.get(i));
                    } else if (setEditType.equals("type_deleted")) {
                        deletedAttatchmentList.add(attachments.get(i));
                    }
                }else if (mimeType.equals("mimetype_images")) {
                    if (setEditType.equals("type_existing")) {
                        existingImageList.add(attachments.get(i));
                    } else if (setEditType.equals("type_deleted")) {
                        deletedImageList.add(attachments.get(i));
                    }
                }



            }


            // Arguments go as post id, sub-community, wall id, the four list bodies, the
            // added-file parts and last the status message, which is passed as a plain String
            // rather than wrapped in a RequestBody. Each list body gets its own label, passed
            // through getRequestBodyFileName to convertToJsonFormat.
            ApiManager.editWallStatus(new retrofit2.Callback<PostStatusResponse>() {
                @Override
                public void onResponse(Call<PostStatusResponse> call, Response<PostStatusResponse> response) {
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        PostStatusResponse responseBody = response.body();
                        responseBody.setTYPE(TYPE_WALLPOST_EDIT_RESPONSE);
                        AppLog.i(TAG, responseBody.getResponseMsg());
                        if (responseBody.getResponseCode().equals("success")) {
                            getCallback().onSuccess(responseBody.getResponseMsg(), TYPE_WALLPOST_EDIT_RESPONSE);
                        } else if (responseBody.getResponseCode().equals("error")) {
                            getCallback().onError(responseBody.getResponseMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<PostStatusResponse> call, Throwable t) {
                    onFailureResponse(t);
                }
            }, getRequestBody(wallPostId),  getRequestBody(subCommunity), getRequestBody(wallId) ,getRequestBodyFileName("existing_images", existingImageList), getRequestBodyFileName("existing_attatchments", existingAttatchmentList), getRequestBodyFileName("deleted_images", deletedImageList), getRequestBodyFileName("deleted_attachments", deletedAttatchmentList),getRequestFileBodyList(attachments), statusMessage);
        }


    }

    private ArrayList<Directory> getDeletedFiles(ArrayList<Directory> fileArrayList) {
        ArrayList<Directory> fileList = new ArrayList<>();


        for (int i = 0; i < fileArrayList.size(); i++) {

            String setEditType = fileArrayList.get(i).getSetEditType();
            String mimeType = fileArrayList.get(i).getMimeType();

            // stops at the first file that has an edit type
            if (setEditType != null) {
                if (setEditType.equals("type_deleted") && mimeType != null) {
                    fileList.add(fileArrayList.get(i));
                }
                return fileList;
            }
        }
        return fileList;
    }

    private ArrayList<Directory> getDeletedImagesFiles(ArrayList<Directory> fileArrayList) {
        ArrayList<Directory> fileList = new ArrayList<>();

        for (int i = 0; i < fileArrayList.size(); i++) {
            String setEditType = fileArrayList.get(i).getSetEditType();
            if (setEditType != null) {
                if (setEditType.equals("images")) {
                    AppLog.d(TAG, " images added " + fileArrayList.get(i).getFileName());
                    fileList.add(fileArrayList.get(i));
                }
            }
        }
        return fileList;
    }

    private ArrayList<Directory> getExistingImageList(ArrayList<Directory> fileArrayList) {
        ArrayList<Directory> fileList = new ArrayList<>();
        for (int i = 0; i < fileArrayList.size(); i++) {
            if (fileArrayList.get(i).getSetEditType() == null && fileArrayList.get(i).getMimeType().equals("images")) {
                fileList.add(fileArrayList.get(i));
            }
        }
        return fileList;
    }

    private ArrayList<Directory> getExistingAttachmentList(ArrayList<Directory> fileArrayList) {
        ArrayList<Directory> fileList = new ArrayList<>();

        for (int i = 0; i < fileArrayList.size(); i++) {
            if (fileArrayList.get(i).getSetEditType() == null && !fileArrayList.get(i).getMimeType().equals("images")) {
                AppLog.d("MvpModel", " attatchment found  " + fileArrayList.get(i));

                fileList.add(fileArrayList.get(i));
            }
        }
        return fileList;
    }


    /**
     * Unlike the other requests, both server errors and transport failures here go to onError with
     * TYPE_POST_TOGGLE_LIKE_UNLIKE, so the receiver can tell like failures apart and undo the
     * like; a success passes the whole response object rather than only its data.
     */
    @Override
    public void toggleLike(ToggleLikeRequest toggleLikeRequest) {
        if (checkInternetConnection()) {

            ApiManager.toggleLikeUnlike(new retrofit2.Callback<ToggleLikeResponse>() {
                @Override
                public void onResponse(Call<ToggleLikeResponse> call, Response<ToggleLikeResponse> response) {
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        ToggleLikeResponse responseBody = response.body();
                        // The adapter position is copied from the request onto the response so the
                        // receiver can update the row that was tapped: a request made at position
                        // 3 yields a response reporting position 3 alongside the new like count.
                        responseBody.setAdapterPosition(toggleLikeRequest.getAdapterPosition());
                        responseBody.setTYPE(TYPE_POST_TOGGLE_LIKE_UNLIKE);

                        AppLog.i(TAG, responseBody.getResponseMsg());
                        if (responseBody.getResponseCode().equals("success")) {
                            getCallback().onSuccess(responseBody, TYPE_POST_TOGGLE_LIKE_UNLIKE);
                        } else if (responseBody.getResponseCode().equals("error")) {
                            getCallback().onError(responseBody.getResponseMsg(), TYPE_POST_TOGGLE_LIKE_UNLIKE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ToggleLikeResponse> call, Throwable t) {
                    // Throwable.getMessage() may return null, and it is passed on as is.
                    getCallback().onError(t.getMessage(), TYPE_POST_TOGGLE_LIKE_UNLIKE);
                }
            }, toggleLikeRequest);
        }
    }

    /**
     * The map decides whether likers of a post or of a comment are listed; it is forwarded
     * unchanged and only the data part of the response is handed back.
     */
    @Override
    public void getLikedUserList(HashMap<String, String> map) {
        if (checkInternetConnection()) {

            ApiManager.getWallPostLikedUserList(new retrofit2.Callback<LikedUserListResponse>() {
                @Override
                public void onResponse(Call<LikedUserListResponse> call, Response<LikedUserListResponse> response) {
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        LikedUserListResponse responseBody = response.body();
                        responseBody.setTYPE(TYPE_WALLPOST_USER_LIKE_LIST);
                        AppLog.i(TAG, responseBody.getResponseMsg());
                        if (responseBody.getResponseCode().equals("success")) {
                            getCallback().onSuccess(responseBody.getData(), TYPE_WALLPOST_USER_LIKE_LIST);
                        } else if (responseBody.getResponseCode().equals("error")) {
                            getCallback().onError(responseBody.getResponseMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<LikedUserListResponse> call, Throwable t) {
                    onFailureResponse(t);
                }
            }, map);
        }
    }

    /**
     * Only the post id is sent; the callback gets the server's message under TYPE_DELETE_WALLPOST.
     */
    @Override
    public void deleteWallPost(String postId) {
        if (checkInternetConnection()) {

            ApiManager.deleteWallPost(new retrofit2.Callback<SuccessResponse>() {
                @Override
                public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        SuccessResponse responseBody = response.body();
                        responseBody.setTYPE(TYPE_DELETE_WALLPOST);
                        AppLog.i(TAG, responseBody.getResponseMsg());
                        if (responseBody.getResponseCode().equals("success")) {
                            getCallback().onSuccess(responseBody.getResponseMsg(), TYPE_DELETE_WALLPOST);
                        } else if (responseBody.getResponseCode().equals("error")) {
                            getCallback().onError(responseBody.getResponseMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<SuccessResponse> call, Throwable t) {
                    onFailureResponse(t);
                }
            }, postId);
        }
    }

    /**
     * Only the comment id is sent; the callback gets the server's message under
     * TYPE_DELETE_COMMENT.
     */
    @Override
    public void deleteComment(String commentId) {
        if (checkInternetConnection()) {
            ApiManager.deleteComment(new retrofit2.Callback<SuccessResponse>() {
                @Override
                public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        SuccessResponse responseBody = response.body();
                        responseBody.setTYPE(TYPE_DELETE_COMMENT);
                        AppLog.i(TAG, responseBody.getResponseMsg());
                        if (responseBody.getResponseCode().equals("success")) {
                            getCallback().onSuccess(responseBody.getResponseMsg(), TYPE_DELETE_COMMENT);
                        } else if (responseBody.getResponseCode().equals("error")) {
                            getCallback().onError(responseBody.getResponseMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<SuccessResponse> call, Throwable t) {
                    onFailureResponse(t);
                }
            }, commentId);
        }
    }

    /**
     * Hands on the Data part under TYPE_FETCH_ALL_COMMENT; comment times are converted by the
     * receiver, not here.
     */
    @Override
    public void fetchComment(String wallPostId) {
        if (checkInternetConnection()) {
            ApiManager.getAllComments(new retrofit2.Callback<CommentListResponse>() {
                @Override
                public void onResponse(Call<CommentListResponse> call, Response<CommentListResponse> response) {
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        CommentListResponse responseBody = response.body();
                        responseBody.setTYPE(TYPE_FETCH_ALL_COMMENT);
                        AppLog.i(TAG, responseBody.getResponseMsg());
                        if (responseBody.getResponseCode().equals("success")) {
                            getCallback().onSuccess(responseBody.getData(), TYPE_FETCH_ALL_COMMENT);
                        } else if (responseBody.getResponseCode().equals("error")) {
                            getCallback().onError(responseBody.getResponseMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommentListResponse> call, Throwable t) {
                    onFailureResponse(t);
                }
            }, wallPostId);
        }
    }

    /**
     * The whole CommentRequest is forwarded; the callback gets only the server's message under
     * TYPE_EDIT_COMMENT.
     */
    @Override
    public void editComments(CommentRequest commentRequest) {
        if (checkInternetConnection()) {
            ApiManager.editComments(new retrofit2.Callback<SuccessResponse>() {
                @Override
                public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        SuccessResponse responseBody = response.body();
                        responseBody.setTYPE(TYPE_EDIT_COMMENT);
                        AppLog.i(TAG, responseBody.getResponseMsg());
                        if (responseBody.getResponseCode().equals("success")) {
                            getCallback().onSuccess(responseBody.getResponseMsg(), TYPE_EDIT_COMMENT);
                        } else if (responseBody.getResponseCode().equals("error")) {
                            getCallback().onError(responseBody.getResponseMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<SuccessResponse> call, Throwable t) {
                    onFailureResponse(t);
                }
            }, commentRequest);
        }
    }

    /**
     * The request object and the extra map are forwarded to ApiManager.addComment in that order;
     * the callback gets only the server's message.
     */
    @Override
    public void addNewComment(CommentRequest commentRequest, HashMap<String, String> map) {
        if (checkInternetConnection()) {
            ApiManager.addComment(new retrofit2.Callback<SuccessResponse>() {
                @Override
                public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                    onResponseRecieved(response);
                    if (response.isSuccessful()) {
                        SuccessResponse responseBody = response.body();
                        responseBody.setTYPE(TYPE_NEW__COMMENT);
                        AppLog.i(TAG, responseBody.getResponseMsg());
                        if (responseBody.getResponseCode().equals("success")) {
                            getCallback().onSuccess(responseBody.getResponseMsg(), TYPE_NEW__COMMENT);
                        } else if (responseBody.getResponseCode().equals("error")) {
                            getCallback().onError(responseBody.getResponseMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<SuccessResponse> call, Throwable t) {
                    onFailureResponse(t);
                }
            }, commentRequest, map);
        }
    }


    /**
     * Returns null for a null or empty input list, but an empty list when entries exist and none
     * is marked type_added, so ApiManager may receive either when nothing is uploaded. Each added
     * entry's URI is resolved to a File and turned into a part under that entry's own key.
     */
    private List<MultipartBody.Part> getRequestFileBodyList(ArrayList<Directory> fileList) {
        if (fileList != null) {

            ArrayList<MultipartBody.Part> mList = new ArrayList<>();
            if (fileList.size() > 0) {

                // only newly added files are uploaded
                for (int i = 0; i < fileList.size(); i++) {
                    String setEditType = fileList.get(i).getSetEditType();

                    if (setEditType != null) {
                        if (setEditType.equals("type_added")) {
                            Uri uri = fileList.get(i).getUri();
                            String key = fileList.get(i).getKey();
                            // Resolution happens while the call's arguments are being built,
                            // before the request reaches ApiManager, so the callback's Context
                            // must be available at that moment.
                            File file = FileUtils.getFileFromUri(uri, getCallback().getContext());

                            mList.add(getRequestFileBody(key, file));
                        }

                    }
                }
                return mList;
            } else return null;
        } else return null;
    }

    /**
     * The label arrives as the first parameter here but is passed as the second argument to
     * convertToJsonFormat, after the list.
     */
    private RequestBody getRequestBodyFileName(String mimeType, ArrayList<Directory> fileList) {
        return getRequestBody(convertToJsonFormat(fileList, mimeType));

    }
}
