/*
 * Bottom sheet dialog for sign-up that collects first and last name, email and a password typed
 * twice, validates them, and hands a RegistrationRequest to the BottomSheetCallback set through
 * setCallback. setupDialog inflates and binds the layout, attaches a watcher to each field that
 * clears its error mark while the user types, and stops the sheet from being dragged away. Create
 * account runs performValidation and, on success, dismisses and calls createAccount with
 * getUserData; back dismisses and calls backFromSignupSheet. Both buttons do nothing until a
 * callback has been set.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.allelio.R;
import com.allelio.common.ValidationUtils;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.MessageHandler;
import com.allelio.rest.model.request.RegistrationRequest;

public class CreateUserBottomSheet extends BottomSheetDialogFragment {
    /**
     * Action codes a host may pass to newInstance, which stores the chosen one in the fragment
     * arguments under key_user_action.
     */
    public static final int ACTION_USER_NOT_LOGGED = 1;
    public static final int ACTION_PROVIDE_PASSWORD = 2;
    public static final int ACTION_PROVIDE_PASSWORD_HAS_ACCOUNT_ALREADY = 3;
    public static final int ACTION_CONFORMATON_CODE = 4;
    public static final int ACTION_CREATE_USER = 5;
    public static final String TAG = "CreateUserBottomSheet";
    View contentView;
    BottomSheetCallback callback;

    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    @BindView(R.id.et_email_address)
    EditText etEmailAddress;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_conform_password)
    EditText etConformPassword;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_create_account)
    TextView tvCreateAccount;

    private BottomSheetBehavior behavior;
    private int USER_ACTION;

    public CreateUserBottomSheet() {
    }

    public static CreateUserBottomSheet newInstance(int userAction) {
        Bundle arguments = new Bundle();
        arguments.putInt("key_user_action", userAction);
        CreateUserBottomSheet createUserBottomSheet = new CreateUserBottomSheet();
        createUserBottomSheet.setArguments(arguments);
        return createUserBottomSheet;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        AppLog.d(TAG, "onCreate");
        contentView = View.inflate(getContext(), R.layout.bottomsheet_create_account, null);
        dialog.setContentView(contentView);
        // Binding must follow setContentView, and the watchers below need the bound fields, so
        // this order is required.
        ButterKnife.bind(this, contentView);
        // Each watcher acts only in onTextChanged, so any edit to a field clears that field's
        // error at once.
        etFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                onTextChange(etFirstName, charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                onTextChange(etLastName, charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etEmailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                onTextChange(etEmailAddress, charSequence);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                onTextChange(etNewPassword, charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etConformPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                onTextChange(etConformPassword, charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Reads the behavior from the container the dialog placed contentView into, so this has to
        // run after setContentView, when getParent is no longer null.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            this.behavior = (BottomSheetBehavior) behavior;
            // With hiding off, a downward drag cannot hide the sheet; unlike the confirmation
            // sheet the dialog stays cancelable, so a back press still closes it without a
            // callback.
            this.behavior.setHideable(false);
        }

    }


    @OnClick(R.id.tv_back)
    public void onBack() {
        // Dismisses before calling the host; with no callback the tap is ignored and the sheet
        // stays.
        if (callback != null) {
            dismiss();
            callback.backFromSignupSheet();
        }
    }

    @OnClick(R.id.tv_create_account)
    public void createAccount() {

        if (callback != null) {
            if (performValidation()) {
                dismiss();
                callback.createAccount(getUserData());
            }else {
                // Fields that failed keep any error mark performValidation set; this adds one
                // general message through MessageHandler.
                MessageHandler.message(getActivity(),etFirstName,"failed vaildation");
            }

        }

    }

    /**
     * Uses &= rather than && so every empty check runs and each field is examined even after one
     * fails. The email format and password match checks then decide first: an invalid email or a
     * mismatch returns false whatever the empty checks gave, and only when both pass is the
     * combined result returned. Example: all fields filled, a valid email, passwords "abc1" and
     * "abc2" gives a "Password mismatch" error on the confirm field and false.
     */
    private boolean performValidation() {
        boolean validation = true;
        validation &= ValidationUtils.checkEmptyEditText(etFirstName);
        validation &= ValidationUtils.checkEmptyEditText(etLastName);
        validation &= ValidationUtils.checkEmptyEditText(etEmailAddress);
        validation &= ValidationUtils.checkEmptyEditText(etNewPassword);
        validation &= ValidationUtils.checkEmptyEditText(etConformPassword);
        if (!ValidationUtils.isValidEmaillId(etEmailAddress.getText().toString())) {
            etEmailAddress.setError("Invalid email address");
            return false;

        } else if (!TextUtils.equals(etNewPassword.getText(), etConformPassword.getText())) {
            etConformPassword.setError("Password mismatch");
            return false;
        } else {
            return validation;
        }

    }

    public void setCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.d("bottom sheet", "destroying view");
    }


    /**
     * Clears the error mark of whichever field changed; the text itself is not checked here.
     */
    private void onTextChange(EditText editText, CharSequence charSequence) {
        editText.setError(null);

    }

    /**
     * The email is sent as both email and user name, the confirm password is not sent, and no
     * value is trimmed. It reads the bound fields, so it has to be called while the view exists.
     */
    public RegistrationRequest getUserData() {
        RegistrationRequest request = new RegistrationRequest();
        request.setEmail(etEmailAddress.getText().toString());
        request.setFirstName(etFirstName.getText().toString());
        request.setLastName(etLastName.getText().toString());
        request.setPassword(etNewPassword.getText().toString());
        request.setUserName(etEmailAddress.getText().toString());
        return request;

    }
}
