/*
 * Binds a feed post that has two media slots, filling both FeedImageView slots from the image and
 * file attachment lists held by the base holder. Images take the earlier slot ahead of files. A
 * tap on either slot goes to the base holder's onClickAttachments.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.R;
import com.allelio.core.whatshappening.WhatsHappeningFeedDto;
import com.allelio.feature.whatshappening.ui.FeedImageView;

public class DoubleImageStatusViewHolder extends VhAbstractViewHolder {

    @BindView(R.id.iv_image1)
    FeedImageView imageView1;

    @BindView(R.id.iv_image2)
    FeedImageView imageView2;

    String imageBaseUrl;

    public DoubleImageStatusViewHolder(View itemView, String postType) {
        super(itemView, postType);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindChildView(WhatsHappeningFeedDto whatsHappeningFeedDto) {

        // Counts stay 0 for empty lists, and only the exact counts 1 and 2 select a layout below.
        int imageSize = 0, attachmentSize = 0;
        if (!imagesAttatchment.isEmpty()) {
            imageSize = imagesAttatchment.size();
        }
        if (!attatchmentFilesList.isEmpty()) {
            attachmentSize = attatchmentFilesList.size();
        }

        // One image fills slot 1, and slot 2 gets a file only when there is exactly one file. Two
        // images fill both slots. With neither case, exactly two files fill both slots. Any other
        // mix leaves both slots as they were.
        if (imageSize == 1) {
            displayImage(0, imageView1, 2);
            if (attachmentSize == 1) {
                displayAttachment(0, imageView2, 2);

            }
        } else if (imageSize == 2) {
            displayImage(0, imageView1, 2);
            displayImage(1, imageView2, 2);

        } else if (attachmentSize == 2) {
            displayAttachment(0, imageView1, 2);
            displayAttachment(1, imageView2, 2);
        }
    }

    @OnClick({R.id.iv_image1, R.id.iv_image2})
    public void onClickImage() {
        onClickAttachments();
    }
}
