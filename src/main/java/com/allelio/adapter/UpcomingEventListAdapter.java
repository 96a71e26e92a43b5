/*
 * Lists upcoming events as cards showing a thumbnail, title, address, formatted start date and
 * distance. Two constructors choose white or grey placeholder images and guarantee a non-null
 * starting list. populateView swaps in new data and redraws every row. Tapping a card passes that
 * event and its image view to the registered listener.
 */
package com.allelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.DateUtils;
import com.allelio.rest.model.response.common.Address;
import com.allelio.rest.model.response.common.EventData;
import com.allelio.rest.others.ImageUrl;

import java.util.ArrayList;

public class UpcomingEventListAdapter extends RecyclerView.Adapter<UpcomingEventListAdapter.ViewHolder> {

    private static String TAG = "UpcomingEventListAdapter";
    private Context context;
    RequestOptions options;
    private ArrayList<EventData> dataList;
    private OnItemClickListner onItemClickListner;

    /**
     * White placeholder and error images; data arrives later through populateView.
     */
    public UpcomingEventListAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();
        options = new RequestOptions()
                .placeholder(R.drawable.white_img_placeholder)
                .error(R.drawable.white_img_error);
    }

    /**
     * Grey placeholder and error images; a null list is replaced by an empty one so getItemCount
     * returns 0 instead of failing.
     */
    public UpcomingEventListAdapter(FragmentActivity context, ArrayList<EventData> dataList) {
        options = new RequestOptions()
                .placeholder(R.drawable.grey_img_placeholder)
                .error(R.drawable.grey_img_error);
        this.context = context;
        if (dataList != null)
            this.dataList = dataList;
        else
            this.dataList = new ArrayList<>();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_adapter_event, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        EventData data = dataList.get(position);

        ImageUrl imageList = data.getImageList();

        // A thumbnail is loaded only when both the image holder and its thumbnail are non-null;
        // Glide's IllegalArgumentException for a bad URL is logged rather than propagated.
        if (imageList != null && imageList.getThumbnail()!=null) {
            try {
                Glide.with(context)
                        .load(imageList.getThumbnail())
                        .apply(options)
                        .into(holder.imageView);
            } catch (IllegalArgumentException e) {
                AppLog.e(TAG, "illegeal url " + imageList.getThumbnail());
            }
        } else {
            // Clearing the pending request and the drawable stops a recycled card from showing the
            // previous event's thumbnail, or from receiving it later.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }

        Address address = data.getAddress();

        // Address text is cleared when the event has no address.
        if (address != null) {
            // Setting the text on both branches also resets recycled rows, so an event without an
            // address never inherits another event's address.
            holder.eventAdress.setText(address.getAddress());
        } else {
            holder.eventAdress.setText("");
        }

        // Distance is shown exactly as the event supplies it, with no formatting here.
        holder.eventDistance.setText(data.getDistance());

        holder.eventDate.setText(DateUtils.formatDate1(data.getStartDate()));

        holder.eventTitle.setText(data.getTitle());


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Replaces the list reference, with no copy or null guard, and redraws every row.
     */
    public void populateView(ArrayList<EventData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        void onClick(EventData data, ImageView imageView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

        @BindView(R.id.cardView)
        public CardView cardView;

        @BindView(R.id.ic_location)
        ImageView icLocation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole card is the touch target, unlike the image-only target in
            // ParticipantListAdapter.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION occurs during removal or rebinding; the check keeps the list from being
            // indexed with -1, and the listener also receives this row's image view.
            if (onItemClickListner != null && position != RecyclerView.NO_POSITION) {
                onItemClickListner.onClick(dataList.get(position), imageView);
            }
        }
    }
}
