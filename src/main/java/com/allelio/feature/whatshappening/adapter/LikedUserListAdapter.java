/*
 * Shows the users who liked a post, one row each with the full name and a profile thumbnail. The
 * list comes either from the constructor or from populateView, which swaps it in and redraws every
 * row. The adapter keeps the caller's list itself, not a copy, so later changes the caller makes
 * show up on the next redraw. Each row holder binds its views through ButterKnife when it is
 * created, and onBindViewHolder only fills them.
 */
package com.allelio.feature.whatshappening.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.allelio.R;
import com.allelio.core.whatshappening.model.Likes;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LikedUserListAdapter extends RecyclerView.Adapter<LikedUserListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Likes> dataList;
    private String TAG=LikedUserListAdapter.class.getSimpleName();

    public LikedUserListAdapter(Context context) {
        this.context = context;
        dataList=new ArrayList<>();
    }

    public LikedUserListAdapter(Context context, ArrayList<Likes> dataList) {
        this.context = context;
        // No copy is made, and a null list would make getItemCount throw when it calls size.
        this.dataList = dataList;
    }

    @Override
    public LikedUserListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.wh_adapter_user_like_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.fullName.setText(dataList.get(position).getFullName());

        // Picasso loads the thumbnail url asynchronously into the row's round image view.
        Picasso.with(context)
                .load(dataList.get(position).getThumnail())
                .into(holder.ivProfile);
    }



    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void populateView(ArrayList<Likes> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    public  class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_profile_name)
        TextView fullName;

        @BindView(R.id.iv_profile_pic)
        CircleImageView ivProfile;


        public ViewHolder(View itemView) {
            super(itemView);
            // This fills the @BindView fields, and the lookups are done by
            // LikedUserListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
