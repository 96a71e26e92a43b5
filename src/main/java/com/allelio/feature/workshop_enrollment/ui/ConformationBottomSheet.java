/*
 * Bottom sheet dialog that takes a confirmation code and passes it, trimmed, to the
 * BottomSheetCallback set through setCallback. setupDialog inflates the layout and binds its
 * views, after which submit and back clicks reach onNextButtonClicked and
 * onBackFromConformationCode. The dialog is not cancelable, so back press and outside taps leave
 * it open and the two buttons dismiss it.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.allelio.R;
import com.allelio.core.common.AppLog;

/**
 * Bottom sheet asking the user for the confirmation code.
 */

public class ConformationBottomSheet extends BottomSheetDialogFragment {
    public static final int ACTION_USER_NOT_LOGGED = 1;
    public static final int ACTION_PROVIDE_PASSWORD = 2;
    public static final int ACTION_PROVIDE_PASSWORD_HAS_ACCOUNT_ALREADY = 3;
    public static final int ACTION_CONFORMATON_CODE = 4;
    public static final int ACTION_CREATE_USER = 5;
    public static final String TAG = "ConformationBottomSheet";
    View contentView;
    BottomSheetCallback callback;

    @BindView(R.id.et_conformation)
    @Nullable
    EditText etConformation;
    @BindView(R.id.tv_back)
    @Nullable
    TextView tvBack;
    @BindView(R.id.tv_submit)
    @Nullable
    TextView tvSubmit;

    private BottomSheetBehavior behavior;
    private int USER_ACTION;

    public ConformationBottomSheet() {
    }

    /**
     * Stores userAction in the fragment arguments under key_user_action, which the framework keeps
     * when it recreates the fragment through the public no-argument constructor.
     */
    public static ConformationBottomSheet newInstance(int userAction) {
        Bundle arguments = new Bundle();
        arguments.putInt("key_user_action", userAction);
        ConformationBottomSheet conformationBottomSheet = new ConformationBottomSheet();
        conformationBottomSheet.setArguments(arguments);
        return conformationBottomSheet;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        AppLog.d(TAG, "onCreate");
        contentView = View.inflate(getContext(), R.layout.bottomsheet_conformation, null);
        dialog.setContentView(contentView);
        // Without this, a back press or an outside tap would close the sheet without any callback
        // being called.
        dialog.setCancelable(false);
        // Binding must follow inflation, since it looks the views up inside contentView.
        ButterKnife.bind(this, contentView);
    }

    public void setCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }


    @OnClick(R.id.tv_submit)
    public void onNextButtonClicked() {
        // Trimming means "  4821 " is sent as "4821" and an entry of only spaces counts as empty.
        String conformationCode = etConformation.getText().toString().trim();
        // With an empty code or no callback nothing happens and the sheet stays open; otherwise it
        // is dismissed before the host is told.
        if (!TextUtils.isEmpty(conformationCode) && callback != null) {
            dismiss();
            callback.onConformationCode(conformationCode);
        }

    }

    /**
     * The sheet always closes, also one rebuilt after its activity was recreated, which has no
     * callback to tell.
     */
    @OnClick(R.id.tv_back)
    public void onBackFromConformationCode() {
        dismiss();
        if (callback != null) {
            callback.onbackFromConformation();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.d("bottom sheet", "destroying view");
    }
}
