/*
 * Connects AddressBottomSheet to its inflated layout. The constructor finds the spinner and the
 * five profile rows by id and stores them in the sheet's fields. It also wires the save, close and
 * search views to onSave, onBackFromConformationCode and searchPlace through debouncing click
 * listeners. unbind undoes all of this by clearing the fields and listeners, and it can run only
 * once.
 */
package com.allelio.feature.profile;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;
import com.allelio.ui.costumview.ProfileRowCostumTextView;

public class AddressBottomSheet_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AddressBottomSheet target;
    /**
     * These three views are kept only so that unbind can remove their listeners.
     */
    private View btnSaveView;
    private View ivCloseView;
    private View ivSearchView;

    @UiThread
    public AddressBottomSheet_ViewBinding(AddressBottomSheet target, View source) {
        this.target = target;
        View view;
        // Required lookups: if an id is missing from the layout or has the wrong view class, the
        // call throws with the quoted field name in its message.
        target.profileSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_address_profile, "field 'profileSpinner'", Spinner.class);
        target.prcvAddress = Utils.findRequiredViewAsType(source, R.id.prcv_address, "field 'prcvAddress'", ProfileRowCostumTextView.class);
        target.prcvCountry = Utils.findRequiredViewAsType(source, R.id.prcv_country, "field 'prcvCountry'", ProfileRowCostumTextView.class);
        target.prcvState = Utils.findRequiredViewAsType(source, R.id.prcv_state, "field 'prcvState'", ProfileRowCostumTextView.class);
        target.prcvCity = Utils.findRequiredViewAsType(source, R.id.prcv_city, "field 'prcvCity'", ProfileRowCostumTextView.class);
        target.prcvZipCode = Utils.findRequiredViewAsType(source, R.id.prcv_zip_code, "field 'prcvZipCode'", ProfileRowCostumTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSave'");
        btnSaveView = view;
        // Debouncing ignores further clicks until the main thread has handled the first one, so a
        // fast double tap does not call onSave twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSave();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBackFromConformationCode'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackFromConformationCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'searchPlace'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchPlace();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressBottomSheet target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileSpinner = null;
        target.prcvAddress = null;
        target.prcvCountry = null;
        target.prcvState = null;
        target.prcvCity = null;
        target.prcvZipCode = null;

        // Removing the listeners stops later clicks from reaching the sheet after unbind.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
