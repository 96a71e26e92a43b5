/*
 * Shows one top-level comment. bindView copies a CommentDto into the texts and the author picture
 * and decides whether edit, delete and reply are visible. Each of the three click handlers hands
 * the bound comment, or its id, with the row's position to the CommentVhListner. The user id and
 * the permission flags come in once through the constructor and hold for every comment this holder
 * shows. setListner must be called before the first click, because the handlers call the listener
 * without a null check.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelio.R;
import com.allelio.core.whatshappening.CommentVhListner;
import com.allelio.core.whatshappening.model.CommentDto;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A top-level comment row. Edit and delete show only on the user's own comments that the server
 * has given ids, and only with the matching permission; reply shows with the right to comment.
 */
public class VhComment extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_profile_pic)
    CircleImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvFullName;
    @BindView(R.id.tv_comments)
    TextView tvComment;
    @BindView(R.id.tv_replied_no)
    TextView tvRepliedNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_add_reply)
    TextView tvAddReply;

    private String usrOrgId;
    private boolean canAddComment, canEditComment, canDeleteComment;
    private CommentVhListner listner;
    private CommentDto commentDto;
    private RequestOptions options;

    /**
     * ButterKnife.bind fills the fields that bindView writes to, so it must run first. usrOrgId
     * must not be null, because bindView calls equals on it.
     */
    public VhComment(View itemView, String usrOrgId, boolean canAddComment, boolean canEditComment, boolean canDeleteComment) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.usrOrgId = usrOrgId;
        this.canAddComment = canAddComment;
        this.canEditComment = canEditComment;
        this.canDeleteComment = canDeleteComment;
        // Built once per holder and reused on every bind. The default picture shows while the
        // image loads and when the load fails.
        options = new RequestOptions()
                .placeholder(R.drawable.img_user_default_image)
                .error(R.drawable.img_user_default_image);
    }

    public void setListner(CommentVhListner listner) {
        this.listner = listner;
    }

    public void bindView(CommentDto dto) {
        this.commentDto = dto;
        tvFullName.setText(dto.getUserName());
        tvComment.setText(dto.getCommentContent());
        tvTime.setText(dto.getTime());
        tvRepliedNo.setText(dto.getRepliedNO() + " Replies");
        // A comment added on this screen has no ids until the list is loaded again.
        boolean own = !dto.hasStatus() && usrOrgId.equals(dto.getUserId());
        // Visibility is set both ways on every bind because rows are recycled. With canEditComment
        // true, a comment whose userId equals usrOrgId and whose hasStatus is false shows edit,
        // and the next comment bound here with hasStatus true hides it again.
        ivEdit.setVisibility(own && canEditComment ? View.VISIBLE : View.GONE);
        ivDelete.setVisibility(own && canDeleteComment ? View.VISIBLE : View.GONE);
        tvAddReply.setVisibility(canAddComment && !dto.hasStatus() ? View.VISIBLE : View.GONE);
        // into cancels any earlier Glide load on this view, so a recycled row does not end up
        // showing the previous author's picture.
        Glide.with(profileImage.getContext()).load(dto.getProfileUrl()).apply(options).into(profileImage);
    }

    @OnClick(R.id.iv_edit)
    public void editComment() {
        // The edited copy finds its row by this position.
        commentDto.setAdapterPostion(getAdapterPosition());
        listner.editComment(commentDto, getAdapterPosition());
    }

    @OnClick(R.id.iv_delete)
    public void deleteComment() {
        listner.deleteComment(commentDto.getCommentId(), getAdapterPosition());
    }

    @OnClick(R.id.tv_add_reply)
    public void addReply() {
        listner.addReply(commentDto.getCommentId(), getAdapterPosition());
    }
}
