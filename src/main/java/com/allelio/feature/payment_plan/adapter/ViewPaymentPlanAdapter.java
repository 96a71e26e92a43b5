/*
 * Renders the presenter's grouped rows with two view types chosen by isHeader. A header layout
 * shows the group title; an installment layout shows the date, the dollar amount, the status and
 * the payment method. The adapter starts with an empty list, so it shows no rows until
 * populateView hands it the list and redraws every row.
 */
package com.allelio.feature.payment_plan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.R;
import com.allelio.feature.payment_plan.dto.PaymentPlanDto;

import java.util.ArrayList;

/**
 * Lists a payment plan as the presenter grouped it: a header row per group, then one row per
 * installment with its date, amount, status and payment method.
 */
public class ViewPaymentPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private ArrayList<PaymentPlanDto> dataList;
    private Context context;

    public ViewPaymentPlanAdapter(Context context) {
        this.context = context;
        // An empty list, not null, so the RecyclerView can ask for the count before the plan
        // arrives and get 0.
        dataList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 selects the header layout and 1 the installment layout in onCreateViewHolder.
        return dataList.get(position).isHeader() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(context).inflate(R.layout.row_adapter_payment_plan_header, parent, false);
            return new HeaderViewHolder(v);
        }
        View v = LayoutInflater.from(context).inflate(R.layout.row_adapter_view_payment_plan, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentPlanDto paymentPlanDto = dataList.get(position);
        // The branch is picked by holder class rather than view type. Both come from the same
        // isHeader flag, so they agree.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tvTitle.setText(paymentPlanDto.getHeaderTitle());
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvDate.setText(paymentPlanDto.getDate());
            viewHolder.tvAmount.setText("$" + paymentPlanDto.getAmount());
            // Status and payment method are shown as the server sent them, with no mapping to
            // other labels here.
            viewHolder.tvStatus.setText(paymentPlanDto.getStatus());
            viewHolder.tvPaymentMethod.setText(paymentPlanDto.getPaymentMethod());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void populateView(ArrayList<PaymentPlanDto> list) {
        this.dataList = list;
        // A full refresh, because the new list can differ in length and in where the headers fall.
        notifyDataSetChanged();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvAmount, tvStatus, tvPaymentMethod;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvPaymentMethod = (TextView) itemView.findViewById(R.id.tv_payment_method);
        }
    }
}
