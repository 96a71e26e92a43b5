/*
 * Shows the plan with two view types. A header row carries its title; an installment row carries
 * its date and its amount in dollars. isHeader picks the type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder tells the rows apart by holder class. Deleting removes the
 * row from the shared list and notifies only that position, so the other rows keep their holders.
 */
package com.allelio.feature.payment_plan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.R;
import com.allelio.feature.payment_plan.dto.PaymentPlanDto;

import java.util.ArrayList;

/**
 * Edit mode of an enrolled workshop's payment plan. Header rows stay as they are; a scheduled
 * installment can be deleted from the list. The list is the host's own, so the view mode shows the
 * change after Done. Nothing is sent to the server.
 */
public class EditPaymentPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final String STATUS_SCHEDULED = "Scheduled";
    private ArrayList<PaymentPlanDto> dataList;
    private Context context;

    /**
     * A null list (plan not loaded yet) shows no rows.
     */
    public EditPaymentPlanAdapter(Context context, ArrayList<PaymentPlanDto> dataList) {
        this.context = context;
        // Keeping an empty list instead of null lets getItemCount return 0 and the other methods
        // run without null checks.
        this.dataList = dataList != null ? dataList : new ArrayList<PaymentPlanDto>();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is 0 for headers and 1 for installments, and only these two reach
        // onCreateViewHolder.
        return dataList.get(position).isHeader() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(context).inflate(R.layout.row_adapter_payment_plan_header, parent, false);
            return new HeaderViewHolder(v);
        }
        // Any type other than the header gets the editable installment layout.
        View v = LayoutInflater.from(context).inflate(R.layout.row_apdapter_editpayment_plan, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentPlanDto paymentPlanDto = dataList.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tvTitle.setText(paymentPlanDto.getHeaderTitle());
        } else {
            // The status must equal "Scheduled" exactly, case included. Calling equals on the
            // constant also copes with a null status, which hides the delete icon.
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvDate.setText(paymentPlanDto.getDate());
            // The amount string is shown after a dollar sign exactly as given, e.g. "120.00"
            // becomes "$120.00"; nothing is formatted or rounded here.
            viewHolder.tvAmount.setText("$" + paymentPlanDto.getAmount());
            // Paid and declined installments are history; only scheduled ones can be removed.
            viewHolder.ivDelete.setVisibility(STATUS_SCHEDULED.equals(paymentPlanDto.getStatus()) ? View.VISIBLE : View.GONE);
            // This mode offers no editing of single installments, so the edit icon is hidden on
            // every row.
            viewHolder.ivEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvAmount;
        ImageView ivDelete, ivEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            ivEdit = (ImageView) itemView.findViewById(R.id.iv_edit);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click can arrive after the row was removed or during a layout pass, when
                    // the position is NO_POSITION (-1). Removing index -1 would throw, so such
                    // clicks are ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        dataList.remove(position);
                        // A single-item notification animates the removal and shifts the later
                        // rows down by one. For example, deleting row 3 of 6 makes the old row 4
                        // report position 3.
                        notifyItemRemoved(position);
                    }
                }
            });
        }
    }
}
