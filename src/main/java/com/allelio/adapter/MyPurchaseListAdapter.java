/*
 * Shows a list of purchases, one card per PurchaseDto, each with title, formatted date, an
 * optional transaction number and a status label whose background depends on the status text. An
 * external empty-state TextView is hidden at construction and shown by getItemCount whenever the
 * list has no items. populateView replaces the list and rebinds all rows. A tap on a card hands
 * that row's PurchaseDto to the registered listener.
 */
package com.allelio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;
import com.allelio.core.common.DateUtils;
import com.allelio.dto.PurchaseDto;

import java.util.ArrayList;

public class MyPurchaseListAdapter extends RecyclerView.Adapter<MyPurchaseListAdapter.ViewHolder> {
    private String TAG = MyPurchaseListAdapter.class.getSimpleName();
    /**
     * This is the status text that changeLebelColor maps to red_rounded_corner.
     */
    public static final String TEXT_NOT_COMPLETED = "Not completed";
    private Context context;
    private ArrayList<PurchaseDto> dataList;
    private OnItemClickListner onItemClickListner;
    /**
     * The adapter does not own this view; it only toggles the view's visibility.
     */
    private TextView tvEmptyView;

    public MyPurchaseListAdapter(Context context, TextView tvEmptyView) {
        this.context = context;
        this.tvEmptyView = tvEmptyView;
        this.tvEmptyView.setVisibility(View.GONE);
        dataList = new ArrayList<>();
    }

    @Override
    public MyPurchaseListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_adapter_mypurchase, parent, false);
        return new MyPurchaseListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyPurchaseListAdapter.ViewHolder holder, int position) {
        holder.tvPurchaseTitle.setText(dataList.get(position).getPurchaseTitle());
        holder.tvPurchaseDate.setText(DateUtils.formatDate1(dataList.get(position).getPurchaseDate()));
        // show Txn Id
        holder.setTransactionId(dataList.get(position).getTransactionId());
        String status = dataList.get(position).getPurchaseStatus();
        // A null or "" status hides the label. Any other text is shown as is and colored by
        // changeLebelColor.
        if (!TextUtils.isEmpty(status)) {
            // a recycled holder may have hidden the status
            holder.tvPurchaseStatus.setVisibility(View.VISIBLE);
            holder.tvPurchaseStatus.setText(status);
            changeLebelColor(holder.tvPurchaseStatus, status);
        } else {
            holder.tvPurchaseStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // RecyclerView may call this many times. With an empty list it shows the empty view each
        // time, starting before populateView, since dataList begins empty. The constructor is the
        // only place in this class that hides the view.
        if (dataList.size() == 0) {
            tvEmptyView.setVisibility(View.VISIBLE);
        }
        return dataList.size();
    }

    /**
     * Keeps the caller's list itself and rebinds every row. The list must be non-null, because
     * getItemCount reads its size.
     */
    public void populateView(ArrayList<PurchaseDto> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_purchase_title)
        public TextView tvPurchaseTitle;
        @BindView(R.id.tv_purchase_date)
        public TextView tvPurchaseDate;
        @BindView(R.id.tv_txn)
        public TextView tvTransactionId;
        @BindView(R.id.tv_status)
        public TextView tvPurchaseStatus;
        @BindView(R.id.cardView)
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole card is the tap target.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is optional, and a holder no longer bound to a row ignores the tap.
            if (onItemClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Passes the row's entire PurchaseDto, not just an id.
                onItemClickListner.onClick(dataList.get(getAdapterPosition()));
            }
        }

        /**
         * Null, "" and "0" all hide the transaction line. Any other value is shown with a prefix,
         * so "4821" becomes "Txn #4821". For "0" the old text stays, but the view is hidden.
         */
        public void setTransactionId(String transactionId) {
            if (!TextUtils.isEmpty(transactionId)) {
                tvTransactionId.setVisibility(View.VISIBLE);
                if (transactionId.equals("0")) {
                    tvTransactionId.setVisibility(View.GONE);
                } else {
                    String txn = "Txn #" + transactionId;
                    tvTransactionId.setText(txn);
                }
            } else {
                tvTransactionId.setVisibility(View.GONE);
            }
        }
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Exact, case-sensitive matches pick the background: "New" gets blue_grey_rounded_corner, "In
     * progress" gets golden_rounded_follow, and "Dispatched" and "Completed" get
     * green_rounded_sendmsg. TEXT_NOT_COMPLETED gets red_rounded_corner, and anything else, such
     * as "new" or "Cancelled", falls to icon_grey_rounded_corner. The caller passes only a
     * non-empty status, so equals never runs on null.
     */
    private void changeLebelColor(TextView textView, String status) {
        if (status.equals("New")) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.blue_grey_rounded_corner));
        } else if (status.equals("In progress")) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.golden_rounded_follow));
        } else if (status.equals("Dispatched") || status.equals("Completed")) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.green_rounded_sendmsg));
        } else if (status.equals(TEXT_NOT_COMPLETED)) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.red_rounded_corner));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.icon_grey_rounded_corner));
        }
    }


    public interface OnItemClickListner {
        void onClick(PurchaseDto purchaseDto);
    }
}
