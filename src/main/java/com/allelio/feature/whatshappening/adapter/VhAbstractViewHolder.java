package com.allelio.feature.whatshappening.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelio.R;
import com.allelio.core.common.DateUtils;
import com.allelio.core.whatshappening.ViewHolderInterface;
import com.allelio.core.whatshappening.WhatsHappeningFeedDto;
import com.allelio.core.whatshappening.model.AttatchmentFiles;
import com.allelio.feature.whatshappening.ui.FeedImageView;
import com.allelio.utils.AppPrefence;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the feed rows: author, time, text, likes, comments and the options of one post. The
 * subclasses bind their own views (their bindings call this class's binding first) and fill the
 * attachment slots in bindChildView.
 */
public abstract class VhAbstractViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_profile_pic)
    CircleImageView profileImage;
    @BindView(R.id.tv_full_name)
    TextView tvFullName;
    @BindView(R.id.tv_date_time)
    TextView tvTime;
    @BindView(R.id.tv_contents)
    TextView tvContents;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.iv_options)
    ImageView ivMenu;

    protected String postType;
    protected ViewHolderInterface listner;
    protected WhatsHappeningFeedDto feedDto;

    /**
     * Set from the post before bindChildView runs; a list missing in the JSON becomes empty.
     */
    protected List<AttatchmentFiles> imagesAttatchment;
    protected List<AttatchmentFiles> attatchmentFilesList;

    private RequestOptions options;

    public VhAbstractViewHolder(View itemView, String postType) {
        super(itemView);
        this.postType = postType;
        options = new RequestOptions()
                .placeholder(R.drawable.img_user_default_image)
                .error(R.drawable.img_user_default_image);
    }

    public void setListner(ViewHolderInterface listner) {
        this.listner = listner;
    }

    public void bindView(WhatsHappeningFeedDto dto) {
        this.feedDto = dto;
        imagesAttatchment = dto.getImagesAttatchment() != null ? dto.getImagesAttatchment() : new ArrayList<AttatchmentFiles>();
        attatchmentFilesList = dto.getFilesAttatchment() != null ? dto.getFilesAttatchment() : new ArrayList<AttatchmentFiles>();

        tvFullName.setText(dto.getFullName());
        // Times are read in the zone the feed reply carried.
        tvTime.setText(DateUtils.getTimeAgo(dto.getDate(), AppPrefence.getInstance().getUserTimeZone()));
        setContents(dto.getContents());
        showLikes(dto);
        tvCommentCount.setText(dto.getCommentCount() + " Comments");
        // Only the author gets the Edit/Delete options of a post.
        ivMenu.setVisibility(AppPrefence.getInstance().getOrgUserId().equals(dto.getOrg_user_id()) ? View.VISIBLE : View.GONE);
        Glide.with(profileImage.getContext()).load(dto.getProfileImageUrl()).apply(options).into(profileImage);

        bindChildView(dto);
    }

    protected abstract void bindChildView(WhatsHappeningFeedDto dto);

    public void setContents(String content) {
        tvContents.setText(content);
    }

    private void showLikes(WhatsHappeningFeedDto dto) {
        ivLike.setImageResource(dto.isLiked() ? R.drawable.wh_ic_thumb_up_liked : R.drawable.ic_thumb_up_black_24dp);
        tvLikeCount.setText(dto.getLikeCounts() + " Likes");
    }

    protected void displayImage(int index, FeedImageView view, int noOfItems) {
        view.setVisibility(View.VISIBLE);
        view.setAttachment(imagesAttatchment.get(index), noOfItems);
    }

    protected void displayAttachment(int index, FeedImageView view, int noOfItems) {
        view.setVisibility(View.VISIBLE);
        view.setAttachment(attatchmentFilesList.get(index), noOfItems);
    }

    /**
     * Hands the images, then the files, of the post to the list's owner.
     */
    protected void onClickAttachments() {
        ArrayList<AttatchmentFiles> list = new ArrayList<>();
        list.addAll(imagesAttatchment);
        list.addAll(attatchmentFilesList);
        listner.onClickedImage(list);
    }

    /**
     * The row shows the new state at once; the server's count replaces the local one when it
     * answers. The post carries the row's current position, which the answer is applied to.
     */
    @OnClick(R.id.iv_like)
    public void onClickLike() {
        feedDto.setLiked(!feedDto.isLiked());
        feedDto.setLikeCounts(feedDto.getLikeCounts() + (feedDto.isLiked() ? 1 : -1));
        showLikes(feedDto);
        feedDto.setAdapterPosition(getAdapterPosition());
        listner.onToggledStatusLike(feedDto);
    }

    @OnClick(R.id.tv_like_count)
    public void onClickLikeCount() {
        listner.showLikeUserList(feedDto.getId());
    }

    @OnClick({R.id.tv_comment_count, R.id.iv_comment})
    public void onClickComment() {
        listner.onComment(feedDto.getId());
    }

    @OnClick(R.id.iv_options)
    public void onClickMenu() {
        feedDto.setAdapterPosition(getAdapterPosition());
        listner.showPopMenu(feedDto, ivMenu);
    }
}
