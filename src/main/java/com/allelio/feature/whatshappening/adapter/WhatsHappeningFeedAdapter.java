/*
 * Drives the wall feed, a RecyclerView whose rows follow each WhatsHappeningFeedDto's own view
 * type: an optional compose row at the top, several kinds of post rows, and a footer. Two lists
 * are held, one for all posts and one for the user's own posts. getDataList picks between them by
 * the mode flag, and every other method reads and writes through getDataList, so each call touches
 * only the list of the current mode. Whether the compose row is added depends on a posting
 * permission for the feed type, read from stored preferences. Taps on the compose row go to
 * AdapterClickListner, and link previews found by status rows return through onPreviewCallback.
 */
package com.allelio.feature.whatshappening.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.whatshappening.ViewHolderInterface;
import com.allelio.core.whatshappening.WhatsHappeningFeedDto;
import com.allelio.core.whatshappening.model.response.WhatsHappeningPermission;
import com.allelio.dto.LinkPreviewDto;
import com.allelio.feature.events.adapter.ClickListner;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;

public class WhatsHappeningFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ClickListner, StatusOnlyViewHolder.LinkPreviewCallback {

    private static String TAG = WhatsHappeningFeedAdapter.class.getSimpleName();

    /**
     * Passed to the WhatsHappeningFeedDto constructor to build the compose row that is placed
     * first in the list.
     */
    public static final String KEY_POST = "POST";

    /**
     * getItemViewType returns the DTO's own getViewType unchanged, so each DTO must carry one of
     * these values for onCreateViewHolder to find a layout.
     */
    public static final int TYPE_POST_STATUS = 11;
    public static final int TYPE_STATUS = 22;
    public static final int TYPE_IMAGE_STATUS = 23;
    public static final int TYPE_SINGLE_IMAGE = 24;
    public static final int TYPE_FOOTER = 25;
    public static final int TYPE_DOUBLE_IMAGE = 26;


    /**
     * Chooses the list returned by getDataList: viewAllPostDataList when true, viewMyPostDataList
     * when false.
     */
    private boolean MODE_VIEW_ALL_POST = true; // View all post or view my post

    private Context context;
    private AdapterClickListner listner;

    /* Viewholder Listner */
    private ViewHolderInterface viewHolderInterface;
    /**
     * The feed type string given to the constructor, passed on to every post row holder.
     */
    private String postType;
    private ArrayList<WhatsHappeningFeedDto> viewAllPostDataList, viewMyPostDataList;
    private boolean canUserPostStatus;

    public WhatsHappeningFeedAdapter(Context context, boolean viewmode, String type) {
        this.context = context;
        this.viewAllPostDataList = new ArrayList<>();
        this.viewMyPostDataList = new ArrayList<>();
        // This must run before addWhatDoYouLikeToPost, which reads the flag. The compose row goes
        // into viewAllPostDataList because the mode field is still true at this point.
        canUserPostStatus = initUserPostStatus(type);
        AppLog.v(TAG, " can user post permission for " + type + "  " + canUserPostStatus);
        addWhatDoYouLikeToPost();
        this.MODE_VIEW_ALL_POST = true;
        this.postType = type;
    }

    /**
     * "workshop" and "member" each use their own permission, and any other string uses the
     * organization permission. If the permission data or the type is null, the exception is caught
     * and true is returned, so the compose row is shown.
     */
    private boolean initUserPostStatus(String type) {
        try {
            WhatsHappeningPermission.Data data = AppPrefence.getInstance().getUserWhatsHappeningPermission();
            if (type.equals("workshop")) {
                return data.getWorkshopPermission().canAddWallPost();
            } else if (type.equals("member")) {
                return data.getMemberPermission().canAddWallPost();
            } else {
                return data.getOrganizationPermission().canAddWallPost();
            }
        } catch (Exception e) {
            AppLog.printStackStrace(e);
            return true;
        }
    }

    private void addWhatDoYouLikeToPost() {
        // Callers clear the list before calling this, so when the user may post the compose row
        // ends up at index 0.
        if (canUserPostStatus) {
            AppLog.d(TAG, "User can  post tvPurchaseStatus ");
            WhatsHappeningFeedDto postStatusViewDto = new WhatsHappeningFeedDto(KEY_POST);
            getDataList().add(postStatusViewDto);
        } else {
            AppLog.e(TAG, "User cannot post tvPurchaseStatus ");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The compose holder gets this adapter as its listener, so its taps reach onclickListner.
        // Post holders get whatever viewHolderInterface holds at creation time, so
        // setViewHolderInterface should be called before rows are created.
        if (viewType == TYPE_POST_STATUS) {
            view = inflater.inflate(R.layout.wh_adapter_post, parent, false);
            PostStatusViewHolder postStatusViewHolder = new PostStatusViewHolder(view);
            postStatusViewHolder.setListner(this);
            return postStatusViewHolder;

        } else if (viewType == TYPE_STATUS) {
            view = inflater.inflate(R.layout.wh_adapter_row_status_only, parent, false);
            // Status rows alone receive this adapter as their LinkPreviewCallback.
            StatusOnlyViewHolder statusOnlyViewHolder = new StatusOnlyViewHolder(view, postType, this);
            statusOnlyViewHolder.setListner(viewHolderInterface);
            return statusOnlyViewHolder;

        } else if (viewType == TYPE_IMAGE_STATUS) {
            view = inflater.inflate(R.layout.wh_adapter_row_status_with_image, parent, false);
            ImageStatusViewHolder imageStatusViewHolder = new ImageStatusViewHolder(view, postType);
            imageStatusViewHolder.setListner(viewHolderInterface);
            return imageStatusViewHolder;

        } else if (viewType == TYPE_DOUBLE_IMAGE) {
            view = inflater.inflate(R.layout.wh_adapter_row_status_double_image, parent, false);
            DoubleImageStatusViewHolder imageStatusViewHolder = new DoubleImageStatusViewHolder(view, postType);
            imageStatusViewHolder.setListner(viewHolderInterface);
            return imageStatusViewHolder;

        } else if (viewType == TYPE_SINGLE_IMAGE) {
            view = inflater.inflate(R.layout.wh_adapter_row_status_with_video, parent, false);
            SingleImageViewHolder videoStatusViewHolder = new SingleImageViewHolder(view, postType);
            videoStatusViewHolder.setListner(viewHolderInterface);
            return videoStatusViewHolder;

        } else if (viewType == TYPE_FOOTER) {
            view = inflater.inflate(R.layout.wh_recylerview_footer, parent, false);
            return new RecylerviewFooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WhatsHappeningFeedDto wallPostDto = getDataList().get(position);
        AppLog.v(TAG, " position " + position + "   viewType " + getDataList().get(position).getViewType());
        // Storing the position lets later callbacks such as like updates and link previews find
        // this row again.
        wallPostDto.setAdapterPosition(position);
        // Footer and compose rows only have their holder cast; no data is bound to them.
        if (wallPostDto.getViewType() == TYPE_STATUS) {
            ((StatusOnlyViewHolder) holder).bindView(wallPostDto);

        } else if (wallPostDto.getViewType() == TYPE_IMAGE_STATUS) {
            ((ImageStatusViewHolder) holder).bindView(wallPostDto);

        } else if (wallPostDto.getViewType() == TYPE_SINGLE_IMAGE) {
            ((SingleImageViewHolder) holder).bindView(wallPostDto);

        } else if (wallPostDto.getViewType() == TYPE_DOUBLE_IMAGE) {
            ((DoubleImageStatusViewHolder) holder).bindView(wallPostDto);
        } else if (wallPostDto.getViewType() == TYPE_FOOTER) {
            RecylerviewFooterViewHolder recylerviewFooterViewHolder = (RecylerviewFooterViewHolder) holder;

        } else if (wallPostDto.getViewType() == TYPE_POST_STATUS) {
            PostStatusViewHolder postStatusViewHolder = (PostStatusViewHolder) holder;

        }
    }

    /**
     * Appends to the current mode's list and does not add another compose row.
     */
    public void populateView(ArrayList<WhatsHappeningFeedDto> datalist) {
        getDataList().addAll(datalist);
        notifyDataSetChanged();
    }

    public void loadmore() {
    }

    @Override
    public int getItemCount() {
        return getDataList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDataList().get(position).getViewType();
    }

    public void setListner(AdapterClickListner listner) {
        this.listner = listner;
    }

    @Override
    public void onclickListner() {
        listner.onClick();
    }

    /**
     * The position must still index the current list; otherwise get throws.
     */
    public void updateNewLikeCount(int totalLikes, int adapterPosition) {
        WhatsHappeningFeedDto wallPostDto = getDataList().get(adapterPosition);
        wallPostDto.setLikeCounts(totalLikes);
        notifyItemChanged(adapterPosition);
    }

    public interface AdapterClickListner {
        void onClick();
    }

    /**
     * The stored positions of later items are renumbered to their new indices. For example,
     * removing index 2 of 5 gives the former items 3 and 4 the positions 2 and 3.
     */
    public void removeItem(int position) {
        getDataList().remove(position);
        for (int i = position; i < getDataList().size(); i++) {
            getDataList().get(i).setAdapterPosition(i);
        }
        notifyItemRemoved(position);

    }

    /**
     * Switches lists and then clears the newly selected one. It holds only the compose row, if
     * posting is allowed, until refreshView or populateView fills it.
     */
    public void toggleMode(boolean isViewAll) {
        MODE_VIEW_ALL_POST = isViewAll;
        getDataList().clear();
        addWhatDoYouLikeToPost();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the current list with the compose row first and the given posts after it.
     */
    public void refreshView(ArrayList<WhatsHappeningFeedDto> datalist) {
        getDataList().clear();
        addWhatDoYouLikeToPost();
        getDataList().addAll(datalist);
        notifyDataSetChanged();
    }

    @Override
    public void onPreviewCallback(int adaaptetPostion, LinkPreviewDto linkPreviewDto) {
        // The size check drops a preview result for a row that no longer exists in the current
        // list.
        if (getDataList().size() > adaaptetPostion) {
            getDataList().get(adaaptetPostion).setLinkPreviewDto(linkPreviewDto);
            notifyItemRangeChanged(adaaptetPostion, 4);
        }
    }

    public void setViewHolderInterface(ViewHolderInterface viewHolderInterface) {
        this.viewHolderInterface = viewHolderInterface;
    }

    public ArrayList<WhatsHappeningFeedDto> getDataList() {
        if (MODE_VIEW_ALL_POST)
            return viewAllPostDataList;
        return viewMyPostDataList;
    }
}
