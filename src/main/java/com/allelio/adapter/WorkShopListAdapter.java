/*
 * Shows a list of workshops as rows with title, address and distance, keeping a full list and a
 * displayed list that applyFilter rebuilds by city. A constructor or populateView sets both lists,
 * addWorkshop appends to both, and applyFilter refills the displayed list from the full one, so
 * every filter starts from the full list. Row clicks look up the displayed list by adapter
 * position and report that workshop's id and title to the registered listener.
 */
package com.allelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.model.dto.WorkShopDto;

import java.util.ArrayList;

public class WorkShopListAdapter extends RecyclerView.Adapter<WorkShopListAdapter.ViewHolder> {
    private static String TAG = "WorkShopListAdapter";
    /**
     * Rows that are shown and counted; bound rows and clicks index into this list. The list passed
     * to a constructor or to populateView is held itself, not copied, so applyFilter and
     * addWorkshop also change the caller's list.
     */
    private ArrayList<WorkShopDto> filteredDataList;
    /**
     * Full set that applyFilter draws from. It is a copy, so clearing the displayed list never
     * empties it.
     */
    private ArrayList<WorkShopDto> dataList;
    private Context context;
    private OnItemClickListner onItemClickListner;
    private boolean isGrey;


    public WorkShopListAdapter(Context context, ArrayList<WorkShopDto> workShopDtos) {
        this.context = context;
        this.filteredDataList = workShopDtos;
        // keep a separate copy so filtering and adding don't act on the same list twice
        dataList = workShopDtos != null ? new ArrayList<>(workShopDtos) : null;
    }

    public WorkShopListAdapter(Context context) {
        this.context = context;
        filteredDataList = new ArrayList<>();
        dataList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_adapter_abc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvAddress.setText(filteredDataList.get(position).getAddress());
        holder.tvMile.setText(filteredDataList.get(position).getDistance());
        holder.tvTitle.setText(filteredDataList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return filteredDataList.size();
    }


    /**
     * This replaces the displayed rows and keeps a separate copy in dataList, so a later
     * applyFilter rebuilds from the new full set.
     */
    public void populateView(ArrayList<WorkShopDto> workShopDtos) {
        AppLog.e(TAG, "populate datalist");
        filteredDataList = workShopDtos;
        dataList = workShopDtos != null ? new ArrayList<>(workShopDtos) : null;
        notifyDataSetChanged();
    }


    /**
     * Appends to both lists whatever the current filter is, then reports the insert at the new
     * last index. For example, the insert is at index 2 when the displayed list grows to three
     * rows.
     */
    public void addWorkshop(WorkShopDto workShopDtos) {
        filteredDataList.add(workShopDtos);
        dataList.add(workShopDtos);
        notifyItemInserted(filteredDataList.size() - 1);

    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }


    /**
     * Rebuilds the displayed list in place from the full list. The keyword "All Cities" shows
     * every row; otherwise a row stays only when its city equals one of the keywords exactly. For
     * cities Reno, Tulsa, Reno and keywords [Reno], the rows at 0 and 2 remain; an empty keyword
     * list leaves no rows.
     */
    public void applyFilter(ArrayList<String> keywords) {
        for (int i = 0; i < keywords.size(); i++) {
            AppLog.d(TAG, "keywords :" + keywords.get(i));
        }
        filteredDataList.clear();
        if (keywords.contains("All Cities")) {
            filteredDataList.addAll(dataList);
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                if (keywords.contains(dataList.get(i).getCity())) {
                    filteredDataList.add(dataList.get(i));
                    AppLog.d(TAG, "keyword contains " + dataList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListner {
        void onClick(String id, String title);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FrameLayout frameLayout;
        RelativeLayout relativeLayout;
        TextView tvTitle, tvAddress, tvMile;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvMile = (TextView) itemView.findViewById(R.id.tv_miles);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_street);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_workshop);
            relativeLayout.setOnClickListener(this);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.frame);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListner != null) {
                // NO_POSITION means the row is gone or its layout is pending, so no item can be
                // looked up. A valid position indexes the displayed, filtered list.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClickListner.onClick(filteredDataList.get(position).getId(),filteredDataList.get(position).getTitle());
            }
        }
    }
}
