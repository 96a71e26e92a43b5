/*
 * Shows participants as rows with an avatar loaded by Glide and a name. Each row is inflated from
 * either a default layout or one supplied by the caller. populateView swaps in a new list and
 * redraws every row. A tap on a row's image reports that participant's user id to the registered
 * listener, if any.
 */
package com.allelio.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelio.R;
import com.allelio.core.model.dto.ParticipantDto;

import java.util.ArrayList;

public class ParticipantListAdapter extends RecyclerView.Adapter<ParticipantListAdapter.ViewHolder> {


    private static String TAG = "ParticipantListAdapter";
    private Context context;
    private ArrayList<ParticipantDto> dataList;
    private OnItemClickListner onItemClickListner;

    /**
     * Any layout passed in must contain the ids cardView, tv_name and image, because ViewHolder
     * looks them up by those ids and attaches a click listener to image.
     */
    private int layout ;
    RequestOptions options;
    public ParticipantListAdapter(Context context, ArrayList<ParticipantDto> dataList) {
        this.context = context;
        this.dataList = dataList;
        layout = R.layout.row_adapter_participant;

        // The same default user image shows while loading and when the load fails, so rows never
        // appear blank.
        options = new RequestOptions()
                .placeholder(R.drawable.img_user_default_image)
                        .error(R.drawable.img_user_default_image);
    }

    public ParticipantListAdapter(Context context, ArrayList<ParticipantDto> dataList , int layout) {
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;

        options = new RequestOptions()
                .placeholder(R.drawable.img_user_default_image)
                .error(R.drawable.img_user_default_image);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // Each bind starts a new load into the same ImageView, so Glide replaces any request left
        // over from the row's earlier position.
        Glide.with(context)
                .load(dataList.get(position).getImageUrl())
                .apply(options)
                .into(holder.imageView);

        // Logs each image URL as it is bound; the empty-string append turns a null URL into the
        // text "null".
        Log.d("broken_image_test_"+TAG, dataList.get(position).getImageUrl()+"");


        holder.tvName.setText(dataList.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Keeps the given list reference, with no copy, and redraws all rows; later changes to that
     * list show up only after another notify call.
     */
    public void populateView(ArrayList<ParticipantDto> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView tvName;
        CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardView);

            tvName = itemView.findViewById(R.id.tv_name);

            imageView = itemView.findViewById(R.id.image);


            // Only the avatar is clickable; taps elsewhere on the row do nothing.
            imageView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // NO_POSITION arises while a row is being removed or rebound; skipping it avoids
            // indexing the list with -1.
            if (onItemClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListner.onClick(dataList.get(getAdapterPosition()).getUserId());
            }
        }
    }


    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }


    public interface OnItemClickListner {
        void onClick(String  data);
    }

}
