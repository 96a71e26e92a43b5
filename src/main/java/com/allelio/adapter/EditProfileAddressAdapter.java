/*
 * Shows and edits a profile's addresses in a RecyclerView, titling each row with the address type
 * and joining street, city, zip, state and country with spaces. Tapping a row's option icon opens
 * ProfileEditOptionDialogFragment: "edit" opens AddressBottomSheet on that address with this
 * adapter as its callback, and "delete" removes the row. The sheet reports back through onSaved,
 * which puts the edited address back at its stored index, or onAdded, which appends.
 * getAddressWrapper hands the current list to the caller.
 */
package com.allelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.R;
import com.allelio.dto.AddressWrapper;
import com.allelio.feature.profile.AddressBottomSheet;
import com.allelio.feature.profile.ProfileEditOptionDialogFragment;
import com.allelio.rest.model.common.profileDto.AddressProfileDto;
import com.allelio.rest.model.common.profileDto.AddressWrapperDto;

import java.util.ArrayList;

public class EditProfileAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AddressBottomSheet.Callback {

    private String TAG = EditProfileAddressAdapter.class.getSimpleName();

    private Context context;
    private FragmentManager fragmentManager;
    /**
     * The caller's list, changed in place by edits, additions and deletions; getAddressWrapper
     * returns this same list.
     */
    private ArrayList<AddressProfileDto> dataList;
    private  int View_TYPE_HEADER=1;
    private  int View_TYPE_CONTENT=2;
    private Callback callback;

    public EditProfileAddressAdapter(Context context, FragmentManager fragmentManager, ArrayList<AddressProfileDto> addressProfileDtoList) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.dataList = addressProfileDtoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater=LayoutInflater.from(context);
        // Any other view type gets the header layout holding the add icon.
        if (viewType == View_TYPE_CONTENT) {
            View view = inflater.inflate(R.layout.row_adapter_edit_address, parent, false);
             viewHolder = new ViewHolder(view);
        }else {
            View view = inflater.inflate(R.layout.row_adapter_edit_address_header, parent, false);
            viewHolder = new AddAddressVH(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // The cast holds because getItemViewType reports the content type for every position, so
       // onCreateViewHolder always builds a ViewHolder.
       ViewHolder vh=(ViewHolder)holder;
        AddressProfileDto addressProfileDto=dataList.get(position);
        // For example "12 Main St", "Springfield", "12345", "IL", "US" gives "12 Main St
        // Springfield 12345 IL US"; a null part appears as the text null.
        String address = addressProfileDto.getAddress() + " " +
                addressProfileDto.getCity() + " " +
                addressProfileDto.getZip() + " " +
                addressProfileDto.getState() + " " +
                addressProfileDto.getCountry();

        vh.tvAddressTitle.setText(addressProfileDto.getAddressType());
        vh.tvAddressValue.setText(address);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is content, so the header layout is never requested.
        return View_TYPE_CONTENT;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onSaved(AddressProfileDto addressProfileDto) {
        // The index was stored in the dto by the edit flow before the sheet opened; removing and
        // re-adding at that index replaces the entry in place, e.g. an address edited at index 2
        // stays at 2 and the list size is unchanged.
        dataList.remove(addressProfileDto.getAdapterPosition());
        dataList.add(addressProfileDto.getAdapterPosition(), addressProfileDto);
        notifyDataSetChanged();
    }

    @Override
    public void onAdded(AddressProfileDto addressProfileDto) {

        // New addresses always go to the end of the list.
        dataList.add(addressProfileDto);
        notifyDataSetChanged();
    }

    public interface Callback {
        void onEdit(AddressWrapper addressWrapper);

        void onAdd();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public class AddAddressVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_add)
        ImageView ivAdd;

        public AddAddressVH(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.iv_add)
        public void onAdd() {
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvAddressTitle;
        @BindView(R.id.tv_address_value)
        TextView tvAddressValue;
        @BindView(R.id.iv_option)
        ImageView imageView;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.iv_option)
        public void onOption() {

            // The dialog is created with the tapped option icon.
            ProfileEditOptionDialogFragment profileEditOptionDialogFragment = ProfileEditOptionDialogFragment.newInstance(imageView);

            profileEditOptionDialogFragment.show(fragmentManager, "option");

            profileEditOptionDialogFragment.setCallback(new ProfileEditOptionDialogFragment.Callback() {
                @Override
                public void onClick(String value) {
                    // Echoes the chosen action as a toast before acting on it.
                    Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
                    if (value.equals("edit")) {
                        AddressProfileDto addressProfileDto = dataList.get(getAdapterPosition());
                        // Records the row's current index in the dto so that onSaved can put the
                        // edited copy back at the same place.
                        addressProfileDto.setAdapterPosition(getAdapterPosition());
                        AddressBottomSheet addressBottomSheet = AddressBottomSheet.newInstance(addressProfileDto);
                        addressBottomSheet.setCallback(EditProfileAddressAdapter.this);
                        // Not cancelable, so the sheet closes only through its own actions and not
                        // by tapping outside or pressing back.
                        addressBottomSheet.setCancelable(false);
                        addressBottomSheet.show(fragmentManager, "address_botttom_sheet");
                    } else if (value.equals("delete")) {
                        // Removes the address from the shared list, which also drops it from what
                        // getAddressWrapper returns, and animates the row out.
                        dataList.remove(getAdapterPosition());
                        notifyItemRemoved(getAdapterPosition());
                    }
                }
            });

        }
    }

    /**
     * Opens an empty AddressBottomSheet for a new address; the result arrives through onAdded,
     * which appends it.
     */
    public void onAdd() {

        AddressBottomSheet addressBottomSheet=AddressBottomSheet.newInstance();
        addressBottomSheet.setCallback(this);
        addressBottomSheet.setCancelable(false);
        addressBottomSheet.show(fragmentManager, "address_botttom_sheet");
    }

    /**
     * The wrapper holds the adapter's list itself, so it reflects every edit, addition and
     * deletion made up to this call.
     */
    public AddressWrapperDto getAddressWrapper() {

        AddressWrapperDto addressWrapperDto = new AddressWrapperDto();
        addressWrapperDto.setAddressProfileDtos(dataList);

        return addressWrapperDto;
    }
}
