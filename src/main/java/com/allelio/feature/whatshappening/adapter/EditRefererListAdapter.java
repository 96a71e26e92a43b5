/*
 * Shows referrer profiles as a RecyclerView list of chips, each labelled with a first and last
 * name, and tapping a chip removes it. The adapter keeps and edits the list passed to its
 * constructor, so adds and removals are seen by whoever holds that list and through getDataList.
 * On removal, the callback is told the position before the entry is dropped.
 */
package com.allelio.feature.whatshappening.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.R;
import com.allelio.rest.model.common.profileDto.ReferalProfileDto;

import java.util.ArrayList;

public class EditRefererListAdapter extends RecyclerView.Adapter<EditRefererListAdapter.ViewHolder> {

    /**
     * Shared with the caller, not copied. Edits made outside the adapter need a notify call before
     * the list redraws.
     */
    private ArrayList<ReferalProfileDto> dataList;
    private Context context;
    private Callback callback;
    private static String TAG = EditRefererListAdapter.class.getSimpleName();

    public EditRefererListAdapter(Context context, ArrayList<ReferalProfileDto> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View userProfileView =
                LayoutInflater.from(context).inflate(R.layout.adapter_edit_referal_chip, parent, false);
        return new ViewHolder(userProfileView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ReferalProfileDto user = dataList.get(position);
        holder.chipView.setText(user.getFirstname() + " " + user.getLastname());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Appends at the end and reports only that one insertion. For example, a list of 3 gets the
     * new entry at position 3.
     */
    public void add(ReferalProfileDto response) {
        dataList.add(response);
        notifyItemInserted(dataList.size() - 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_option)
        TextView chipView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_option)
        public void onCLose() {
            // The callback sees the position while the entry is still in dataList, so it can still
            // read the profile being removed. The full redraw afterwards renumbers the later
            // chips.
            callback.onClick(getAdapterPosition());
            dataList.remove(getAdapterPosition());
            notifyDataSetChanged();
        }
    }

    public interface Callback {
        void onClick(int position);

        void onItemAdded(int position, int size);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public ArrayList<ReferalProfileDto> getDataList() {
        return dataList;
    }
}
