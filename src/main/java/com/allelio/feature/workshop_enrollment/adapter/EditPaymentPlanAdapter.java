/*
 * Shows a list of payment installments as RecyclerView rows, each with its date and amount, and
 * reports edit and delete taps by row position to one OnItemClickListner. The row at position 0 is
 * labelled as the down payment and has its edit and delete icons hidden. The host changes the data
 * through populateView, addItem, onEdited and clearData, and each of these notifies the
 * RecyclerView so the rows redraw. The adapter works on the list object it was given, not a copy,
 * so those calls change the caller's list too.
 */
package com.allelio.feature.workshop_enrollment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.workshop_model.response.parcelable.Installments;

import java.util.ArrayList;

public class EditPaymentPlanAdapter extends RecyclerView.Adapter<EditPaymentPlanAdapter.ViewHolder> {

    /**
     * Rows in display order; empty with the one-argument constructor, otherwise the very list
     * passed in.
     */
    private ArrayList<Installments> dataList;
    private Context context;
    private OnItemClickListner onItemClickListner;
    private boolean isGrey;
    private static String TAG = "EditPaymentPlanAdapter";


    public EditPaymentPlanAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    public EditPaymentPlanAdapter(Context context, ArrayList<Installments> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public EditPaymentPlanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_apdapter_editpayment_plan, parent, false);
        return new EditPaymentPlanAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EditPaymentPlanAdapter.ViewHolder holder, final int position) {
        // Both branches set icon visibility because a recycled holder keeps what its last row
        // left, so a former down-payment row would otherwise show no icons.
        if (position == 0) {
            // the first installment is the down payment and cannot be edited or deleted
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivEdit.setVisibility(View.GONE);
            holder.tvDate.setText(dataList.get(position).getDate());
            // For example, an amount of "150" shows as "150  ( Down Payment )".
            holder.tvAmount.setText(dataList.get(position).getAmount() + "  ( Down Payment )");
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivEdit.setVisibility(View.VISIBLE);

            holder.tvDate.setText(dataList.get(position).getDate());
            holder.tvAmount.setText(dataList.get(position).getAmount());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvDate, tvAmount;
        ImageView ivDelete, ivEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            ivEdit = (ImageView) itemView.findViewById(R.id.iv_edit);
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current place in the list, which stays
                    // right after rows above it are added or removed without this holder being
                    // rebound.
                    onItemClickListner.onEdit(getAdapterPosition());
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListner.onDelete(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListner != null) {
            }
        }


    }


    /**
     * Copies date and amount into the existing entry at post and redraws only that row; post must
     * be a valid index, such as one received through onEdit.
     */
    public void onEdited(int post, Installments installments) {
        dataList.get(post).setDate(installments.getDate());
        dataList.get(post).setAmount(installments.getAmount());
        notifyItemChanged(post);

    }

    public void populateView(ArrayList<Installments> list) {
        AppLog.e(TAG, "populate datalist");
        this.dataList = list;
        this.notifyDataSetChanged();

    }

    /**
     * Empties the current list object in place, so after populateView it also empties the list the
     * caller passed.
     */
    public void clearData() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }


    public interface OnItemClickListner {
        void onEdit(int position);
        void onDelete(int position);
    }


    /**
     * Appends at the end and rebinds every row rather than only the new one.
     */
    public void addItem(Installments installments) {
        dataList.add(installments);
        this.notifyDataSetChanged();
    }
}
