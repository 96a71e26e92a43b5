/*
 * Shows a non-cancelable bottom sheet that collects first name, last name, contact number and
 * email, either for a guest (guestMode true) or for the user's own details (false). The factory
 * methods pack the mode, an optional dto and an optional position into arguments, onCreate reads
 * them back, and setupDialog inflates the layout, binds the views, sets the title and prefills
 * fields from the dto. The add button validates all fields and then routes to adding, editing or
 * user info. Each route reports through Callback and dismisses the sheet only when a callback is
 * set, so setCallback must be called before the user taps add.
 */
package com.allelio.feature.events.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.allelio.R;
import com.allelio.common.ValidationUtils;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.dto.RsvpGuestDto;

public class AddGuestBottomSheet extends BottomSheetDialogFragment {
    public static final String TAG = AddGuestBottomSheet.class.getSimpleName();

    /**
     * Chooses the title text in setupDialog and the submit route in onBtnClicked.
     */
    boolean guestMode;
    View contentView;
    @BindString(R.string.guest_detail)
    String guestString;
    @BindString(R.string.user_detail)
    String userString;

    @BindView(R.id.tv_guest_detail)
    TextView tvTitle;
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    @BindView(R.id.et_contact_number)
    EditText etContactNumber;
    @BindView(R.id.et_email_address)
    EditText etEmail;
    Callback callback;
    /**
     * Position reported back by onEditGuest; it is 0 when the sheet was created without a "pos"
     * argument, because getInt defaults to 0.
     */
    int postion;
    /**
     * Record read from the arguments; in guest mode a non-null value selects editing over adding,
     * and in user mode it is filled in and passed to onUserInfo.
     */
    RsvpGuestDto dto;


    /**
     * With no dto, a tap on add in guest mode creates a new guest through onAddGuest.
     */
    public static AddGuestBottomSheet newInstance(boolean guestMode) {
        Bundle args = new Bundle();
        args.putBoolean("guestMode", guestMode);

        AddGuestBottomSheet fragment = new AddGuestBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a position, an edit made through this sheet is reported as position 0.
     */
    public static AddGuestBottomSheet newInstance(boolean guestMode, RsvpGuestDto dto) {
        Bundle args = new Bundle();
        args.putBoolean("guestMode", guestMode);
        args.putParcelable("dto", dto);

        AddGuestBottomSheet fragment = new AddGuestBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    public static AddGuestBottomSheet newInstance(boolean guestMode, int pos, RsvpGuestDto dto) {
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        args.putBoolean("guestMode", guestMode);
        args.putParcelable("dto", dto);
        AddGuestBottomSheet fragment = new AddGuestBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            postion = args.getInt("pos");
            dto =   args.getParcelable("dto");
            guestMode = args.getBoolean("guestMode");
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        AppLog.d(TAG, "onCreate");
        contentView = View.inflate(getContext(), R.layout.bottomsheet_add_rsvp_guest, null);
        dialog.setContentView(contentView);
        // Back presses and touches outside the sheet do not close it; only the cancel button or a
        // successful submit dismisses it.
        setCancelable(false);
        ButterKnife.bind(this, contentView);
        if (guestMode)
            tvTitle.setText(guestString);
        else
            tvTitle.setText(userString);
        if (dto != null) {
            etFirstName.setText(dto.getFirstName());
            etLastName.setText(dto.getLastName());
            etEmail.setText(dto.getEmail());
            etContactNumber.setText(dto.getContactAdress());
        }
    }

    public void setCallback(Callback cb) {
        this.callback = cb;
    }

    /**
     * Builds a fresh dto instead of reusing the field, so the add route never changes an existing
     * record; with no callback set nothing is built and the sheet stays open.
     */
    public void onAddGuest() {

        RsvpGuestDto dto = new RsvpGuestDto();
        if (validate()) {
            if (callback != null) {
                dto.setContactAdress(etContactNumber.getText().toString());
                dto.setEmail(etEmail.getText().toString());
                dto.setFirstName(etFirstName.getText().toString());
                dto.setLastName(etLastName.getText().toString());
                dto.setValidate(true);
                callback.onAdded(dto);
                getDialog().dismiss();
            }
        }
    }

    @OnClick(R.id.tv_add)
    public void onBtnClicked() {
        if (validate()) {
            if (guestMode) {
                if (dto != null) {
                    onEditGuest();
                } else
                    onAddGuest();
            } else {
                if (dto == null)
                    dto = new RsvpGuestDto();
                dto.setFirstName(etFirstName.getText().toString());
                dto.setLastName(etLastName.getText().toString());
                dto.setContactAdress(etContactNumber.getText().toString());
                dto.setEmail(etEmail.getText().toString());
                dto.setValidate(true);
                if (callback != null) {
                    callback.onUserInfo(dto);
                    getDialog().dismiss();
                }

            }
        }
    }

    /**
     * Reached only from onBtnClicked when dto is non-null; it writes the edited text into that dto
     * and returns it with its position, and unlike the other two routes it does not call
     * setValidate.
     */
    public void onEditGuest() {
        if (callback != null) {
            dto.setEmail(etEmail.getText().toString());
            dto.setFirstName(etFirstName.getText().toString());
            dto.setLastName(etLastName.getText().toString());
            dto.setContactAdress(etContactNumber.getText().toString());
            if (callback != null) {
                callback.onEdited(postion, dto);
                getDialog().dismiss();
            }

        }
    }

    /**
     * Checks every field instead of stopping at the first failure, so all errors appear at once;
     * the keyboard is hidden first so the errors are visible.
     */
    public boolean validate() {

        AppUtils.hideKeyboard(getContext(), etFirstName);
        boolean firstNameIsEmpty = ValidationUtils.isEmpty(etFirstName.getText().toString().trim());
        boolean lastNameIsEmpty = ValidationUtils.isEmpty(etLastName.getText().toString().trim());
        boolean emailIsEmpty = ValidationUtils.isEmpty(etEmail.getText().toString().trim());
        boolean contactNumberIsEmpty = ValidationUtils.isEmpty(etContactNumber.getText().toString().trim());
        if (firstNameIsEmpty) {
            etFirstName.setError("Firstname is required");
        }
        if (lastNameIsEmpty) {
            etLastName.setError("Lastname is required");
        }
        if (emailIsEmpty) {
            etEmail.setError("Email is required");
        }

        if (contactNumberIsEmpty) {
            etContactNumber.setError("Contact is required");
        }

        // A non-empty but invalid email reuses emailIsEmpty as the failure flag, so it still makes
        // the result false.
        if (!emailIsEmpty) {
            boolean isEmailVaild = ValidationUtils.isValidEmaillId(etEmail.getText().toString());
            emailIsEmpty = isEmailVaild ? false : true;
            if (!isEmailVaild)
                etEmail.setError("Invalid email");
        }

        if (!contactNumberIsEmpty) {
            // Example: "12345" trims to length 5, which is below 10, so the contact number gets
            // "Invalid contact number" and validation fails.
            boolean tooShort = etContactNumber.getText().toString().trim().length() >= 10 ? false : true;
            contactNumberIsEmpty = tooShort;
            if (tooShort)
                etContactNumber.setError("Invalid contact number");
        }

        // True only when all four flags are false, after the empty, email-format and length
        // checks.
        return !(firstNameIsEmpty || lastNameIsEmpty || emailIsEmpty || contactNumberIsEmpty);

    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        // Closes the sheet without calling the callback, so cancelling reports nothing.
        getDialog().dismiss();
    }

    /**
     * Implemented by the host; only one of its three methods fires per successful submit, chosen
     * by the mode and whether a dto was supplied.
     */
    public interface Callback {

        void onAdded(RsvpGuestDto dto);

        void onEdited(int position, RsvpGuestDto dto);

        void onUserInfo(RsvpGuestDto guestDto);
    }
}
