/*
 * Shows each string of the list as it is in one row_adapter_schedule row, so the number of rows
 * always equals the list's size. The list is held by reference, so a change to the caller's list
 * appears only after the adapter is told to redraw.
 */
package com.allelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allelio.R;

import java.util.ArrayList;

/**
 * Lists a workshop's schedule, one row per already formatted date and time string.
 */
public class SummarySecudleListAdapter extends RecyclerView.Adapter<SummarySecudleListAdapter.ViewHolder> {

    private static String TAG = "SummarySecudleListAdapter";
    private Context context;
    private ArrayList<String> dataList;

    /**
     * A null list is replaced with an empty one so getItemCount never sees null.
     */
    public SummarySecudleListAdapter(Context context, ArrayList<String> dataList) {
        this.context = context;
        if (dataList != null)
            this.dataList = dataList;
        else
            this.dataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching it lets the row take its layout
        // parameters from the RecyclerView, which then adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_adapter_schedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position runs from 0 to getItemCount() - 1, so it always indexes the list.
        holder.tvSchedule.setText(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSchedule;

        public ViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, and each recycled row then reuses it.
            tvSchedule = (TextView) itemView.findViewById(R.id.tv_schedule);
        }
    }
}
