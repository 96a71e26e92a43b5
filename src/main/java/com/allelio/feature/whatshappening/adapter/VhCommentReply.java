/*
 * Shows one reply. bindView copies a CommentDto into the texts and the author picture, and shows
 * edit and delete only on the user's own replies, each with its own permission. The two click
 * handlers pass the reply, or for delete its pathId, with the row's position to the
 * CommentVhListner. There is no reply action, so this holder takes no right to comment. setListner
 * must be called before the first click.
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
 * A reply row, shown under its comment. A reply's commentId is its parent's id and its pathId its
 * own, so delete sends the pathId.
 */
public class VhCommentReply extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_profile_pic)
    CircleImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvFullName;
    @BindView(R.id.tv_comments)
    TextView tvComment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    private String usrOrgId;
    private boolean canEditComment, canDeleteComment;
    private CommentVhListner listner;
    private CommentDto commentDto;
    private RequestOptions options;

    /**
     * usrOrgId must not be null, because bindView calls equals on it.
     */
    public VhCommentReply(View itemView, String usrOrgId, boolean canEditComment, boolean canDeleteComment) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.usrOrgId = usrOrgId;
        this.canEditComment = canEditComment;
        this.canDeleteComment = canDeleteComment;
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
        // A reply added on this screen has no id of its own until the list is loaded again.
        boolean own = !dto.hasStatus() && usrOrgId.equals(dto.getUserId());
        // Set both ways on every bind because holders are recycled. A reply with hasStatus true,
        // or from another user, hides both icons.
        ivEdit.setVisibility(own && canEditComment ? View.VISIBLE : View.GONE);
        ivDelete.setVisibility(own && canDeleteComment ? View.VISIBLE : View.GONE);
        Glide.with(profileImage.getContext()).load(dto.getProfileUrl()).apply(options).into(profileImage);
    }

    @OnClick(R.id.iv_edit)
    public void editComment() {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no longer in
        // the adapter's data, and that value is stored and passed on unchanged.
        commentDto.setAdapterPostion(getAdapterPosition());
        listner.editComment(commentDto, getAdapterPosition());
    }

    @OnClick(R.id.iv_delete)
    public void deleteComment() {
        listner.deleteComment(commentDto.getPathId(), getAdapterPosition());
    }
}
