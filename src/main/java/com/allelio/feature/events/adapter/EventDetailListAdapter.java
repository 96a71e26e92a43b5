/*
 * Feeds a RecyclerView with album rows framed by optional header and footer views, using one flat
 * position space: headers first, then albums, then footers. getItemViewType and onBindViewHolder
 * split a position with the same header and album counts, so an album sits at its position minus
 * the header count. Header and footer positions use a FrameLayout holder that hosts the caller's
 * own view. populateView swaps the album list wholesale, while the add and remove calls for
 * headers and footers post per-item notifications. A tap on a row is turned back into the matching
 * Albums object and handed to an OnItemClickListner.
 */
package com.allelio.feature.events.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelio.R;
import com.allelio.rest.model.parcelable.Albums;
import com.allelio.rest.model.parcelable.Photos;

import java.util.ArrayList;
import java.util.List;

public class EventDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes. onCreateViewHolder only checks for TYPE_ITEM, so headers and footers share
     * one holder kind.
     */
    public static final int TYPE_HEADER = 111;
    public static final int TYPE_FOOTER = 222;
    public static final int TYPE_ITEM = 333;
    /**
     * Glide placeholder and error drawables, built once in the constructor and reused for
     * thumbnail loads.
     */
    RequestOptions options;
    private Context context;
    private OnItemClickListner onItemClickListner;
    private ArrayList<Albums> dataList;

    /**
     * Caller-supplied views shown above and below the albums. The add methods skip a view that is
     * already present, so each list holds a given view once.
     */
    private List<View> headers = new ArrayList<>();
    private List<View> footers = new ArrayList<>();
    private static String TAG = EventDetailListAdapter.class.getSimpleName();

    public EventDetailListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
        options = new RequestOptions().placeholder(R.drawable.white_img_placeholder
        ).error(R.drawable.white_img_error);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // Any type other than TYPE_ITEM gets an empty full-width FrameLayout. The real header or
        // footer view is put into it at bind time.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_adpater_eventdetail, parent, false);
            viewHolder = new ViewHolder(view);
        } else {
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new HeaderFooterViewHolder(frameLayout);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header positions come first, footer positions come last. Every position in between is
        // bound as an album row, offset by the header count.
        if (position < headers.size()) {
            final View view = headers.get(position);
            prepareHeaderFooter(((HeaderFooterViewHolder) holder), view);
        } else if (position >= headers.size() + dataList.size()) {
            // Example: with 2 headers and 5 albums, position 8 maps to footers.get(8 - 2 - 5),
            // that is footers.get(1).
            final View view = footers.get(position - headers.size() - dataList.size());
            prepareHeaderFooter(((HeaderFooterViewHolder) holder), view);
        } else {
            onbindViewHolder((ViewHolder) holder, position - headers.size());
        }

    }

    private void prepareHeaderFooter(HeaderFooterViewHolder holder, View view) {
        // The frame is emptied first, so a recycled frame shows only the view for this position
        // and not one it hosted before.
        holder.base.removeAllViews();
        holder.base.addView(view);
    }


    /**
     * Binds the album at its data index. The card shows thumbnails for at most the first three
     * photos and is hidden when the photo list is null or empty.
     */
    private void onbindViewHolder(final ViewHolder holder, int position) {
        final Albums album = dataList.get(position);
        String title = album.getName();
        holder.tvTitle.setText(title);
        ArrayList<Photos> photos = album.getPhotos();

        if (photos != null) {
            // The count text is set before the size checks, so an empty album still reads "0
            // Photos".
            holder.tvPhotoCount.setText("" + photos.size() + " Photos");
            if (photos.size() == 0) {
                holder.cardView.setVisibility(View.GONE);
            } else if (photos.size() == 1) {
                holder.cardView.setVisibility(View.VISIBLE);
                Glide.with(context).load(photos.get(0).getImageList().getThumbnail()).apply(options)
                        .into(holder.imageView1);
                // Unused image slots are cleared so a recycled row doesn't keep thumbnails from an
                // album bound earlier.
                Glide.with(context).clear(holder.imageView2);
                Glide.with(context).clear(holder.imageView3);
            } else if (photos.size() == 2) {
                holder.cardView.setVisibility(View.VISIBLE);
                Glide.with(context).load(photos.get(0).getImageList().getThumbnail()).apply(options)
                        .into(holder.imageView1);
                Glide.with(context).load(photos.get(1).getImageList().getThumbnail())
                        .into(holder.imageView2);
                Glide.with(context).clear(holder.imageView3);
            } else if (photos.size() >= 3) {
                holder.cardView.setVisibility(View.VISIBLE);
                Glide.with(context).load(photos.get(0).getImageList().getThumbnail()).apply(options)
                        .into(holder.imageView1);
                Glide.with(context).load(photos.get(1).getImageList().getThumbnail()).apply(options)
                        .into(holder.imageView2);
                Glide.with(context).load(photos.get(2).getImageList().getThumbnail()).apply(options)
                        .into(holder.imageView3);
            }
        } else {
            holder.cardView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Example: 1 header, 4 albums and 1 footer give 6 positions.
        return dataList.size() + headers.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This must split positions exactly as onBindViewHolder does, or a holder would be cast to
        // the wrong class there.
        if (position < headers.size())
            return TYPE_HEADER;
        else if (position >= headers.size() + dataList.size())
            return TYPE_FOOTER;
        else
            return TYPE_ITEM;
    }

    /**
     * Keeps the caller's list itself and redraws every position. Header and footer views stay in
     * place.
     */
    public void populateView(ArrayList<Albums> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * The new header becomes the last header, at position headers.size() - 1, so every album and
     * footer shifts down by one.
     */
    public void addHeader(View view) {
        if (!headers.contains(view)) {
            headers.add(view);
            // animate
            notifyItemInserted(headers.size() - 1);
        }
    }

    /**
     * The header's position is taken with indexOf while it is still in the list. The view is then
     * detached from its frame so it can later be added to another parent.
     */
    public void removeHeader(View view) {
        if (headers.contains(view)) {
            // animate
            notifyItemRemoved(headers.indexOf(view));
            headers.remove(view);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /**
     * A footer sits past every header and album. Example: with 1 header and 3 albums, a second
     * footer lands at 1 + 3 + 2 - 1 = 5.
     */
    public void addFooter(View view) {

        if (!footers.contains(view)) {
            footers.add(view);
            // animate
            notifyItemInserted(headers.size() + dataList.size() + footers.size() - 1);
        }

    }

    /**
     * The position counts all headers and albums plus the footer's index, and it is read before
     * the footer is dropped from the list.
     */
    public void removeFooter(View view) {

        if (footers.contains(view)) {
            // animate
            notifyItemRemoved(headers.size() + dataList.size() + footers.indexOf(view));
            footers.remove(view);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

    }


    /**
     * Holder for an album row. Only the thumbnail card responds to taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        TextView tvPhotoCount;
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            this.cardView = (CardView) itemView.findViewById(R.id.cardView);
            this.imageView1 = (ImageView) itemView.findViewById(R.id.image_1);
            this.imageView2 = (ImageView) itemView.findViewById(R.id.image_2);
            this.imageView3 = (ImageView) itemView.findViewById(R.id.image_3);
            this.tvPhotoCount = (TextView) itemView.findViewById(R.id.tv_count_photos);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tv_gallery_title);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition includes headers, so the header count is subtracted to reach the
            // album index. The NO_POSITION check skips taps on a row that no longer has an adapter
            // position.
            if (onItemClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                onItemClickListner.onClick(dataList.get(getAdapterPosition() - headers.size()));
        }
    }

    /**
     * Holds the bare FrameLayout built in onCreateViewHolder, and the cast relies on it being that
     * view.
     */
    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout base;

        public HeaderFooterViewHolder(@NonNull View itemView) {
            super(itemView);
            this.base = (FrameLayout) itemView;
        }
    }


    /**
     * Receives the album whose card was tapped.
     */
    public interface OnItemClickListner {
        void onClick(Albums album);
    }


}
