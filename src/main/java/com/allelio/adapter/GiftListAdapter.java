/*
 * Shows a list of gift entries, one card per GiftListDto, each with training title, gift name,
 * unique code, expiry date and a colored status label. populateView replaces the whole list and
 * rebinds every row, and onBindViewHolder reads the entry at the given position. A long press on a
 * card and a tap on the copy icon both pass that row's unique code to the registered
 * OnItemClickListner.
 */
package com.allelio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.R;
import com.allelio.core.model.dto.GiftListDto;

import java.util.ArrayList;

public class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.ViewHolder> {
    private String TAG = GiftListAdapter.class.getSimpleName();
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before populateView is called. After that it holds
     * the caller's own list, not a copy.
     */
    private ArrayList<GiftListDto> dataList;
    private OnItemClickListner onItemClickListner;

    public GiftListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_gift, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.trainingTitle.setText(dataList.get(position).getTrainingTitle());
        holder.giftName.setText(dataList.get(position).getGiftName());
        holder.uniqueCode.setText(dataList.get(position).getUniqueCode());
        holder.expiresON.setText(dataList.get(position).getExpiryDate());
        String status=dataList.get(position).getStatus();
        // TextUtils.isEmpty treats null and "" alike, so either one hides the label.
        if (!TextUtils.isEmpty(status))
        {
            // a recycled holder may have hidden the status
            holder.status.setVisibility(View.VISIBLE);
            // This is an exact, case-sensitive match. "used" gets the red background and two
            // leading spaces in its text, while "Used" or "active" fall to the green branch with
            // the text unchanged.
            if (TextUtils.equals(status,"used"))
            {
                holder.status.setText("  "+status);
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.bg_red_rounded));
            }
            else
            {
                holder.status.setText(status);
                holder.status.setBackground(context.getResources().getDrawable(R.drawable.green_rounded_sendmsg));
            }

        }
        else
        {
            holder.status.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Swaps in the given list and calls notifyDataSetChanged, which rebinds all visible rows. The
     * list must be non-null, because getItemCount calls size on it.
     */
    public void populateView(ArrayList<GiftListDto> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * This is a non-static inner class, so its click handling reads the adapter's current dataList
     * and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        @BindView(R.id.tv_training_title)
        public TextView trainingTitle;
        @BindView(R.id.tv_gift_name)
        public TextView giftName;
        @BindView(R.id.tv_unique_code)
        public TextView uniqueCode;
        @BindView(R.id.tv_expires_on)
        public TextView expiresON;
        @BindView(R.id.tv_status)
        public TextView status;
        @BindView(R.id.cardView)
        public CardView cardView;
        @BindView(R.id.iv_copy)
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            cardView.setOnLongClickListener(this);
        }

        /**
         * Returns false, which reports the long press to the view as not consumed.
         */
        @Override
        public boolean onLongClick(View view) {
            onLongClick();
            return false;
        }

        @OnClick(R.id.iv_copy)
        public void onLongClick() {
            // The listener is optional; with none set, both gestures do nothing, as they do on a
            // holder no longer bound to a row.
            if (onItemClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // getAdapterPosition counts adapter changes that are not yet laid out, so the code
                // comes from the entry now at that index.
                onItemClickListner.onCopied(dataList.get(getAdapterPosition()).getUniqueCode());
            }
        }
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Receives the unique code of the row whose copy icon was tapped or whose card was
     * long-pressed.
     */
    public interface OnItemClickListner {
        public void onCopied(String code);
    }
}
