/*
 * Lists RSVP guests, one row per RsvpGuestDto showing the full name, the email and the
 * getContactAdress value. ButterKnife binds each row's views and click handlers. The edit icon
 * reports the row's position and dto to an OnItemClickListner, while the cancel icon removes the
 * guest straight from the adapter's list. onAdded, onEdited, populateView and the cancel icon all
 * change the same list, and getDataList hands that list back.
 */
package com.allelio.feature.events.adapter;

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
import com.allelio.dto.RsvpGuestDto;

import java.util.ArrayList;

public class RsvpEventGuestListAdapter extends RecyclerView.Adapter<RsvpEventGuestListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<RsvpGuestDto> dataList;
    private OnItemClickListner callback;
    private String TAG = RsvpEventGuestListAdapter.class.getSimpleName();


    public RsvpEventGuestListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }


    @NonNull
    @Override
    public RsvpEventGuestListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_adapter_rsvp_guest, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RsvpEventGuestListAdapter.ViewHolder holder, int position) {
        RsvpGuestDto dto = dataList.get(position);
        holder.bindView(dto);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void onAdded(RsvpGuestDto dto) {
        dataList.add(dto);
        notifyItemInserted(dataList.size() - 1);
    }

    /**
     * Replaces the guest at the same index, so the other guests keep their positions. The index
     * must already exist in the list.
     */
    public void onEdited(int index, RsvpGuestDto dto) {
        dataList.remove(index);
        dataList.add(index, dto);
        notifyItemChanged(index);
    }

    /**
     * The caller's list becomes the adapter's own, so later changes through either reference act
     * on the same list.
     */
    public void populateView(ArrayList<RsvpGuestDto> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListner(OnItemClickListner callback) {
        this.callback = callback;
    }

    public ArrayList<RsvpGuestDto> getDataList() {
        return dataList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvGuestName;
        @BindView(R.id.tv_email)
        TextView tvEmail;
        @BindView(R.id.tv_number)
        TextView tvContactNumber;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(RsvpGuestDto dto) {
            // The name is joined with one space: first "A" and last "B" give "A B".
            tvGuestName.setText(dto.getFirstName()+" "+dto.getLastName());
            tvEmail.setText(dto.getEmail());
            tvContactNumber.setText(dto.getContactAdress());
        }

        @OnClick(R.id.iv_edit)
        public void onEdit() {
            // The dto is taken at the same adapter position, so the reported index and item match.
            if (callback != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                callback.onEdit(getAdapterPosition(),dataList.get(getAdapterPosition()));
            }
        }

        @OnClick(R.id.iv_cancel)
        public void onDelete() {
            // The callback is not told about a removal. getDataList reflects it because it returns
            // this same list.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            dataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public interface OnItemClickListner {
        void onEdit(int position,RsvpGuestDto dto);
    }


}
