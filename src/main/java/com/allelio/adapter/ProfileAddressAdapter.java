/*
 * Lists profile addresses, one custom row view per entry, showing each address's value and title.
 * The holder's view field is filled through ButterKnife, which depends on the companion binding
 * class for R.id.prcv_address. The list given to the constructor is the one that is displayed, and
 * no method replaces it afterward.
 */
package com.allelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;
import com.allelio.dto.AddressWrapper;
import com.allelio.ui.costumview.ProfileRowCostumTextView;

import java.util.ArrayList;

public class ProfileAddressAdapter extends RecyclerView.Adapter<ProfileAddressAdapter.ViewHolder> {


    private Context context;
    private ArrayList<AddressWrapper> dataList;

    private String TAG = ProfileAddressAdapter.class.getSimpleName();

    private boolean editFlag;

    public ProfileAddressAdapter(Context context, ArrayList<AddressWrapper> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row uses the same layout, which must contain prcv_address for the bind step in
        // ViewHolder to succeed.
        View view = LayoutInflater.from(context).inflate(R.layout.row_adapter_profile_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // Both the text and the title are set on every bind, so a recycled row never keeps the
        // previous address's values.
        holder.profileRowCostumTextView.setText(dataList.get(position).getAddressValue());
        holder.profileRowCostumTextView.setTitle(dataList.get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.prcv_address)
        ProfileRowCostumTextView profileRowCostumTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills profileRowCostumTextView; this must run in the constructor because
            // onBindViewHolder reads that field immediately.
            ButterKnife.bind(this, itemView);

        }


    }
}
