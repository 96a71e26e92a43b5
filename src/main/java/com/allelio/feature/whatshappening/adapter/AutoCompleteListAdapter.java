/*
 * Shows member search results as a RecyclerView list, one name per row, and reports a tapped
 * member to a registered Callback. populateView replaces the whole list and redraws it. Each
 * ViewHolder reads dataList through the adapter, so the row shown and the member passed to the
 * callback come from the same list. ButterKnife wires the name field and the click handler when
 * each ViewHolder is built.
 */
package com.allelio.feature.whatshappening.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.R;
import com.allelio.rest.model.response.MemberSearchResponse;

import java.util.ArrayList;

public class AutoCompleteListAdapter extends RecyclerView.Adapter<AutoCompleteListAdapter.ViewHolder> implements Filterable {
    private static String TAG = AutoCompleteListAdapter.class.getSimpleName();
    private ArrayList<MemberSearchResponse.MemberInfo> dataList;
    private Context context;
    private Callback callback;

    public AutoCompleteListAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View userProfileView =
                LayoutInflater.from(context).inflate(R.layout.row_layout_gender_spinner, parent, false);
        return new AutoCompleteListAdapter.ViewHolder(userProfileView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.textView.setText(dataList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Copies the given list's elements into dataList rather than keeping the caller's reference,
     * so later changes to the caller's list only show after another populateView call.
     */
    public void populateView(ArrayList<MemberSearchResponse.MemberInfo> list) {

        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.spinner_text)
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_option)
        public void onClick() {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the row is being removed or a layout
            // update is pending, and skipping then avoids indexing dataList with -1. Taps are
            // ignored until setCallback has been called.
            if (callback != null && position != RecyclerView.NO_POSITION) {
                callback.onClick(dataList.get(position));
            }
        }
    }

    public interface Callback {
        void onClick(MemberSearchResponse.MemberInfo memberSearchResponse);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
