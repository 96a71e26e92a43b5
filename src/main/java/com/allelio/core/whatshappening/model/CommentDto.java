/*
 * Flattens a comment list response into one list of rows, in which each top-level comment is
 * followed directly by its replies, and carries a row between components as a Parcelable.
 * Top-level rows use the comment id for both commentId and pathId and store a reply count. Reply
 * rows keep the parent's id in commentId and their own id in pathId. time holds the relative text
 * built by DateUtils.getTimeAgo in the given time zone. adapterPostion and status are never set by
 * the converters, so they stay 0 and false unless set later or read from a Parcel.
 */
package com.allelio.core.whatshappening.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.allelio.core.common.DateUtils;
import com.allelio.core.whatshappening.model.response.CommentListResponse;

import java.util.ArrayList;

public class CommentDto implements Parcelable {

    String wallPostId;
    String commentId;
    String pathId;
    String userName;
    String profileUrl;
    boolean isReplyType;
    String time;
    String commentContent;
    int adapterPostion;
    String userId;
    /**
     * Number of replies on a top-level comment; reply rows leave it at 0.
     */
    int repliedNO;
    boolean status;


    /**
     * status is read before repliedNO, unlike the field declaration order, because that is the
     * order writeToParcel writes them.
     */
    protected CommentDto(Parcel in) {
        wallPostId = in.readString();
        commentId = in.readString();
        pathId = in.readString();
        userName = in.readString();
        profileUrl = in.readString();
        isReplyType = in.readByte() != 0;
        time = in.readString();
        commentContent = in.readString();
        adapterPostion = in.readInt();
        userId = in.readString();
        status = in.readByte() != 0;
        repliedNO = in.readInt();
    }

    /**
     * Used by the converters, which fill fields through setters; unset strings stay null.
     */
    public CommentDto() {

    }

    public static final Creator<CommentDto> CREATOR = new Creator<CommentDto>() {
        @Override
        public CommentDto createFromParcel(Parcel in) {
            return new CommentDto(in);
        }

        @Override
        public CommentDto[] newArray(int size) {
            return new CommentDto[size];
        }
    };

    public int getRepliedNO() {
        return repliedNO;
    }

    public void setRepliedNO(int repliedNO) {
        this.repliedNO = repliedNO;
    }

    public String getWallPostId() {
        return wallPostId;
    }

    public void setWallPostId(String wallPostId) {
        this.wallPostId = wallPostId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public boolean isReplyType() {
        return isReplyType;
    }

    public void setReplyType(boolean replyType) {
        isReplyType = replyType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getAdapterPostion() {
        return adapterPostion;
    }

    public void setAdapterPostion(int adapterPostion) {
        this.adapterPostion = adapterPostion;
    }

    public boolean hasStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    /**
     * repliedNO counts the replies list and falls back to 0 when it is null, so a comment with 3
     * replies gives 3.
     */
    public static CommentDto toCommentDto(CommentListResponse.Comments comments, String timeZoneId) {
        CommentDto commentDto = new CommentDto();
        commentDto.setCommentId(comments.getId());
        commentDto.setPathId(comments.getId());
        // time is the text DateUtils.getTimeAgo builds from the raw date and the timeZoneId.
        commentDto.setTime(DateUtils.getTimeAgo(comments.getDate(), timeZoneId));
        commentDto.setUserName(comments.getUserName());
        commentDto.setProfileUrl(comments.getUserImage());
        commentDto.setCommentContent(comments.getContents());
        commentDto.setWallPostId(comments.getPostId());
        commentDto.setRepliedNO(comments.getReplies() != null ? comments.getReplies().size() : 0);
        commentDto.setUserId(comments.getOrgUserId());
        commentDto.setReplyType(false);
        return commentDto;
    }

    /**
     * Calls replies.size() directly, so the list must not be null; converttoCommentDto checks this
     * before calling. Each reply becomes a row with isReplyType true, commentId set to the
     * parent's id and pathId set to the reply's own id, keeping the input order.
     */
    public static ArrayList<CommentDto> toCommentDtoList(ArrayList<CommentListResponse.Replies> replies, String timeZoneId) {
        ArrayList<CommentDto> commentDto = new ArrayList<>();
        for (int i = 0; i < replies.size(); i++) {
            CommentListResponse.Replies replies1 = replies.get(i);
            CommentDto commentDto1 = new CommentDto();
            commentDto1.setCommentId(replies1.getParentId());
            commentDto1.setTime(DateUtils.getTimeAgo(replies1.getDate(), timeZoneId));
            commentDto1.setPathId(replies1.getId());
            commentDto1.setUserName(replies1.getUserName());
            commentDto1.setProfileUrl(replies1.getUserImage());
            commentDto1.setCommentContent(replies1.getContents());
            commentDto1.setCommentId(replies1.getParentId());
            commentDto1.setWallPostId(replies1.getPostId());
            commentDto1.setUserId(replies1.getOrgUserId());
            commentDto1.setReplyType(true);
            commentDto.add(commentDto1);

        }
        return commentDto;
    }


    /**
     * Comment A with replies r1 and r2, followed by comment B with null replies, gives [A, r1, r2,
     * B]. An empty comments list gives an empty result.
     */
    public static ArrayList<CommentDto> converttoCommentDto(ArrayList<CommentListResponse.Comments> comments, String timeZoneId) {
        ArrayList<CommentDto> commentDto = new ArrayList<>();

        for (int i = 0; i < comments.size(); i++) {
            ArrayList<CommentListResponse.Replies> replies = comments.get(i).getReplies();
            CommentDto commentDto1 = toCommentDto(comments.get(i), timeZoneId);
            commentDto.add(commentDto1);
            if (replies != null)
                commentDto.addAll(toCommentDtoList(replies, timeZoneId));

        }

        return commentDto;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor, including status before repliedNO.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wallPostId);
        dest.writeString(commentId);
        dest.writeString(pathId);
        dest.writeString(userName);
        dest.writeString(profileUrl);
        dest.writeByte((byte) (isReplyType ? 1 : 0));
        dest.writeString(time);
        dest.writeString(commentContent);
        dest.writeInt(adapterPostion);
        dest.writeString(userId);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeInt(repliedNO);
    }
}
