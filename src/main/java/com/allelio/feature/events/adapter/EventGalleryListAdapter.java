/*
 * Loads each Photos entry's thumbnail URL into a card through Glide, with a white placeholder
 * while loading and a white error image on failure. The list is kept as given and read on every
 * bind, so its size is the row count. A click on the image, not on the whole card, calls the
 * registered listener with the row's current adapter position.
 */
package com.allelio.feature.events.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelio.R;
import com.allelio.rest.model.parcelable.Photos;

import java.util.ArrayList;

/**
 * Shows one thumbnail per photo of an album. A tap reports the row position, which is the photo's
 * index in the album.
 */
public class EventGalleryListAdapter extends RecyclerView.Adapter<EventGalleryListAdapter.ViewHolder> {
    private static String TAG = EventGalleryListAdapter.class.getSimpleName();

    private Context context;
    private ArrayList<Photos> dataList;
    RequestOptions options;
    private OnItemClickListner onItemClickListner;

    public EventGalleryListAdapter(Context context, ArrayList<Photos> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Built once in the constructor and reused for every row's load.
        options = new RequestOptions()
                .placeholder(R.drawable.white_img_placeholder)
                .error(R.drawable.white_img_error);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_adapter_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide's into replaces any earlier load still pending on a recycled holder's ImageView,
        // so a fast scroll cannot show another row's thumbnail.
        Glide.with(context)
                .load(dataList.get(position).getImageList().getThumbnail())
                .apply(options)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            imageView = itemView.findViewById(R.id.image);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListner != null) {
                // The position is read at click time, so it follows later inserts and removals. It
                // is -1 (NO_POSITION) if the row is no longer in the adapter.
                onItemClickListner.onClick(getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        void onClick(int position);
    }
}
