/*
 * Carries one wall post parsed from JSON by Gson, plus client-side state for the feed list: the
 * liked flag, adapter position, a stored link preview and a view type. Adapters read getViewType
 * to choose a row layout. That value is either a fixed marker (11 for posts built from "POST", 25
 * for the footer) or is worked out from the number of images and files. The attachment getters
 * write base URLs and mime markers onto each attachment on every call. The object is Parcelable,
 * and the read and write order is kept in step field by field.
 */
package com.allelio.core.whatshappening;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.common.AppLog;
import com.allelio.core.whatshappening.model.AttatchmentFiles;
import com.allelio.core.whatshappening.model.response.WallPostListResponse;
import com.allelio.dto.LinkPreviewDto;

import java.util.List;

public class WhatsHappeningFeedDto implements Parcelable {

    @SerializedName("id")
    String id;

    @SerializedName("organization_id")
    String organization_id;

    @SerializedName("org_user_id")
    String org_user_id;

    @SerializedName("post_type")
    String post_type;

    @SerializedName("contents")
    String contents;

    @SerializedName("created_at")
    String createdAt;

    @SerializedName("updated_at")
    String updatedAt;


    @SerializedName("likes_count")
    int likeCounts;

    @SerializedName("comments_count")
    int commentCount;

    @SerializedName("formatted_images")
    List<AttatchmentFiles> imagesAttatchment;

    @SerializedName("formatted_attachments")
    List<AttatchmentFiles> filesAttatchment;

    @SerializedName("image_url")
    String imageBaseUrl;

    @SerializedName("attachment_url")
    String attachmentUrl;


    @SerializedName("org_user")
    WallPostListResponse.OrginsationUser orginsationUser;


    /**
     * hasLink() works from contents and does not read this field; the field is only carried
     * through the parcel.
     */
    boolean liked,hasLink;
    /**
     * viewType is 0 unless set, and any value other than 11 or 25 makes getViewType work out the
     * type from the attachments.
     */
    int viewType,adapterPosition;

    /*Link preview Dto*/
    boolean hasLinkDataStored;
    LinkPreviewDto linkPreviewDto;

    /*
    * 24- for single view item
    * 23- for more than 2 view
    * 22-  just text post
    * 25- show load more view at the bottom */


    public WhatsHappeningFeedDto() {

    }

    /**
     * Throws if postType is null; any value other than "POST" leaves viewType at 0.
     */
    public WhatsHappeningFeedDto(String postType) {

        if (postType.equals("POST")) {
            viewType = 11;
        }
    }

    public WhatsHappeningFeedDto(int adapterPosition) {
        this.adapterPosition = adapterPosition;

    }

    /**
     * Builds an empty item marked 25, so getViewType returns 25 without touching its null
     * attachment lists.
     */
    public static WhatsHappeningFeedDto addFooter() {
        WhatsHappeningFeedDto footerItem = new WhatsHappeningFeedDto();
        footerItem.setViewType(25);
        return footerItem;
    }

    /**
     * The last-updated time is preferred, and creation time is the fallback; both may be null.
     */
    public String getDate() {
        return updatedAt != null ? updatedAt : createdAt;
    }


    public String getId() {
        return id;
    }

    public String getOrganization_id() {
        return organization_id;
    }

    public String getOrg_user_id() {
        return org_user_id;
    }


    public String getPost_type() {
        return post_type;
    }


    public String getContents() {
        return contents;
    }

    public void setLikeCounts(int likeCounts) {
        this.likeCounts = likeCounts;
    }

    public int getLikeCounts() {
        return likeCounts;
    }


    public int getCommentCount() {
        return commentCount;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    /**
     * Changes each element in place on every call, setting the post's image base URL and the
     * "mimetype_images" marker, then returns the same list, which may be null.
     */
    public List<AttatchmentFiles> getImagesAttatchment() {

        if (imagesAttatchment != null) {
            for (int i = 0; i < imagesAttatchment.size(); i++) {

                imagesAttatchment.get(i).setBaseUrlImage(imageBaseUrl);
                imagesAttatchment.get(i).setMimeType("mimetype_images");
            }
        }

        return imagesAttatchment;
    }

    public List<AttatchmentFiles> getFilesAttatchment() {

        if (filesAttatchment != null) {
            for (int i = 0; i < filesAttatchment.size(); i++) {

                // Throws if an element's mime type is null. "attatchment_image" still contains
                // "image", so calling this again relabels it to the same value.
                if (filesAttatchment.get(i).getMimeType().contains("image")) {
                    filesAttatchment.get(i).setMimeType("attatchment_image");
                }

                filesAttatchment.get(i).setBaseUrlAttatchMent(attachmentUrl);
            }
        }

        return filesAttatchment;
    }


    /**
     * A null list throws inside its try, is logged, and counts as 0. Example: 1 image and 2 files
     * give 3, which returns 23; 2 images and no files give 26.
     */
    public int getViewType() {

        if (viewType == 25) {
            return 25;
        } else if (viewType == 11) {
            return 11;
        } else {
            int size1 = 0;
            int size2 = 0;

            try {
                size1 = imagesAttatchment.size();
            } catch (Exception e) {
                AppLog.printStackStrace(e);
            }

            try {
                size2 = filesAttatchment.size();
            } catch (Exception e) {
                AppLog.printStackStrace(e);
            }

            int sizeLength = size1 + size2;

            if (sizeLength == 0) {
                return 22;
            } else if (sizeLength == 1) {
                return 24;
            } else if (sizeLength == 2) {
                return 26;
            } else if (sizeLength > 2) {
                return 23;
            } else {
                return 22;
            }
        }
    }


    /**
     * Unlike getViewType, this ignores marker 11 and does not catch errors, so a null attachment
     * list throws here. When both lists are non-empty the total is at least 2, giving 26 for two
     * items and 23 for more.
     */
    public int getViewTypee() {

        if (viewType == 25) {
            return 25;
        }

        if (imagesAttatchment.isEmpty() && filesAttatchment.isEmpty()) {
            return 22;
        } else if ((!imagesAttatchment.isEmpty() && !filesAttatchment.isEmpty())) {
            int totalAttr = imagesAttatchment.size() + filesAttatchment.size();

            if (totalAttr == 1) {
                return 24;
            } else if (totalAttr == 2) {
                return 26;
            } else if (totalAttr > 2) {
                return 23;
            }
        } else if (!imagesAttatchment.isEmpty() && filesAttatchment.isEmpty()) {
            if (imagesAttatchment.size() == 1) {
                return 24;
            } else if (imagesAttatchment.size() == 2) {
                return 26;
            } else {
                return 23;
            }
        } else if (imagesAttatchment.isEmpty() && !filesAttatchment.isEmpty()) {
            if (filesAttatchment.size() == 1) {
                return 24;
            } else if (filesAttatchment.size() == 2) {
                return 26;
            } else {
                return 23;
            }
        }
        return 26;
    }


    public boolean hasLink() {
        if (contents.contains("http")){
            return true;
        }

        return false;
    }

    public LinkPreviewDto getLinkPreviewDto() {
        return linkPreviewDto;
    }

    /**
     * Marks the preview as stored even if the argument is null, so callers that check
     * hasLinkDataStored will not fetch it again.
     */
    public void setLinkPreviewDto(LinkPreviewDto linkPreviewDto) {

        setHasLinkDataStored(true);
        this.linkPreviewDto = linkPreviewDto;
    }

    public boolean hasLinkDataStored() {
        return hasLinkDataStored;
    }

    public void setHasLinkDataStored(boolean hasLinkDataStored) {
        this.hasLinkDataStored = hasLinkDataStored;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Any exception, such as a missing org user or user, gives an empty name; getProfileImageUrl
     * below works the same way.
     */
    public String getFullName() {
        try {
            return orginsationUser.getUser().getFullName();
        } catch (Exception e) {
            return "";
        }
    }

    public String getProfileImageUrl() {
        try {
            return orginsationUser.getUser().getImageURL();
        } catch (Exception e) {
            return "";
        }
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. orginsationUser is not in
     * the parcel, so after a round trip the name and image getters return "".
     */
    protected WhatsHappeningFeedDto(Parcel in) {
        viewType = in.readInt();
        liked = in.readByte() != 0;
        adapterPosition = in.readInt();
        id = in.readString();
        organization_id = in.readString();
        org_user_id = in.readString();
        post_type = in.readString();
        contents = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        likeCounts = in.readInt();
        commentCount = in.readInt();
        // Android's createTypedArrayList returns null when writeTypedList was given a null list,
        // so null lists stay null after a round trip.
        imagesAttatchment = in.createTypedArrayList(AttatchmentFiles.CREATOR);
        filesAttatchment = in.createTypedArrayList(AttatchmentFiles.CREATOR);
        imageBaseUrl = in.readString();
        attachmentUrl = in.readString();
        hasLink = in.readByte() != 0;
        hasLinkDataStored = in.readByte() != 0;
        linkPreviewDto = in.readParcelable(LinkPreviewDto.class.getClassLoader());
    }

    public static final Creator<WhatsHappeningFeedDto> CREATOR = new Creator<WhatsHappeningFeedDto>() {
        @Override
        public WhatsHappeningFeedDto createFromParcel(Parcel in) {
            return new WhatsHappeningFeedDto(in);
        }

        @Override
        public WhatsHappeningFeedDto[] newArray(int size) {
            return new WhatsHappeningFeedDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(adapterPosition);
        dest.writeString(id);
        dest.writeString(organization_id);
        dest.writeString(org_user_id);
        dest.writeString(post_type);
        dest.writeString(contents);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeInt(likeCounts);
        dest.writeInt(commentCount);
        dest.writeTypedList(imagesAttatchment);
        dest.writeTypedList(filesAttatchment);
        dest.writeString(imageBaseUrl);
        dest.writeString(attachmentUrl);
        dest.writeByte((byte) (hasLink ? 1 : 0));
        dest.writeByte((byte) (hasLinkDataStored ? 1 : 0));
        // The preview travels with its class loader so it can be rebuilt on the reading side.
        dest.writeParcelable(linkPreviewDto, flags);
    }
}
