/*
 * Binds a feed post that has three media slots from its image and file attachments. A "+N" overlay
 * appears when there are more than three items in total. bindChildView reads both lists from the
 * post and counts them, with a missing list counted as zero. It then picks which slot shows which
 * item, placing images before files. Display and tap handling come from the base holder's
 * displayImage, displayAttachment and onClickAttachments.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.whatshappening.WhatsHappeningFeedDto;
import com.allelio.core.whatshappening.model.AttatchmentFiles;
import com.allelio.feature.whatshappening.ui.FeedImageView;

import java.util.List;

public class ImageStatusViewHolder extends VhAbstractViewHolder {

    public static final String TAG = ImageStatusViewHolder.class.getSimpleName();

    @BindView(R.id.image_1)
    FeedImageView imageView1;

    @BindView(R.id.image_2)
    FeedImageView imageView2;

    @BindView(R.id.image_3)
    FeedImageView imageView3;

    @BindView(R.id.tv_more)
    TextView tvMoreImage;

    @BindView(R.id.view_more)
    View viewMoreImage;

    /**
     * Counts for the post being bound, recomputed on every bind so a recycled holder does not
     * carry old values.
     */
    int imageSize, attachmentSize, totalSize;
    String imageBaseUrl;
    List<AttatchmentFiles> imagesAttatchment;

    public ImageStatusViewHolder(View itemView, String postType) {
        super(itemView, postType);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindChildView(WhatsHappeningFeedDto whatsHappeningFeedDto) {

        imagesAttatchment = whatsHappeningFeedDto.getImagesAttatchment();
        // Writes the inherited file list, replacing the previous post's files on this recycled
        // holder.
        attatchmentFilesList = whatsHappeningFeedDto.getFilesAttatchment();

        // A null list makes size() throw, and the catch counts it as empty.
        try {
            imageSize = imagesAttatchment.size();
        } catch (Exception e) {
            imageSize = 0;
        }
        try {
            attachmentSize = attatchmentFilesList.size();
        } catch (Exception e) {
            attachmentSize = 0;
        }

        totalSize = imageSize + attachmentSize;
        AppLog.v(TAG, whatsHappeningFeedDto.getContents() + "    total size " + totalSize);
        AppLog.e(TAG, "  image size " + imageSize + "  attatchment size " + attachmentSize);

        // For example, 2 images and 3 files give a totalSize of 5, so the overlay reads "+2". At 3
        // or fewer items the overlay is hidden, so a recycled row does not keep an old count.
        if (totalSize > 3) {
            viewMoreImage.setVisibility(View.VISIBLE);
            tvMoreImage.setVisibility(View.VISIBLE);
            tvMoreImage.setText("+" + (totalSize - 3));
        } else {
            viewMoreImage.setVisibility(View.GONE);
            tvMoreImage.setVisibility(View.GONE);
        }

        // No images gives three file slots, and no files gives three image slots. One image takes
        // slot 1, with files in slots 2 and 3. Two images take slots 1 and 2, with a file in slot
        // 3. Three or more images with files present show the first three images.
        if (imageSize == 0) {
            displayAttachment(0, imageView1, 3);
            displayAttachment(1, imageView2, 3);
            displayAttachment(2, imageView3, 3);
        } else if (attachmentSize == 0) {
            displayImage(0, imageView1, 3);
            displayImage(1, imageView2, 3);
            displayImage(2, imageView3, 3);

        } else if (imageSize == 1) {
            displayImage(0, imageView1, 3);
            displayAttachment(0, imageView2, 3);
            displayAttachment(1, imageView3, 3);

        } else if (imageSize == 2) {
            displayImage(0, imageView1, 3);
            displayImage(1, imageView2, 3);
            displayAttachment(0, imageView3, 3);
        } else if (imageSize == 3) {
            displayImage(0, imageView1, 3);
            displayImage(1, imageView2, 3);
            displayImage(2, imageView3, 3);
        } else {
            // Reached only with four or more images and at least one file. The files then count
            // toward the overlay number but fill no slot.
            AppLog.d(TAG, " hiding condition with  image Attatchment " + imagesAttatchment
                    .size() + "  attatchment size " + attatchmentFilesList.size());
            displayImage(0, imageView1, 3);
            displayImage(1, imageView2, 3);
            displayImage(2, imageView3, 3);
        }

    }

    /**
     * Every slot triggers the same handler, so the tapped slot does not change what opens.
     */
    @OnClick({R.id.image_1, R.id.image_2, R.id.image_3})
    public void onClickImage1() {
        onClickAttachments();
    }

}
