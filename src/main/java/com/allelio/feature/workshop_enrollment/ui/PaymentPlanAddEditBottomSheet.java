/*
 * Shows a bottom sheet for entering or changing one payment installment's amount and date, then
 * hands the result to a Callback set by the caller. newInstance packs the installment and a list
 * position into arguments, onCreate reads them back, and setupDialog inflates the layout, binds
 * the views and pre-fills the fields. On Done, onEdit validates both fields, writes them into the
 * same Installments object and reports it through onEdited or onAdded before dismissing.
 * setCallback must be called before Done is tapped, or the tap only logs an error.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.allelio.R;
import com.allelio.common.ValidationUtils;
import com.allelio.core.common.AppLog;
import com.allelio.core.workshop_model.response.parcelable.Installments;

public class PaymentPlanAddEditBottomSheet extends BottomSheetDialogFragment {
    public static final String TAG = PaymentPlanAddEditBottomSheet.class.getSimpleName();
    /**
     * Stays -1 until onCreate reads the "pos" argument.
     */
    int POSITION = -1;
    Installments installments;
    @BindView(R.id.et_amount)
    EditText tvAmount;
    @BindView(R.id.et_date)
    EditText tvDate;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_done)
    TextView tvDone;
    View contentView;
    Callback callback;


    /**
     * Storing the values as fragment arguments rather than plain fields lets the framework hand
     * them back when it recreates the sheet.
     */
    public static PaymentPlanAddEditBottomSheet newInstance(Installments installments, int position) {
        Bundle bundle = new Bundle();

        bundle.putInt("pos", position);
        bundle.putParcelable("key_installment", installments);
        PaymentPlanAddEditBottomSheet paymentPlanAddEditBottomSheet = new PaymentPlanAddEditBottomSheet();

        paymentPlanAddEditBottomSheet.setArguments(bundle);
        return paymentPlanAddEditBottomSheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            installments = args.getParcelable("key_installment");
            POSITION = args.getInt("pos");

        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        AppLog.d(TAG, "onCreate");
        contentView = View.inflate(getContext(), R.layout.layout_footer_payment_plan, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // A null installment leaves both fields blank.
        if (installments != null) {
            tvDate.setText(installments.getDate());
            tvAmount.setText(installments.getAmount());
        }

        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        getDialog().dismiss();
    }

    @OnClick(R.id.tv_done)
    public void onEdit() {
        if (callback != null) {
            if (validated()) {
                // The edits are written into the installment read from the arguments, so the
                // object passed to the callback is that same instance.
                installments.setAmount(tvAmount.getText().toString());
                installments.setDate(tvDate.getText().toString());
                // Only a position above zero is reported as an edit; any other value, including
                // the -1 default, is reported as an add.
                if (POSITION > 0) {
                    AppLog.d(TAG, "callback.onEdited()");
                    callback.onEdited(POSITION, installments);
                } else {
                    AppLog.d(TAG, "callback.onAdded()");
                    callback.onAdded(installments);
                }
                getDialog().dismiss();
            }

        } else {
            AppLog.e(TAG, "ObserverCallback is null");
        }

    }

    /**
     * Both checks run before their results are combined, so the second field is still checked when
     * the first is empty; what checkEmptyEditText shows on failure is up to ValidationUtils.
     */
    private boolean validated() {
        boolean isAmount = ValidationUtils.checkEmptyEditText(tvAmount);
        boolean isDate = ValidationUtils.checkEmptyEditText(tvDate);

        if (!isAmount || !isDate) {
            return false;
        }

        return true;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.d("bottom sheet", "destroying view");
    }


    /**
     * Implemented by the host to receive the finished installment; onEdited also gets the position
     * that was passed to newInstance.
     */
    public interface Callback {
        void onAdded(Installments installments);

        void onEdited(int position, Installments installments);
    }

}
