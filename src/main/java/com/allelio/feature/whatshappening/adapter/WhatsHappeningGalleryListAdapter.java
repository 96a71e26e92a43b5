/*
 * Shows a post's attachments as thumbnails loaded with Glide, and decides what a tap does from the
 * attachment's mime type. Image attachments load a URL built from the base image URL and the file
 * name; every other type loads its thumbnail. Taps on the two image mime types go to
 * OnItemClickListner with the row position. Any other type opens the file URL with an ACTION_VIEW
 * intent. No tap does anything until a listener is set.
 */
package com.allelio.feature.whatshappening.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.allelio.core.whatshappening.model.AttatchmentFiles;

import java.util.ArrayList;

public class WhatsHappeningGalleryListAdapter extends RecyclerView.Adapter<WhatsHappeningGalleryListAdapter.ViewHolder> {
    private static String TAG = WhatsHappeningGalleryListAdapter.class.getSimpleName();

    private Context context;
    private ArrayList<AttatchmentFiles> dataList;
    /**
     * Shared by every row: a placeholder is shown while an image loads and an error drawable if
     * loading fails.
     */
    RequestOptions options;
    private OnItemClickListner onItemClickListner;

    public WhatsHappeningGalleryListAdapter(Context context, ArrayList<AttatchmentFiles> dataList) {
        this.context = context;
        // The caller's list is kept by reference, not copied.
        this.dataList = dataList;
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
        // Only "mimetype_images" builds base image URL + "/" + file name. Every other type,
        // including "attatchment_image", loads getThumnail().
        if (dataList.get(position).getMimeType().equals("mimetype_images")) {
            // thumbnail(0.1f) shows a copy at a tenth of the resolution while the full image
            // loads.
            Glide.with(context)
                    .load(dataList.get(position).getBaseUrlImage() + "/" + dataList.get(position).getFileName())
                    .thumbnail(0.1f)
                    .apply(options)
                    .into(holder.imageView);
        } else {
            Glide.with(context)
                    .load(dataList.get(position).getThumnail())
                    .thumbnail(0.1f)
                    .apply(options)
                    .into(holder.imageView);
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void populateView(ArrayList<AttatchmentFiles> dataList) {
        // Swaps the list reference and redraws every row.
        this.dataList = dataList;
        notifyDataSetChanged();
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
            // Without a listener nothing happens, not even the external open for non-image
            // attachments.
            if (onItemClickListner != null) {
                String mimeType = dataList.get(getAdapterPosition()).getMimeType();
                // Both image mime strings go to the listener. Anything else is opened by another
                // app through the attachment base URL + "/" + file name.
                if (mimeType.equals("mimetype_images") || mimeType.equals("attatchment_image")) {
                    onItemClickListner.onClick(getAdapterPosition());
                } else {
                    Uri uri = Uri.parse(dataList.get(getAdapterPosition()).getBaseUrlAttatchMent() + "/" + dataList.get(getAdapterPosition()).getFileName());
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    // startActivity throws ActivityNotFoundException if no installed app can
                    // handle the URI.
                    context.startActivity(intent);
                }
            }
        }
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        void onClick(int adapterPosition);
    }
}
