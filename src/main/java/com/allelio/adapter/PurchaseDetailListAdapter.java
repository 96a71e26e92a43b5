/*
 * Shows purchased tickets as rows with a title, a quantity and a dollar price. The adapter starts
 * with an empty list; populateView supplies the data and triggers a full redraw. Row views reach
 * the holder through ButterKnife and its companion binding class. A total price string and a click
 * listener can be stored through setters.
 */
package com.allelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;
import com.allelio.dto.EventTicketDto;

import java.util.ArrayList;

public class PurchaseDetailListAdapter extends RecyclerView.Adapter<PurchaseDetailListAdapter.ViewHolder> {


    private Context context;
    private ArrayList<EventTicketDto> dataList;

    private String totalPrice;

    private String TAG = PurchaseDetailListAdapter.class.getSimpleName();
    private OnItemClickListner onItemClickListner;

    public PurchaseDetailListAdapter(Context context) {
        this.context = context;
        // Starts as an empty string so the field is never null before setTotalPrice is called.
        totalPrice = "";
        // An empty list lets the RecyclerView attach before data arrives; getItemCount reports 0
        // until populateView is called.
        dataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_adapter_purchase_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.ticketTitle.setText(dataList.get(position).getTicketTitle());
        holder.tvPcs.setText(dataList.get(position).getQty());
        // The amount is shown as returned with a "$" prefix; for example, an amount of 12.5
        // renders as "$12.5", with no currency formatting.
        holder.tvPrice.setText("$" + dataList.get(position).getAmt());

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * The list is stored by reference and all rows are redrawn, so a null argument would fail in
     * getItemCount.
     */
    public void populateView(ArrayList<EventTicketDto> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_title)
        public TextView ticketTitle;


        @BindView(R.id.tv_pcs)
        public TextView tvPcs;

        @BindView(R.id.tv_price)
        public TextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }


    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }


    public interface OnItemClickListner {
        void onClick(EventTicketDto ticket);
    }


}
