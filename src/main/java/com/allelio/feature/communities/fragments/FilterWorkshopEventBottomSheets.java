/*
 * Shows a bottom sheet with two switches that turn the workshop and event filters on or off,
 * reading and writing each state straight to AppPrefence. setupDialog inflates the layout, binds
 * the switches and calls initView, which loads the saved states and then attaches the listeners.
 * Every toggle is saved at once, and dismissing the sheet tells a registered FilterCallback so the
 * caller can react to the new filter state.
 */
package com.allelio.feature.communities.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.feature.workshop_enrollment.ui.BottomSheetCallback;
import com.allelio.utils.AppPrefence;

public class FilterWorkshopEventBottomSheets extends BottomSheetDialogFragment {
    public static final String TAG = "FilterWorkshopEventBottomSheets";

    BottomSheetCallback callback;
    @BindView(R.id.switch_workshop) SwitchCompat switchWorkshop;
    @BindView(R.id.swith_event) SwitchCompat switchEvent;
    View contentView;
    /**
     * Builds the sheet and stores the action in its arguments under "key_user_action", so the
     * value survives the fragment being recreated.
     */
    public static FilterWorkshopEventBottomSheets newInstance(int action) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_user_action", action);
        FilterWorkshopEventBottomSheets fragment = new FilterWorkshopEventBottomSheets();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
            contentView = View.inflate(getContext(), R.layout.bottomsheet_filter, null);
        dialog.setContentView(contentView);
        // Binding has to come after the layout is inflated and before initView, which dereferences
        // both switch fields.
        ButterKnife.bind(this, contentView);
        initView();
        CoordinatorLayout.LayoutParams layoutParams = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams());

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
    }

    private void initView() {
        // States are set before the listeners are attached, so loading them neither writes back to
        // the preferences nor forces the other switch on.
        switchWorkshop.setChecked(AppPrefence.getInstance().getWorkShopFilter());
        switchEvent.setChecked(AppPrefence.getInstance().getEventFilter());
        // at least one of the two filters always stays on
        switchEvent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning one switch off calls setChecked(true) on the other, which fires that
                // switch's listener and saves true for it; that call passes true, so the chain
                // stops there. Example: event off saves event=false, then workshop is set on and
                // saves workshop=true.
                AppPrefence.getInstance().setEventFilter(isChecked);
                if (!isChecked)
                    switchWorkshop.setChecked(true);
            }
        });
        switchWorkshop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefence.getInstance().setWorkShopFilter(isChecked);
                if (!isChecked)
                    switchEvent.setChecked(true);
            }
        });
    }

    FilterCallback filterCallback;

    public void setFilterCallback(FilterCallback filterCallback) {
        this.filterCallback = filterCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listeners save on every toggle, so when the callback runs the preferences already
        // hold the final switch states; with no callback set, dismissal just proceeds.
        if (filterCallback != null)
            filterCallback.onFilteredWorkshop();
        super.onDismiss(dialog);
    }

    public interface FilterCallback {
        void onFilteredWorkshop();
    }


    public void setCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

}
