/*
 * Shows a bottom sheet of chips: one "All Cities" chip first, then one chip for each city string
 * passed to newInstance. Tapping any chip fills the selection list with that chip's tag, passes
 * the list to the registered Callback and dismisses the sheet. The city list travels through the
 * fragment arguments and is read in onCreate. The chips are built afterwards in setupDialog, and
 * setCallback must have been called before the first tap.
 */
package com.allelio.feature.training;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.dto.RsvpGuestDto;

import java.util.ArrayList;

public class FilterWorkshopBottomSheet extends BottomSheetDialogFragment {

    public static final String TAG = FilterWorkshopBottomSheet.class.getSimpleName();

    Callback callback;


    View contentView;

    @BindView(R.id.chipGroup)
    ChipGroup chipGroup;


    ArrayList<String> cityList;
    ArrayList<String> filterlist;


    /**
     * The list is stored in the fragment arguments under "key_city_list", which the framework
     * keeps when it recreates the fragment.
     */
    public static FilterWorkshopBottomSheet newInstance(ArrayList<String> list) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("key_city_list", list);
        FilterWorkshopBottomSheet fragment = new FilterWorkshopBottomSheet();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; otherwise cityList
        // keeps its null default.
        if (getArguments() != null) {
            cityList = getArguments().getStringArrayList("key_city_list");
        }
        // One list is reused for every tap and cleared first, so each callback receives exactly
        // one entry.
        filterlist = new ArrayList<>();
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        AppLog.d(TAG, "onCreate");
        contentView = View.inflate(getContext(), R.layout.bottomsheet_filter_workshop, null);
        dialog.setContentView(contentView);
        // With this off, neither back nor an outside touch closes the sheet, so a chip tap is the
        // only dismiss path shown here.
        dialog.setCancelable(false);
        // Binding has to follow the inflate so that chipGroup resolves inside contentView.
        ButterKnife.bind(this, contentView);


        // Its tag is the literal text, so choosing it sends ["All Cities"] rather than an empty
        // list.
        Chip mChip = new Chip(getContext());
        mChip.setChipIcon(getContext().getResources().getDrawable(R.drawable.ic_location_on_black_24dp));
        mChip.setText("All Cities");
        mChip.setTag("All Cities");
        mChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterlist.clear();
                filterlist.add(mChip.getTag().toString());
                callback.onFiltered(filterlist);
                getDialog().dismiss();
            }
        });
        chipGroup.addView(mChip);

        // Each city becomes a chip whose text and tag are both the city string; for ["Pune",
        // "Delhi"] the group holds All Cities, Pune and Delhi in that order.
        for (int i = 0; i < cityList.size(); i++) {
            Chip chip = new Chip(getContext());
            chip.setText(cityList.get(i));
            chip.setChipIcon(getContext().getResources().getDrawable(R.drawable.ic_location_on_black_24dp));
            chip.setTag(cityList.get(i));
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterlist.clear();
                    // For example, tapping the Delhi chip sends ["Delhi"].
                    filterlist.add(chip.getTag().toString());
                    callback.onFiltered(filterlist);
                    getDialog().dismiss();
                }
            });
            chipGroup.addView(chip);
        }

        // This listener only shows a toast; the chosen city is delivered through the click
        // listeners above.
        chipGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup chipGroup, int i) {
                Toast.makeText(getContext(), "checked", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public void onAddGuest() {
        RsvpGuestDto rsvpGuestDto = new RsvpGuestDto();
    }

    /**
     * Receives a one-element list that holds either a city name or "All Cities".
     */
    public interface Callback {
        void onFiltered(ArrayList<String> selectedCity);
    }

}
