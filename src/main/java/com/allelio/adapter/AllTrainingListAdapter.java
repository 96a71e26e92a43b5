/*
 * Shows a list of trainings as image cards in a RecyclerView, each with a Glide-loaded thumbnail
 * and a title. The list starts empty and is swapped out wholesale by populateView, which redraws
 * every row. Taps on a row's image reach the ViewHolder's onClick, which reads that row's training
 * and passes its id, name, organisation id, large image URL and the tapped ImageView to the
 * listener set through setOnItemClickListner.
 */
package com.allelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.rest.model.TrainingListModel;

import java.util.ArrayList;

public class AllTrainingListAdapter extends RecyclerView.Adapter<AllTrainingListAdapter.ViewHolder> {


    private static String TAG = AllTrainingListAdapter.class.getSimpleName();
    RequestOptions options;
    private ArrayList<TrainingListModel.Training> dataList;
    private Context context;
    private OnItemClickListner onItemClickListner;

    public AllTrainingListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
        // One shared set of options for every row: the grey placeholder shows while a thumbnail
        // loads, and the error drawable replaces it if the load fails.
        options = new RequestOptions()
                .placeholder(R.drawable.grey_img_placeholder)
                .error(R.drawable.grey_img_error);
    }

    @Override
    public AllTrainingListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_adapter_all_training_list, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllTrainingListAdapter.ViewHolder holder, int position) {

        // Glide cancels any pending load aimed at a recycled ImageView when a new request targets
        // it, so a rebound row does not end up showing an earlier row's thumbnail.
        Glide.with(context).load(dataList.get(position).getImageList().getThumbnail()).apply(options).into(holder.imageView);
        holder.tvTrainingTitle.setText(dataList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void populateView(ArrayList<TrainingListModel.Training> dataList) {
        // The caller's list reference is kept rather than copied, so later changes the caller
        // makes to that list show up after the next notify.
        this.dataList=dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        void onClick(String id, String trainingName, String organisationId, String imageUrl, View imageView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView tvTrainingTitle;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            tvTrainingTitle = itemView.findViewById(R.id.tv_training_title);
            // Only the image is clickable, so taps elsewhere on the card or on the title do not
            // reach the listener.
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the row's item is being removed or a
            // layout is pending; such taps are ignored rather than indexing the list with -1.
            if (onItemClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                String imageUrl = "";
                // The large-URL lookup is wrapped so that a failure here, such as a missing image
                // list, is only logged and the click still goes through with an empty URL.
                try {
                    imageUrl = dataList.get(getAdapterPosition())
                            .getImageList().getLarge();
                } catch (Exception e) {
                    AppLog.printStackStrace(e);
                }
                onItemClickListner.onClick(dataList.get(getAdapterPosition()).getId(),
                        dataList.get(getAdapterPosition()).getName(),
                        dataList.get(getAdapterPosition()).getOrganisationId(),
                        imageUrl,
                        imageView);
            }
        }
    }
}
