/*
 * Shows a bottom sheet, which the user cannot cancel, for adding a new address or editing an
 * existing one, and passes the result to a Callback set by the caller. The factory chooses the
 * mode: the one-argument newInstance stores the dto and turns edit mode on, and the no-argument
 * one turns it off. onCreate reads these arguments back before setupDialog inflates the layout,
 * binds the views, and either fills them from the dto or creates an empty dto. Saving validates
 * the fields, copies them into that same dto and calls onSaved or onAdded. The search icon opens
 * the Places autocomplete overlay, and its result comes back through onActivityResult to refill
 * the address rows.
 */
package com.allelio.feature.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.allelio.R;
import com.allelio.common.LocationUtil;
import com.allelio.core.common.AppLog;
import com.allelio.rest.model.common.profileDto.AddressProfileDto;
import com.allelio.ui.costumview.ProfileRowCostumTextView;

import java.io.IOException;

public class AddressBottomSheet extends BottomSheetDialogFragment {
    public static final String TAG = "AddressBottomSheet";
    @BindView(R.id.spinner_address_profile)
    Spinner           profileSpinner;
    /**
     * The dto being edited, or in add mode the empty dto created in setupDialog; onSave writes
     * into it, so the callback receives this same object.
     */
    AddressProfileDto addressProfileDto;
    /**
     * Set through setCallback; while it is null, onSave does nothing at all, not even validation.
     */
    Callback          callback;
    @BindView(R.id.prcv_address)
    ProfileRowCostumTextView prcvAddress;
    @BindView(R.id.prcv_country)
    ProfileRowCostumTextView prcvCountry;
    @BindView(R.id.prcv_state)
    ProfileRowCostumTextView prcvState;
    @BindView(R.id.prcv_city)
    ProfileRowCostumTextView prcvCity;
    @BindView(R.id.prcv_zip_code)
    ProfileRowCostumTextView prcvZipCode;
    View contentView;
    /**
     * True when built by the one-argument newInstance, and it decides whether onSave reports
     * onSaved or onAdded.
     */
    boolean       editMode;
    /**
     * Request code that onActivityResult compares against to recognise the autocomplete result.
     */
    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;

    /**
     * Builds an edit-mode sheet; the dto travels as a Parcelable fragment argument, so it is kept
     * when the fragment is re-created, and onCreate reads it back under the same key.
     */
    public static AddressBottomSheet newInstance(final AddressProfileDto addressProfileDto) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("key_address_dto", addressProfileDto);
        bundle.putBoolean("edit_mode", true);
        final AddressBottomSheet addSocialAccountBottomSheet = new AddressBottomSheet();
        addSocialAccountBottomSheet.setArguments(bundle);
        return addSocialAccountBottomSheet;
    }

    public static AddressBottomSheet newInstance() {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("edit_mode", false);
        final AddressBottomSheet addSocialAccountBottomSheet = new AddressBottomSheet();
        addSocialAccountBottomSheet.setArguments(bundle);
        return addSocialAccountBottomSheet;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments editMode stays false and the dto stays null, which setupDialog then
        // treats as add mode.
        if (getArguments() != null) {
            final Bundle arguments = getArguments();
            editMode = arguments.getBoolean("edit_mode", false);
            if (editMode) {
                addressProfileDto = arguments.getParcelable("key_address_dto");
            }
        }
    }

    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);
        AppLog.d(TAG, "onCreate");
        // The content view is inflated here rather than in onCreateView; binding has to come after
        // setContentView and before the row views are used below.
        contentView = View.inflate(getContext(), R.layout.bottomsheet_address, null);
        dialog.setContentView(contentView);
        // Back presses and outside touches do not dismiss the sheet, so it closes through the
        // close icon or a successful save.
        dialog.setCancelable(false);
        ButterKnife.bind(AddressBottomSheet.this, contentView);
        // 1 -> value = Home
        // 2 -> value = Work
        // 3 -> value = Vacation

        if (addressProfileDto != null) {
            // Validation rejects spinner position 0, so only exact capitalised or all-lowercase
            // type names are matched; for example "HOME" leaves position 0, and saving fails until
            // the user picks a type.
            final String addressType = addressProfileDto.getAddressType();
            if (addressType.equals("Home") || addressType.equals("home")) {
                profileSpinner.setSelection(1);
            } else if (addressType.equals("Work") || addressType.equals("work")) {
                profileSpinner.setSelection(2);
            } else if (addressType.equals("Vacation") || addressType.equals("vacation")) {
                profileSpinner.setSelection(3);
            }

            prcvAddress.setText(addressProfileDto.getAddress());
            prcvCountry.setText(addressProfileDto.getCountry());
            prcvState.setText(addressProfileDto.getState());
            prcvCity.setText(addressProfileDto.getCity());
            prcvZipCode.setText(addressProfileDto.getZip());
        } else {
            // Add mode: an empty dto is created here so that onSave has an object to fill.
            addressProfileDto = new AddressProfileDto();
        }
    }

    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    /**
     * On a failed validate the sheet stays open, showing the errors that validate set on the rows.
     */
    @OnClick(R.id.btn_save)
    public void onSave() {
        if (callback != null) {
            if (validate()) {
                // Writes the visible fields into the dto being edited (an empty one in add mode),
                // so its adapter position and server id are carried into the callback.
                addressProfileDto.setAddress(prcvAddress.getText());
                addressProfileDto.setCity(prcvCity.getText());
                addressProfileDto.setCountry(prcvCountry.getText());
                addressProfileDto.setZip(prcvZipCode.getText());
                addressProfileDto.setState(prcvState.getText());
                // The spinner's selected item is stored as the type through a String cast, so the
                // spinner's entries have to be strings.
                addressProfileDto.setAddressType((String) profileSpinner.getSelectedItem());
                if (editMode) {
                    callback.onSaved(addressProfileDto);
                } else {
                    callback.onAdded(addressProfileDto);
                }
                dismiss();
            }
        }
    }

    /**
     * Checks every rule instead of stopping at the first failure, so all errors show at once, and
     * the literal "n/a" counts as empty like a blank field. The zip code is not checked. Example:
     * a type is chosen, city is "n/a" and the other fields are filled, which gives false with one
     * error, on the city row.
     */
    private boolean validate() {
        final String address = prcvAddress.getText();
        final String countary = prcvCountry.getText();
        final String state = prcvState.getText();
        final String city = prcvCity.getText();
        boolean validate = true;
        if (profileSpinner.getSelectedItemPosition() == 0) {
            validate = false;
            Toast.makeText(getContext(), "Please select address type", Toast.LENGTH_SHORT).show();
        }
        if (city.isEmpty() || city.equals("n/a")) {
            validate = false;
            prcvCity.getEditText().setError("City can't be empty");
        }

        if (address.isEmpty() || address.equals("n/a")) {
            validate = false;
            prcvAddress.getEditText().setError("Address can't be empty");
        }

        if (countary.isEmpty() || countary.equals("n/a")) {
            validate = false;
            prcvCountry.getEditText().setError("Country can't be empty");
        }

        if (state.isEmpty() || state.equals("n/a")) {
            validate = false;
            prcvState.getEditText().setError("State can't be empty");
        }

        return validate;
    }

    /**
     * Dismisses without calling the callback, so in edit mode the dto passed in keeps its old
     * values.
     */
    @OnClick(R.id.iv_close)
    public void onBackFromConformationCode() {
        dismiss();
    }

    @OnClick(R.id.iv_search)
    public void searchPlace() {
        try {
            final Intent intent =
                    new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                            .build(getActivity());
            // Started from the fragment rather than the activity, so the result is delivered to
            // this fragment's onActivityResult.
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
        } catch (final GooglePlayServicesRepairableException e) {
        } catch (final GooglePlayServicesNotAvailableException e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The place's address replaces the address row. The other four rows come from
                // LocationUtil.decodeAddress with the place's latitude and longitude, and they
                // keep their values if there are no coordinates, if it returns null or if it
                // throws IOException.
                final Place place = PlaceAutocomplete.getPlace(getContext(), data);
                final String address = place.getAddress().toString();
                prcvAddress.setText(address);
                if (place.getLatLng() != null) {
                    try {
                        // This local dto only supplies values for the rows; the field being edited
                        // is not touched until onSave.
                        final AddressProfileDto addressProfileDto = LocationUtil.decodeAddress(place.getLatLng().latitude,
                                place.getLatLng().longitude, getActivity());
                        if (addressProfileDto != null) {
                            prcvCountry.setText(addressProfileDto.getCountry());
                            prcvZipCode.setText(addressProfileDto.getZip());
                            prcvCity.setText(addressProfileDto.getCity());
                            prcvState.setText(addressProfileDto.getState());
                        }
                        AppLog.d(TAG, "");
                    } catch (final IOException e) {
                        AppLog.printStackStrace(e);
                    }
                }
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(getContext(), data);
                Log.i(TAG, String.valueOf(status.getStatusMessage()));
            }
        }
    }

    /**
     * Implemented by the caller: onAdded receives the filled dto in add mode and onSaved in edit
     * mode, each called just before the sheet dismisses.
     */
    public interface Callback {
        void onAdded(AddressProfileDto addressProfileDto);

        void onSaved(AddressProfileDto addressProfileDto);
    }
}
