/*
 * Shows a feed post in one full-size image view and routes a tap on it to the base attachment
 * handler. It chooses between the base class's image and attachment display paths from the
 * inherited image list.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.R;
import com.allelio.core.whatshappening.WhatsHappeningFeedDto;
import com.allelio.feature.whatshappening.ui.FeedImageView;

public class SingleImageViewHolder extends VhAbstractViewHolder {

    @BindView(R.id.iv_play_pause)
    FeedImageView ivFullImage;

    public SingleImageViewHolder(View itemView, String postType) {
        super(itemView, postType);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindChildView(WhatsHappeningFeedDto object) {
        // Exactly one image goes to displayImage. No images, or two or more, go to
        // displayAttachment, and both paths use index 0 into the single view.
        if (!imagesAttatchment.isEmpty()) {
            if (imagesAttatchment.size() == 1) {
                displayImage(0, ivFullImage, 1);
            } else {
                displayAttachment(0, ivFullImage, 1);
            }

        } else {
            displayAttachment(0, ivFullImage, 1);
        }
    }

    @OnClick(R.id.iv_play_pause)
    public void onClickImage() {
        onClickAttachments();
    }
}
