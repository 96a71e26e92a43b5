/*
 * Shows feedback polls in a RecyclerView, one row per FeedbackPollsDto with its title, type,
 * status and a responded badge. A tap on a row reports the item and its adapter position through
 * OnItemClickListner. populateView swaps in a whole new list. updateRowWithRespondedMessage marks
 * one item as responded and redraws only that row.
 */
package com.allelio.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.R;
import com.allelio.dto.FeedbackPollsDto;

import java.util.ArrayList;

public class FeebackPollsRecyclerviewAdapter extends RecyclerView.Adapter<FeebackPollsRecyclerviewAdapter.ViewHolder> {
    private Context context;

    /**
     * Never null when the one-argument constructor is used; the two-argument constructor and
     * populateView store whatever list is passed, and getItemCount calls size on it.
     */
    private ArrayList<FeedbackPollsDto> dataList;
    private String TAG = FeebackPollsRecyclerviewAdapter.class.getSimpleName();
    private OnItemClickListner onItemClickListner;

    public FeebackPollsRecyclerviewAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    public FeebackPollsRecyclerviewAdapter(Context context, ArrayList<FeedbackPollsDto> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_adapter_feedback_polls, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.tvFeedBackTitle.setText(dataList.get(position).getFeedbackTitle());
        // Both text and background are set in each branch because recycled holders keep the
        // previous row's values.
        if (dataList.get(position).hasResponded()) {
            viewHolder.tvRespond.setText("Responded");
            viewHolder.tvRespond.setBackground(context.getResources().getDrawable(R.drawable.green_rounded_sendmsg));
        } else {
            viewHolder.tvRespond.setText("Not Responded");
            viewHolder.tvRespond.setBackground(context.getResources().getDrawable(R.drawable.bg_red_rounded));
        }

        viewHolder.tvStatus.setText(dataList.get(position).getStatus());
        viewHolder.tvFeedBackType.setText(dataList.get(position).getFeedbackType());

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Changes the stored item in place, so the responded state survives later rebinds; position
     * must be a valid index into dataList.
     */
    public void updateRowWithRespondedMessage(int position) {
        dataList.get(position).setHasResponded(true);
        notifyItemChanged(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvFeedBackType;
        TextView tvFeedBackTitle;
        TextView tvRespond;
        TextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            tvFeedBackType = view.findViewById(R.id.tv_polls);
            tvRespond = view.findViewById(R.id.tv_responded);
            tvStatus = view.findViewById(R.id.tv_status);
            tvFeedBackTitle = view.findViewById(R.id.tv_title);
            // The whole row is the click target, not a single child view.
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while the holder is being removed or before
            // layout updates, so taps in that window are ignored.
            if (onItemClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListner.onClick(dataList.get(getAdapterPosition()), getAdapterPosition());
            }
        }

    }


    /**
     * The list is kept by reference, and notifyDataSetChanged rebinds every visible row.
     */
    public void populateView(ArrayList<FeedbackPollsDto> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        void onClick(FeedbackPollsDto dto, int position);
    }
}
