/*
 * Shows workshops and events mixed in one list, using each item's isEventType to choose between
 * two row layouts and holders. getItemViewType gives TYPE_EVENT or TYPE_WORKSHOP for each
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder
 * by that same type to fill its text, image and RSVP badge. Event holders get their views through
 * ButterKnife; workshop holders look them up directly. Clicks reach the listener through one of
 * two overloads: id, title and organization id for workshops, and EventData plus the row image for
 * events.
 */
package com.allelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.DateUtils;
import com.allelio.rest.model.response.common.Address;
import com.allelio.rest.model.response.common.EventData;
import com.allelio.rest.model.response.common.WorkShop;
import com.allelio.rest.others.ImageUrl;

import java.util.ArrayList;

public class WorkshopEventCombinedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as given, not copied, so clearData also empties the caller's list. Every position from
     * the view layer indexes this list directly.
     */
    ArrayList<WorkShop> dataList;
    private static final int TYPE_WORKSHOP = 2;
    private static final int TYPE_EVENT = 1;
    private Context context;
    /**
     * Glide options shared by every event image: a placeholder while loading and an error drawable
     * when the load fails.
     */
    RequestOptions options;
    private static String TAG = "WorkshopEventCombinedListAdapter";


    private OnItemClickListner onItemClickListner;


    public WorkshopEventCombinedListAdapter(Context context, ArrayList<WorkShop> dataList) {
        this.context = context;
        this.dataList = dataList;
        options = new RequestOptions()
                .placeholder(R.drawable.white_img_placeholder)
                .error(R.drawable.white_img_error);

    }

    public WorkshopEventCombinedListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
        options= new RequestOptions()
                .placeholder(R.drawable.white_img_placeholder)
                .error(R.drawable.white_img_error);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_WORKSHOP) {
            View view = inflater.inflate(R.layout.row_adapter_abc, parent, false);
            return new WorkshopViewHolder(view);
        } else if (viewType == TYPE_EVENT) {
            View view = inflater.inflate(R.layout.row_adapter_event, parent, false);
            return new EventViewHolder(view);
        } else {
            // getItemViewType only returns 1 or 2, so this branch is not reached from this
            // adapter.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder's type is the one it was created with in onCreateViewHolder, so the cast below
        // matches its class.
        if (holder.getItemViewType() == TYPE_WORKSHOP) {
            WorkshopEventCombinedListAdapter.WorkshopViewHolder workshopViewHolder = (WorkshopEventCombinedListAdapter.WorkshopViewHolder) holder;
            Address workShopAddress = dataList.get(position).getAddress();
            // Mile and street text are set only when an address exists. Otherwise they are cleared.
            if (workShopAddress != null){
                workshopViewHolder.tvMile.setText(AppUtils.formatMilesDistance(workShopAddress.getDistance()));
                workshopViewHolder.tvAddress.setText(workShopAddress.getAddress());
            } else {
                // Holders are reused, so blank text is set here to clear the previous row's
                // address and distance.
                workshopViewHolder.tvMile.setText("");
                workshopViewHolder.tvAddress.setText("");
            }
            workshopViewHolder.tvTitle.setText(dataList.get(position).getTitle());
        } else if (holder.getItemViewType() == TYPE_EVENT) {
            WorkshopEventCombinedListAdapter.EventViewHolder eventViewHolder = (WorkshopEventCombinedListAdapter.EventViewHolder) holder;
            // Visibility is set in both branches because a recycled holder may still show the
            // badge from an earlier event.
            if (dataList.get(position).hasRsvp()) {
                eventViewHolder.cvRsvp.setVisibility(View.VISIBLE);
            } else {
                eventViewHolder.cvRsvp.setVisibility(View.GONE);
            }

            ImageUrl imageUrls = dataList.get(position).getImageList();
            Address address = dataList.get(position).getAddress();
            if (imageUrls != null && imageUrls.getThumbnail() != null) {
                // If Glide rejects the load with IllegalArgumentException, binding continues: the
                // URL is logged and a grey error background is shown instead.
                try {
                    Glide.with(context)
                            .load(imageUrls.getThumbnail())
                            .apply(options)
                            .into(eventViewHolder.imageView);
                } catch (IllegalArgumentException iae) {
                    AppLog.e(TAG, "illegeal url " + imageUrls.getThumbnail());
                    eventViewHolder.imageView.setBackgroundResource(R.drawable.grey_img_error);
                }

            } else {
                // Clearing cancels any load still running into this recycled view and removes its
                // old image. Resource 0 removes any error background left from an earlier row.
                Glide.with(context).clear(eventViewHolder.imageView);
                eventViewHolder.imageView.setBackgroundResource(0);
            }

            if (address != null) {
                eventViewHolder.eventAdress.setText(address.getAddress());
                eventViewHolder.eventDistance.setText(AppUtils.formatMilesDistance(address.getDistance()));
                // The date is set only inside the address check, so an event with no address shows
                // no date text.
                eventViewHolder.eventDate.setText(DateUtils.formatDate1(dataList.get(position).getStartDate()));
            } else {
                eventViewHolder.eventAdress.setText("");
                eventViewHolder.eventDistance.setText("");
                eventViewHolder.eventDate.setText("");
            }
            // Appending an empty string hands setText a String; a null title becomes the text
            // "null".
            eventViewHolder.eventTitle.setText(dataList.get(position).getTitle() + "");

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Items flagged by isEventType use the event layout; every other item is shown as a workshop.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList.get(position).isEventType()) {
            return TYPE_EVENT;
        } else {
            return TYPE_WORKSHOP;
        }
    }

    /**
     * Swaps in the new list by reference, so a later clearData or any edit by the caller acts on
     * that same list. It then redraws every row.
     */
    public void populateView(ArrayList<WorkShop> workShopDtos) {
        AppLog.e(TAG, "populate datalist");
        this.dataList = workShopDtos;

        notifyDataSetChanged();
    }

    public void clearData(){
        dataList.clear();
        notifyDataSetChanged();
    }


    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Workshop rows call the first overload and event rows call the second, so an implementation
     * needs both.
     */
    public interface OnItemClickListner {
        void onClick(String id, String title, String organizationId);

        void onClick(EventData eventData, ImageView sharedImageView, String organizationId);
    }


    public class WorkshopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FrameLayout frameLayout;
        RelativeLayout relativeLayout;
        TextView tvTitle, tvAddress, tvMile;

        public WorkshopViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvMile = (TextView) itemView.findViewById(R.id.tv_miles);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_street);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_workshop);
            relativeLayout.setOnClickListener(this);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.frame);
        }

        @Override
        public void onClick(View view) {
            // Ignores clicks while the row has no adapter position, such as after removal.
            // Otherwise it reports the item's id, title and organization id.
            if (onItemClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListner.onClick(dataList.get(getAdapterPosition()).getId(), dataList.get(getAdapterPosition()).getTitle(), dataList.get(getAdapterPosition()).getOrganizationId());
            }
        }
    }


    public class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.cardView)
        public CardView cardView;

        @BindView(R.id.img_event)
        ImageView imageView;
        @BindView(R.id.tv_event_title)
        TextView eventTitle;
        @BindView(R.id.tv_event_address)
        TextView eventAdress;
        @BindView(R.id.tv_date)
        TextView eventDate;

        @BindView(R.id.event_distance)
        TextView eventDistance;
        @BindView(R.id.ic_location)
        ImageView icLocation;
        @BindView(R.id.cv_rsvp)
        CardView cvRsvp;

        public EventViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listener is set, since cardView is null until
            // ButterKnife fills the annotated fields.
            ButterKnife.bind(this, itemView);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListner != null) {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Converts the item to EventData and passes the row's image view along with the
                // organization id.
                onItemClickListner.onClick(EventData.toEventData(dataList.get(position)), imageView, dataList.get(position).getOrganizationId());
            }
        }
    }
}
