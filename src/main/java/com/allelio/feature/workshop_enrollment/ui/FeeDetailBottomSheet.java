/*
 * Shows a bottom sheet that breaks a fee down into its parts. newInstance puts the FeedDto into
 * the arguments, onCreate reads it back, and setupDialog inflates the layout, binds the views and
 * fills them. The fee text is built from the DTO's strings with a "$" prefix. Each optional fee
 * row is shown only when its value is present and not exactly "0".
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.allelio.R;
import com.allelio.common.ValidationUtils;
import com.allelio.core.common.AppLog;
import com.allelio.core.workshop_model.response.FeedDto;

public class FeeDetailBottomSheet extends BottomSheetDialogFragment {
    public static final String TAG = FeeDetailBottomSheet.class.getSimpleName();
    View contentView;
    /**
     * Read from the arguments in onCreate, which runs before setupDialog, so it is already set
     * when setUpUi runs.
     */
    FeedDto feedDto;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_merchant_fee)
    TextView tvMerchantFee;

    @BindView(R.id.tv_app_fee)
    TextView tvAppFee;

    @BindView(R.id.ll_app_fee)
    LinearLayout llAppFee;

    @BindView(R.id.ll_merchant_fee)
    LinearLayout llMerchantFee;

    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;

    public FeeDetailBottomSheet() {
    }

    /**
     * Passing the DTO as a Parcelable argument means the fragment can rebuild it if the system
     * recreates the fragment.
     */
    public static FeeDetailBottomSheet newInstance(FeedDto feedDto) {
        Bundle args = new Bundle();
        args.putParcelable("key_feeddto", feedDto);
        FeeDetailBottomSheet targetFragment = new FeeDetailBottomSheet();
        targetFragment.setArguments(args);
        return targetFragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            feedDto = getArguments().getParcelable("key_feeddto");
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        AppLog.d(TAG, "onCreate");
       contentView = View.inflate(getContext(), R.layout.bottomsheet_fee_detail, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setUpUi(feedDto);

    }

    /**
     * Each fee row is hidden when its value is empty or exactly "0". Otherwise it shows with a "$"
     * prefix: an appFee of "2.50" shows "$2.50", while "0.00" is not equal to "0" and still shows
     * as "$0.00".
     */
    private void setUpUi(FeedDto feedDto) {
        String appFee = feedDto.getAppFee();
        String merchantFee = feedDto.getMerchantFee();

        if(!ValidationUtils.isEmpty(appFee)) {
            if(appFee.equals("0")) {
                llAppFee.setVisibility(View.GONE);
            }
            else {
                tvAppFee.setText("$" + appFee);
                llAppFee.setVisibility(View.VISIBLE);
            }
        }
        else {
            llAppFee.setVisibility(View.GONE);
        }

        if(!ValidationUtils.isEmpty(merchantFee)) {
            if(merchantFee.equals("0")) {
                llMerchantFee.setVisibility(View.GONE);
            }
            else {
                tvMerchantFee.setText("$" + merchantFee);
                llMerchantFee.setVisibility(View.VISIBLE);
            }
        }
        else {
            llMerchantFee.setVisibility(View.GONE);
        }

        // These three labels are set no matter which branches ran above.
        tvName.setText(formatName(feedDto));
        tvMerchantFee.setText("$" + merchantFee);
        tvTotalCost.setText("$" + feedDto.getTotalFee());
    }

    /**
     * Joins amount and name with no space, so an amount of "50" and a name of "Pilates" gives
     * "$50(Pilates)".
     */
    private String formatName(FeedDto feedDto) {
        return "$" + feedDto.getAmount() +  "(" + feedDto.getName() + ")";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
