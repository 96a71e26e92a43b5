/*
 * Shows a text-only feed post with an optional link preview card. On bind the card is hidden, then
 * filled at once from preview data stored on the post, or else a TextCrawler is started on the
 * post text. The crawler reports back through the three-argument onPos, which builds a
 * LinkPreviewDto and passes it, with the id as the position, to the LinkPreviewCallback given at
 * construction. The holder does not show that crawled result itself, and setPreview is the only
 * place in it that makes the card visible.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.core.linkpreview.SourceContent;
import com.allelio.core.linkpreview.TextCrawler;
import com.allelio.core.whatshappening.WhatsHappeningFeedDto;
import com.allelio.dto.LinkPreviewDto;

import java.util.List;

public class StatusOnlyViewHolder extends VhAbstractViewHolder
        implements com.allelio.core.linkpreview.LinkPreviewCallback {


    /**
     * Receives each crawled preview together with the position it was requested for.
     */
    LinkPreviewCallback linkPreviewCallback;

    @BindView(R.id.img_test)
    ImageView imgPreview;
    @BindView(R.id.framelayout_preview)
    RelativeLayout frameLayoutPreview;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_url)
    TextView tvUrl;
    TextCrawler textCrawler;
    RequestOptions options;

    public StatusOnlyViewHolder(View itemView, String postType, LinkPreviewCallback linkPreviewCallback) {
        super(itemView, postType);
        ButterKnife.bind(this, itemView);
        this.linkPreviewCallback = linkPreviewCallback;
        textCrawler = new TextCrawler();
        // Used for every preview image load from this holder, giving a placeholder while loading
        // and an error image on failure.
        options = new RequestOptions()
                .placeholder(R.drawable.white_img_placeholder)
                .error(R.drawable.white_img_error);


    }

    @Override
    protected void bindChildView(WhatsHappeningFeedDto object) {
        String contents = object.getContents();

        // Hidden until this post's own preview is set, so a recycled row shows no other post's.
        frameLayoutPreview.setVisibility(View.GONE);
        // Posts without a link keep the card hidden. A crawled result is not shown here but comes
        // back later through the three-argument onPos.
        if (object.hasLink()) {
            // Use the stored preview data if present
            if (object.hasLinkDataStored()) {
                setPreview(object.getLinkPreviewDto());
            } else {
                // Otherwise crawl the content, tagged with the adapter position
                textCrawler.makePreview(this, contents, String.valueOf(getAdapterPosition()));
            }
        }


    }

    @Override
    public void setContents(String content) {
        super.setContents(content);
    }

    @Override
    public void onPre() {

    }

    /**
     * This two-argument variant does nothing, and only the variant carrying an id delivers
     * results.
     */
    @Override
    public void onPos(SourceContent sourceContent, boolean isNull) {

    }

    @Override
    public void onPos(SourceContent sourceContent, boolean isNull, int id) {


        // On a null result nothing is delivered, so the card stays hidden.
        if (!isNull) {
            int position = id;
            String description, title, url;
            title = sourceContent.getTitle();
            description = sourceContent.getDescription();
            url = sourceContent.getCannonicalUrl();
            List<String> imagesList = sourceContent.getImages();
            String img = "";
            // With no images, the preview keeps an empty image url.
            if (imagesList != null && !imagesList.isEmpty()) {
                img = imagesList.get(0);
                // Resolve a root-relative image path against the page url
                if (!img.startsWith("http")) {
                    // For example, an image path "/img/a.png" with page url "P/" loses its leading
                    // slash and becomes "P/img/a.png". A relative path without a leading slash is
                    // kept as it is.
                    if (img.startsWith("/")) {
                        String newString = img.substring(1, img.length());
                        img = sourceContent.getUrl() + newString;
                    }
                }
            }
            // The dto takes the image, canonical url, description and title in that order.
            linkPreviewCallback.onPreviewCallback(position, new LinkPreviewDto(img, url, description, title));


        }
    }

    /*Interface to deliver a link preview result for an adapter position*/
    public interface LinkPreviewCallback {

        void onPreviewCallback(int position, LinkPreviewDto data);
    }

    //Method to set the preview widget view
    public void setPreview(LinkPreviewDto sourceContent) {
        // This makes the card visible again after bindChildView hid it.
        frameLayoutPreview.setVisibility(View.VISIBLE);
        tvTitle.setText(sourceContent.getTitle());
        tvDescription.setText(sourceContent.getDescription());
        tvUrl.setText(sourceContent.getCanonicalUrl());
        imgPreview.setVisibility(View.VISIBLE);
        // Glide first shows a tenth-size thumbnail, and uses the placeholder and error drawables
        // from options.
        Glide.with(MEApplication.getContext())
                .load(sourceContent.getImageUrl())
                .thumbnail(.1f)
                .apply(options)
                .into(imgPreview);
    }


}
