/*
 * Lists community members as rows showing a photo and a full name. The list starts empty and is
 * replaced as a whole through populateView. Each bind loads the photo with Glide, showing the
 * default user image while loading and on failure. Tapping the photo passes the member's id and
 * full name to the listener registered with setOnItemClickListner, if there is one.
 */
package com.allelio.feature.communities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelio.R;
import com.allelio.common.SquareImageView;
import com.allelio.rest.model.response.GetAllMemberResponse;

import java.util.ArrayList;

public class CommunityMemberListAdapter extends RecyclerView.Adapter<CommunityMemberListAdapter.ViewHolder> {
    private static String TAG = CommunityMemberListAdapter.class.getSimpleName();
    private Context context;
    private ArrayList<GetAllMemberResponse.Users> dataList;
    private OnItemClickListner onItemClickListner;
    /**
     * Built once in the constructor and shared by every bind, so each load uses the same
     * placeholder and error drawable.
     */
    RequestOptions options;

    public CommunityMemberListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();

        options = new RequestOptions()
                .placeholder(R.drawable.img_user_default_image)
                .error(R.drawable.img_user_default_image);
    }


    @Override
    public CommunityMemberListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.row_adapter_member_community, parent, false);
        return new CommunityMemberListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide clears an earlier request on a recycled image view when a new load targets it, so
        // a fast scroll does not leave a previous member's photo showing in the row.
        Glide.with(context).load(dataList.get(position).getImageUrl())
                .apply(options)
                .into(holder.imageView);
        holder.tvUserName.setText(dataList.get(position).getFullName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SquareImageView imageView;
        TextView tvUserName, tvAction;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (SquareImageView) itemView.findViewById(R.id.image);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_username);
            tvAction = (TextView) itemView.findViewById(R.id.tv_action);
            // Only the photo forwards taps; the name text and the rest of the row get no listener.
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition is NO_POSITION (-1) while a row is being removed or the data is
            // being rebound; the check keeps dataList.get from being called with -1.
            if (onItemClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListner.onClick(dataList.get(getAdapterPosition()).getId(),dataList.get(getAdapterPosition()).getFullName());
            }
        }
    }

    public void populateView(ArrayList<GetAllMemberResponse.Users> dataList) {
        // Keeps the caller's list object itself rather than a copy, then redraws every row because
        // no per-item change is known.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        public void onClick(String id,String fullNameContact);
    }
}
