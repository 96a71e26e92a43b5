/*
 * Shows organisations as cards with a logo and a name, and lets the list be narrowed by name. The
 * adapter owns its list: populateView and filter both clear it and copy entries in, so neither
 * stores a list passed in by the caller. filter expects the caller to keep the full, unfiltered
 * list and pass it on every call, because the rows shown may already be a subset. Taps on the logo
 * or title report the organisation's name, id and image URL to the registered listener.
 */
package com.allelio.feature.communities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.rest.model.Organisation;

import java.util.ArrayList;

public class FindCommunityListAdapter extends RecyclerView.Adapter<FindCommunityListAdapter.ViewHolder> {
    private static String TAG = FindCommunityListAdapter.class.getSimpleName();
    private Context context;
    private ArrayList<Organisation> dataList;
    private OnItemClickListner onItemClickListner;

    public FindCommunityListAdapter( Context context ) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    /**
     * Builds five placeholder organisations with ids "0" to "4", all named "name" and with null as
     * the third argument.
     */
    private ArrayList<Organisation> getDymmyContent() {
        ArrayList<Organisation> dataList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            dataList.add(new Organisation(i + "", "name", null));
        }
        return dataList;
    }

    @Override
    public FindCommunityListAdapter.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {

        View v = LayoutInflater.from(context).inflate(R.layout.row_adapter_communites, parent, false);
        return new FindCommunityListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position ) {
        // If getOrganisationLogo returns null, getOriginal throws; the catch logs the exception
        // and binding continues, so the title below is still set.
        try {
            Picasso.with(context).load(dataList.get(position).getOrganisationLogo().getOriginal())
                    .placeholder(R.drawable.white_img_placeholder).error(R.drawable.white_img_error)
                    .into(holder.imageView);
        } catch (Exception e) {
            AppLog.printStackStrace(e);
        }
        holder.tvTitle.setText(dataList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView cardView;
        ImageView imageView;
        TextView tvTitle;

        public ViewHolder( View itemView ) {
            super(itemView);
            // cardView is looked up but gets no listener, so only the logo and title take taps.
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTitle.setOnClickListener(this);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick( View v ) {

            if (onItemClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Passes name, id and getImageUrl, in that order, to match the listener's name,
                // id, logoUrl parameters.
                onItemClickListner.onClick(dataList.get(getAdapterPosition()).getName(), dataList.get(getAdapterPosition()).getId(), dataList.get(getAdapterPosition()).getImageUrl());
            }
        }
    }

    public void populateView( ArrayList<Organisation> dataList ) {
        // A null list is only logged, and the rows already shown stay as they are.
        if (dataList != null) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        } else {
            AppLog.d(TAG, "datalist is null");
        }

    }

    public void setOnItemClickListner( OnItemClickListner onItemClickListner ) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        public void onClick( String name, String id, String logoUrl );
    }

    /**
     * Matching lower-cases only each organisation name, so the text must already be lower case:
     * for the name "Book Club", "club" matches but "Club" does not. An empty text matches every
     * entry, and an empty fullArrayList leaves the shown rows unchanged.
     */
    public void filter( String text, ArrayList<Organisation> fullArrayList ) {
        ArrayList<Organisation> temp = new ArrayList();
        if(fullArrayList.size()>0){
            for (int i = 0; i < fullArrayList.size(); i++) {
                String name = fullArrayList.get(i).getName().toLowerCase();
                AppLog.d(TAG, " name " + name + " search text " + text);
                if (name.contains(text)) {
                    temp.add(fullArrayList.get(i));
                    AppLog.i(TAG, " name " + name + " search text " + text+"  contains with name");
                } else {
                    AppLog.d(TAG, " name " + name + " search text " + text+" doesnot contains with name");
                }
            }
            // Matches are gathered in temp first, so the displayed list changes in one step and a
            // single notifyDataSetChanged covers the whole result.
            dataList.clear();
            dataList.addAll(temp);
            notifyDataSetChanged();
        }

    }
}
