/*
 * Shows a list of strings in a RecyclerView, one per row, and passes a tapped row's string to a
 * registered Callback. Rows use the layout given to the constructor, adapter_option by default,
 * which must contain a tv_option TextView. The list passed in is kept and edited directly, so the
 * caller sees items appended by add.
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
import com.allelio.dto.NewRefererUserRequest;

import java.util.ArrayList;

public class GeneralListAdapter extends RecyclerView.Adapter<GeneralListAdapter.ViewHolder> {

    private ArrayList<String> dataList;
    private Context context;
    private Callback callback;
    private static String TAG = GeneralListAdapter.class.getSimpleName();
    /**
     * Layout inflated for every new row. It is public and read each time a holder is created, so
     * changing it affects only rows built afterwards.
     */
    public int layout;

    public GeneralListAdapter(Context context, ArrayList<String> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.layout = R.layout.adapter_option;
    }

    public GeneralListAdapter(Context context, ArrayList<String> dataList, int layout) {
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View userProfileView =
                LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(userProfileView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.textView.setText(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Stores only the joined name, so first "Sam" and last "Lee" become "Sam Lee". The callback
     * later receives that string, not the request object.
     */
    public void add(NewRefererUserRequest newUser) {
        dataList.add(newUser.getFirstName() + " " + newUser.getLastName());
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_option)
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_option)
        public void onClick() {
            int position = getAdapterPosition();
            // Skips taps while the row has no adapter position and before a callback is set, so
            // dataList is never indexed with -1.
            if (callback != null && position != RecyclerView.NO_POSITION) {
                callback.onClick(dataList.get(position));
            }
        }
    }

    public interface Callback {
        void onClick(String item);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
