/*
 * Binds a list of OptionsDto to rows that show each item's icon resource and title, and passes the
 * tapped row's title to the single registered listener. The list is held as given, so its size is
 * the row count. A click is dropped if no listener is set or the row no longer has an adapter
 * position.
 */
package com.allelio.feature.whatshappening.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allelio.R;
import com.allelio.core.whatshappening.model.OptionsDto;

import java.util.ArrayList;

/**
 * Rows of the post options popup, each an icon and a title; a tap reports the title.
 */
public class OptionDialogFragmentAdapterList extends RecyclerView.Adapter<OptionDialogFragmentAdapterList.ViewHolder> {

    private Context context;
    private ArrayList<OptionsDto> dataList;
    private OnItemClickListner onItemClickListner;

    public OptionDialogFragmentAdapterList(Context context, ArrayList<OptionsDto> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wh_adapter_option_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getIcons is taken as a drawable resource id, not a URL or bitmap.
        holder.ivIcon.setImageResource(dataList.get(position).getIcons());
        holder.tvOption.setText(dataList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivIcon;
        TextView tvOption;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvOption = itemView.findViewById(R.id.tv_option);
            // The whole row takes the click, not only the icon or the text.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The listener gets the title string, not the position, so callers must tell
                // options apart by their text.
                onItemClickListner.onClick(dataList.get(getAdapterPosition()).getTitle());
            }
        }
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        void onClick(String option);
    }
}
