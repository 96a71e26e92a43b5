/*
 * A sheet that collects first name, last name, email and phone. It checks them and, when they are
 * all valid, passes a ReferalProfileDto to the registered Callback and dismisses itself. The host
 * must call newInstance and then setCallback. setupDialog inflates the layout, installs it in the
 * dialog and binds the fields, in that order. The sheet cannot be cancelled, so only a valid save
 * or the close icon closes it.
 */
package com.allelio.feature.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.allelio.R;
import com.allelio.common.ValidationUtils;
import com.allelio.core.common.AppLog;
import com.allelio.rest.model.common.profileDto.ReferalProfileDto;
import com.allelio.ui.costumview.ProfileRowCostumTextView;

public class ReferalBottomSheet extends BottomSheetDialogFragment {
    public static final String TAG = ReferalBottomSheet.class.getSimpleName();
    View contentView;
    @BindView(R.id.prcv_firstname)
    ProfileRowCostumTextView prFirstName;
    @BindView(R.id.prcv_lastname)
    ProfileRowCostumTextView prLastName;
    @BindView(R.id.prcv_emailaddress)
    ProfileRowCostumTextView prEmailAddress;
    @BindView(R.id.prcv_cellphone)
    ProfileRowCostumTextView prCellPhone;

    /**
     * A plain field that is set only through setCallback. It is not saved in instance state.
     */
    Callback callback;

    public static ReferalBottomSheet newInstance() {
        return new ReferalBottomSheet();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        AppLog.d(TAG, "onCreate");
        // Inflated with no parent because dialog.setContentView attaches it.
        contentView = View.inflate(getContext(), R.layout.bottomsheet_referal, null);
        dialog.setContentView(contentView);
        setCancelable(false);
        // Binding runs after inflation so that the four rows and both click targets exist in
        // contentView. The Unbinder is discarded.
        ButterKnife.bind(this, contentView);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // The check short-circuits. With no callback, validate never runs, no field errors appear
        // and the sheet stays open.
        if(callback!=null && validate()) {
            callback.onAdded(new ReferalProfileDto(null, prFirstName.getText(), prLastName.getText(),
                    prEmailAddress.getText(), prCellPhone.getText(), true));
            dismiss();
        }
    }

    /**
     * Each field is checked on its own with no early return, so every bad field shows its error at
     * once. For email, the empty check takes precedence over the format check. Example: an empty
     * first name plus the email "abc" sets two errors and returns false.
     */
    private boolean validate() {
        boolean isValid =  true;
        if (prFirstName.getText().isEmpty()) {
             prFirstName.getEditText().setError("FirstName is required");
            isValid= false;
        }
        if (prLastName.getText().isEmpty()) {
             prLastName.getEditText().setError("LastName is required");
             isValid = false;
        }
        if (prEmailAddress.getText().isEmpty()) {
            prEmailAddress.getEditText().setError("EmailAddress is required");
            isValid = false;
        }else if(!ValidationUtils.isValidEmaillId(prEmailAddress.getText().toString())){
            prEmailAddress.getEditText().setError("Invalid email address");
            isValid = false;
        }
        if (prCellPhone.getText().isEmpty()) {
            prCellPhone.getEditText().setError("Phone is required");
            isValid = false;
        }
        return isValid;
    }

    @OnClick(R.id.iv_close_referal)
    public void onClose() {
        // Close always dismisses: the dialog is not cancelable, and a sheet rebuilt after its
        // activity was recreated has no callback.
        dismiss();
    }

    /**
     * Gets the entered referral once save passes validation, just before the sheet dismisses.
     */
    public interface Callback {
        void onAdded(ReferalProfileDto referalProfileDto);
    }
}
