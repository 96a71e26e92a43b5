/*
 * Shows a list of trainings, one row per MyTrainingDto, each with title, workshop name, enrollment
 * date, cost, paid amount, payment method, balance and registration details. populateView replaces
 * the list and rebinds all rows. The balance string decides whether the nine money-related views
 * of a row are shown. A tap on a row sends its id and workshop name to the registered listener.
 */
package com.allelio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;
import com.allelio.core.model.dto.MyTrainingDto;

import java.util.ArrayList;

public class MyTrainingListAdapter extends RecyclerView.Adapter<MyTrainingListAdapter.ViewHolder> {
    private static String TAG = "MyTrainingListAdapter";
    private Context context;
    private ArrayList<MyTrainingDto> dataList;
    private OnItemClickListner onItemClickListner;
    private boolean isGrey;

    public MyTrainingListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    @Override
    public MyTrainingListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_adapter_my_training, parent, false);
        return new MyTrainingListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyTrainingListAdapter.ViewHolder holder, final int position) {
        holder.tvTitle.setText(dataList.get(position).getTitle());
        holder.tvWorkshopName.setText(dataList.get(position).getWorkShopName());
        holder.tvEnrolledValue.setText(dataList.get(position).getEnrolledDate());
        holder.tvCost.setText(dataList.get(position).getCost());
        holder.tvPaidValue.setText(dataList.get(position).getPaid());
        holder.tvPaymentValue.setText(dataList.get(position).getPaymentMethod());
        String balance = dataList.get(position).getBalance();
        String registrationId = dataList.get(position).getRegistrationId();
        // The registration id label and value hide together for a null or empty id. They are set
        // visible again otherwise, because holders are reused.
        if (TextUtils.isEmpty(registrationId)) {
            holder.tvLabelRegistrationId.setVisibility(View.GONE);
            holder.tvRegistratonId.setVisibility(View.GONE);
        } else {
            holder.tvLabelRegistrationId.setVisibility(View.VISIBLE);
            holder.tvRegistratonId.setVisibility(View.VISIBLE);
            holder.tvRegistratonId.setText(registrationId);
        }
        holder.tvRegistrationType.setText(dataList.get(position).getType());
        // The balance text controls the money views. "12.50" or "0" parses to at least 0 and shows
        // them, while "-5" hides them. Null, "" and "abc" make parseFloat throw, and the catch
        // hides the views too. "NaN" parses but fails the comparison, so it hides them as well.
        try {
            float fBal = Float.parseFloat(balance);
            if (fBal >= 0) {
                holder.setVisible(View.VISIBLE);
            } else {
                holder.setVisible(View.GONE);
            }
        } catch (Exception ex) {
            holder.setVisible(View.GONE);
        }

        // This is set even when the balance views are hidden; for example, "12.50" shows as
        // "$12.50".
        holder.tvBalance.setText("$" + balance);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Keeps the caller's list rather than a copy and rebinds all rows. The list must be non-null,
     * because getItemCount reads its size.
     */
    public void populateView(ArrayList<MyTrainingDto> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_value_workshop)
        TextView tvWorkshopName;
        @BindView(R.id.tv_enrolled_value)
        TextView tvEnrolledValue;
        @BindView(R.id.tv_lbl_cost)
        TextView tvLabelCost;
        @BindView(R.id.tv_cost_value)
        TextView tvCost;
        @BindView(R.id.tv_lbl_paid)
        TextView tvlblPaid;
        @BindView(R.id.tv_paid_value)
        TextView tvPaidValue;
        @BindView(R.id.tv_payment_value)
        TextView tvPaymentValue;
        @BindView(R.id.tv_balance_value)
        TextView tvBalance;
        @BindView(R.id.tv_lbl_payment_method)
        TextView tvLblPaymentMethod;
        @BindView(R.id.tv_registration_type_value)
        TextView tvRegistrationType;
        @BindView(R.id.tv_registration_id_value)
        TextView tvRegistratonId;
        @BindView(R.id.tv_label_registration_id)
        TextView tvLabelRegistrationId;
        @BindView(R.id.relativeLayout_workshop)
        RelativeLayout relativeLayout;
        @BindView(R.id.tv_lbl_balance)
        TextView tvLabelBalance;
        @BindView(R.id.tv_label_bracket)
        TextView tvBalanceBracket;

        /**
         * Applies one visibility to nine views: the cost, paid, payment method and balance
         * label/value pairs, plus the balance bracket. The title, workshop, enrollment and
         * registration views are left untouched.
         */
        public void setVisible(int visible) {
            tvLabelCost.setVisibility(visible);
            tvCost.setVisibility(visible);
            tvLblPaymentMethod.setVisibility(visible);
            tvPaymentValue.setVisibility(visible);
            tvlblPaid.setVisibility(visible);
            tvPaidValue.setVisibility(visible);
            tvLabelBalance.setVisibility(visible);
            tvBalanceBracket.setVisibility(visible);
            tvBalance.setVisibility(visible);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the workshop container is the tap target.
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, the tap is ignored. Otherwise the row's id and workshop name
            // go to onClick, with the workshop name passed as titleName.
            if (onItemClickListner != null) {
                int position = getAdapterPosition();
                onItemClickListner.onClick(dataList.get(position).getId(), dataList.get(position).getWorkShopName());
            }
        }
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * id is the MyTrainingDto id and titleName is its workshop name, as the holder passes them.
     */
    public interface OnItemClickListner {
        void onClick(String id, String titleName);
    }
}
