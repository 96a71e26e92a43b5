/*
 * Lists membership levels by title and hands the tapped level's requirements to a listener. The
 * list comes from the constructor or from populateView and is kept by reference, not copied. The
 * requirements passed on are the RequirementsDto list type that MemberLevelDetailListAdapter
 * displays, so a host can pass a tapped level straight into that adapter.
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
import com.allelio.rest.model.response.MemberShipListingResponse;

import java.util.ArrayList;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {
    private static String TAG = MemberListAdapter.class.getSimpleName();
    private Context context;
    private ArrayList<MemberShipListingResponse.MemberShipLevel> dataList;
    private OnItemClickListner onItemClickListner;
    private boolean isGrey ;

    /**
     * Keeps the given list as is; getItemCount calls size on it, so it must not be null.
     */
    public MemberListAdapter( Context context, ArrayList<MemberShipListingResponse.MemberShipLevel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Starts empty, giving zero rows until populateView is called.
     */
    public MemberListAdapter( Context context ) {
        this.context = context;
        dataList = new ArrayList<>();
    }


    @Override
    public MemberListAdapter.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {

        View v = LayoutInflater.from(context).inflate(R.layout.row_adapter_memberlisting, parent, false);
        return new MemberListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position ) {
        // Only the title is bound here; the requirements are read at tap time from the entry at
        // the tapped position.
        holder.tvTitle.setText(dataList.get(position).getTitleName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        RelativeLayout relativeLayout;

        public ViewHolder( View itemView ) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_workshop);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            // The whole row container takes the tap, not just the title text.
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick( View v ) {

            // With no listener registered, the tap does nothing and the position is never read.
            if (onItemClickListner != null) {
                int position = getAdapterPosition();
                // A holder that is no longer bound, such as one whose row is being removed, has no
                // position. The tap is then ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClickListner.onClick(dataList.get(position).getRequirementsArrayList());
            }
        }
    }

    public void populateView( ArrayList<MemberShipListingResponse.MemberShipLevel> dataList ) {
        // Replaces the reference and redraws every row; later taps read requirements from this new
        // list.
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
