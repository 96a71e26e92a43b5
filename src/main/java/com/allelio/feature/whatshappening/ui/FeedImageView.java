/*
 * Shows one feed attachment as an image, as a video thumbnail with a play icon, or not at all,
 * depending on its MIME type. Each constructor inflates the custom layout into this FrameLayout
 * and prepares Glide options with placeholder and error drawables. The child views are looked up
 * in onFinishInflate, so setAttachment works only after that has run. setAttachment first sizes
 * the image for the number of items, then wires the play icon to open the file URL in another app,
 * and finally picks the visibilities and the image URL to load.
 */
package com.allelio.feature.whatshappening.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.whatshappening.model.AttatchmentFiles;

public class FeedImageView extends FrameLayout {

    public static final String TAG = FeedImageView.class.getSimpleName();
    private Context context;
    private ImageView imageView;
    private ImageView ivIcon;
    private View view;
    /**
     * Shared by every load, so all images get the same placeholder and error drawables.
     */
    RequestOptions options;



    public FeedImageView(Context context) {
        super(context);
        initializeViews(context);
    }

    public FeedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initializeViews(context);
    }

    public FeedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initializeViews(context);
    }

    private void initializeViews(Context context) {
        this.context = context;
        options =new RequestOptions().placeholder(R.drawable.white_img_placeholder).error(R.drawable.white_img_error);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.costumview_feed_image, this);
    }

    /**
     * Called only when this view itself is inflated from XML; a view built in code with a
     * constructor keeps its child fields null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = (ImageView) findViewById(R.id.image);
        ivIcon = (ImageView) findViewById(R.id.iv_play_icon);
        view = findViewById(R.id.view);
    }

    public void setAttachment(final AttatchmentFiles attachment, int noOfItems) {
        // A single item fills the width and keeps its aspect ratio; three items get a fixed height
        // of 150dp with center cropping. Any other count keeps the current layout params.
        if (noOfItems == 1) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(layoutParams);
        } else if (noOfItems == 3) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AppUtils.dpToPx(150, imageView.getContext()));
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ivIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the URL from the attachment's base URL, a slash and the file name, and
                // hands it to whatever app handles ACTION_VIEW; startActivity throws
                // ActivityNotFoundException if no app does.
                Uri uri = Uri.parse(attachment.getBaseUrlAttatchMent() + "/"
                        + attachment.getFileName());
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                context.startActivity(intent);
            }
        });

        // getMimeType must not return null, because equals is called on its result directly.
        if (attachment.getMimeType().equals("mimetype_images")) {
           imageView.setVisibility(View.VISIBLE);
          ivIcon.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            loadImage(attachment.getBaseUrlImage() + "/" + attachment.getFileName());
        } else if (attachment.getMimeType().equals("attatchment_image")) {
            imageView.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            loadImage(attachment.getThumnail());
        } else if (attachment.getMimeType().equals("video")) {
            imageView.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);

            loadImage(attachment.getThumnail());
        } else {
            imageView.setVisibility(View.GONE);
            ivIcon.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            loadImage(attachment.getThumnail());
        }

    }



    private void loadImage(String url) {
        AppLog.d(TAG," image url is :"+url);
        // thumbnail(0.1f) first shows the same image at a tenth of its size while the full image
        // loads.
        Glide.with(getContext()).load(url).thumbnail(0.1f).apply(options).into(imageView);
    }

}
