/*
 * Displays the requirements of one membership level, one row per requirement with its name and
 * description. The list comes either from the constructor or from populateView, and in both cases
 * the adapter keeps the given list object rather than a copy. It takes the same RequirementsDto
 * list type that MemberListAdapter hands to its listener when a level is tapped.
 */
package com.allelio.feature.communities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.R;
import com.allelio.core.model.dto.RequirementsDto;

import java.util.ArrayList;

public class MemberLevelDetailListAdapter extends RecyclerView.Adapter<MemberLevelDetailListAdapter.ViewHolder> {
    private static String TAG = MemberLevelDetailListAdapter.class.getSimpleName();
    private Context context;
    private ArrayList<RequirementsDto> dataList;
    private OnItemClickListner onItemClickListner;

    /**
     * Stores the given list as is; it must not be null, since getItemCount calls size on it.
     */
    public MemberLevelDetailListAdapter( Context context, ArrayList<RequirementsDto> dataList ) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Starts empty, so getItemCount returns zero until populateView supplies rows.
     */
    public MemberLevelDetailListAdapter( Context context ) {
        this.context = context;
        dataList = new ArrayList<>();
    }


    @Override
    public MemberLevelDetailListAdapter.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {

        View v = LayoutInflater.from(context).inflate(R.layout.row_adapter_detail_member_level, parent, false);
        return new MemberLevelDetailListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position ) {
        // Binding only sets the two text fields; these rows load no images and register no
        // listeners.
        holder.tvTitle.setText(dataList.get(position).getName());
        holder.tvDescription.setText(dataList.get(position).getDescription());

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle,tvDescription;
        RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // relativeLayout is looked up but, unlike in MemberListAdapter, it gets no click
            // listener.
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_workshop);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
        }

        @Override
        public void onClick(View v) {
            // Requirement rows do not react to clicks
        }
    }

    public void populateView( ArrayList<RequirementsDto> dataList ) {
        // Replaces the reference and redraws every row; from then on the adapter reads whatever
        // the caller's list holds.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner ) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner{
        void onClick(ArrayList<RequirementsDto> dataList );
    }
}
