/*
 * Lists organisations in a RecyclerView, each row showing the name and a round logo loaded with
 * Glide from the small logo image. Tapping the logo or the name passes that Organisation to
 * OnItemClickListner. populateView replaces the list and accepts null, which getItemCount counts
 * as zero rows.
 */
package com.allelio.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.rest.model.Organisation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class OrganisationDrawerListAdapter extends RecyclerView.Adapter<OrganisationDrawerListAdapter.ViewHolder> {
    private Context context;

    /**
     * May be null after the two-argument constructor or populateView(null); only getItemCount
     * guards against that.
     */
    private ArrayList<Organisation> dataList;
    private String TAG = OrganisationDrawerListAdapter.class.getSimpleName();
    private OnItemClickListner onItemClickListner;


    RequestOptions options;

    public OrganisationDrawerListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    public OrganisationDrawerListAdapter(Context context, ArrayList<Organisation> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_adapter_organisation_list, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.oragnisationName.setText(dataList.get(position).getName());

        // Glide loads the image asynchronously into the recycled view; the bind assumes every
        // organisation has a non-null logo object.
        Glide.with(context).load(dataList.get(position).getOrganisationLogo().getSmall()).into(viewHolder.circleImageView);


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so a null list and an empty list both show nothing.
        return dataList == null ? 0 : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView oragnisationName;
        CircleImageView circleImageView;

        public ViewHolder(View view) {
            super(view);

            circleImageView = view.findViewById(R.id.iv_profile_pic);

            oragnisationName = view.findViewById(R.id.tv_org_title);


            // Listeners are set on the logo and the name rather than the whole row, so taps
            // elsewhere in the row are not reported.
            circleImageView.setOnClickListener(this);
            oragnisationName.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {

            // Skips taps while the holder has no adapter position, for example while it is being
            // removed.
            if (onItemClickListner != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListner.onClick(dataList.get(getAdapterPosition()));
            }
        }

    }


    public void populateView(ArrayList<Organisation> dataList) {
        // A null list is logged as an error but still stored, after which getItemCount reports
        // zero rows.
        if (dataList==null){
            AppLog.e(TAG,"populate datalist  ");
        }else {
            AppLog.d(TAG,"populate datalist  "+dataList.size());

        }
        this.dataList = dataList;

        notifyDataSetChanged();
    }


    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        void onClick(Organisation organisation);
    }
}
