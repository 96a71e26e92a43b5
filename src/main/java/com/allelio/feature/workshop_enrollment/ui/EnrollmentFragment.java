/*
 * First enrollment screen. It shows a workshop's fees, lets the user apply a discount code
 * (optionally offered from the clipboard as a chip) and leads to the credit-card or payment-plan
 * screen. newInstance packs the arguments, onCreate unpacks them into fields and the request, and
 * onCreateView binds views and sets the buttons before asking the presenter for payment detail.
 * populateData takes both the payment-detail and discount results and fills fullAmount, feeDto,
 * installments, legalDisclosure and applicableList. The button handlers read those fields. Each
 * forward move replaces the host container with a back-stack entry and calls onNext on the host,
 * so its indicator moves.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.common.ValidationUtils;
import com.allelio.core.chipview.Chip;
import com.allelio.core.chipview.OnSelectClickListener;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.mvp.WorkshopEnrollmentContract;
import com.allelio.core.workshop_model.request.EnrollMyselfRequest;
import com.allelio.core.workshop_model.response.CheckEnrollEligibilityResponse;
import com.allelio.core.workshop_model.response.FeedDto;
import com.allelio.core.workshop_model.response.WorkshopDiscountResponse;
import com.allelio.core.workshop_model.response.WorkshopPaymentDetailResponse;
import com.allelio.core.workshop_model.response.parcelable.Installments;
import com.allelio.core.workshop_model.response.parcelable.LegalDisclosure;
import com.allelio.core.workshop_model.response.parcelable.TrainingModel;
import com.allelio.core.workshop_model.response.parcelable.WorkshopDetails;
import com.allelio.feature.workshop_enrollment.FragmentTitleIndicatorCallback;
import com.allelio.feature.workshop_enrollment.WorkshopEnrollmentPresenter;
import com.allelio.feature.workshop_enrollment.ui.fragment.AcceptCreditCardFragment;
import com.allelio.feature.workshop_enrollment.ui.fragment.PaymentPlanFragment;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;
import java.util.HashMap;

public class EnrollmentFragment extends Fragment implements WorkshopEnrollmentContract.View {


    public static final String TAG = "EnrollmentFragment";
    View view;
    @BindView(R.id.btn_discount_code)
    ImageButton ibSubmitDiscountCode;
    @BindView(R.id.btn_paynow)
    Button btnPayNow;
    @BindView(R.id.btn_payment_plan)
    Button btnCreatePaymentPlan;
    @BindView(R.id.btn_free_enroll)
    Button btnFreeEnroll;
    @BindView(R.id.et_discount_code)
    EditText etDiscountCode;
    @BindView(R.id.tv_workshop_fee)
    TextView tvWorkshopFee;
    @BindView(R.id.tv_workshop_name)
    TextView tvWorkshopName;
    @BindView(R.id.tv_advance_course)
    TextView tvTrainingName;
    @BindView(R.id.tv_applied_discount_info)
    TextView tvAppliedDiscount;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_final_amount)
    TextView tvFinalAmount;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_info)
    ImageView ivInfo;

    @BindView(R.id.rl_giftcode_layout)
    RelativeLayout rlGiftCodeLayout;
    @BindView(R.id.lbl_gift_discount)
    TextView lblGiftDiscount;

    @BindView(R.id.chip)
    Chip chipView;
    /**
     * Clipboard text offered in the chip. It stays empty until clipboard text is found in
     * initView.
     */
    String selectedGiftCode = "";


    String WORKSHOP_ID;
    /**
     * Collects the workshop id, user id and discount code across this screen, then is handed to
     * whichever next fragment is launched.
     */
    EnrollMyselfRequest enrollMyselfRequest;

    WorkshopEnrollmentContract.Presenter enrollmentPresenter;

    ProgressDialog progressDialog;

    /**
     * Undiscounted price as shown, for example "$120" for a total fee of 120. It is null until
     * payment detail arrives.
     */
    private String fullAmount;

    boolean hasPaymentPlan;
    boolean isPaidWorkshop;
    /**
     * True only when the last discount result had a total of 0. applyDiscount resets it to false
     * before each new request.
     */
    boolean hasFullDiscount;

    ArrayList<Installments> installments;
    ArrayList<LegalDisclosure> legalDisclosure;

    FeedDto feeDto;
    /**
     * Payment options the last discount applies to, checked against the paynow and payment_plan
     * strings. It stays null until a discount response arrives, which button handlers treat as no
     * discount restriction.
     */
    private ArrayList<String> applicableList;

    FragmentTitleIndicatorCallback titleIndicatorCallback;
    boolean wepayEnvironment;

    public EnrollmentFragment() {

    }

    /**
     * The argument keys must match those read in onCreate. isPaidWorkshop is stored under
     * "key_is_free_workshop" and read back from the same key.
     */
    public static EnrollmentFragment newInstance(String workshopId, boolean hasPaymentPlan, boolean isPaidWorkshop, boolean wePayEnvironment) {

        Bundle args = new Bundle();
        args.putString("key_workshop_id", workshopId);
        args.putBoolean("key_has_payment_plan", hasPaymentPlan);
        args.putBoolean("key_is_free_workshop", isPaidWorkshop);
        args.putBoolean("key_wepay_environment", wePayEnvironment);
        EnrollmentFragment fragment = new EnrollmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enrollMyselfRequest = new EnrollMyselfRequest();
        if (getArguments() != null) {
            WORKSHOP_ID = getArguments().getString("key_workshop_id", "");
            hasPaymentPlan = getArguments().getBoolean("key_has_payment_plan", false);
            // Without this argument the workshop is treated as paid.
            isPaidWorkshop = getArguments().getBoolean("key_is_free_workshop", true);
            wepayEnvironment = getArguments().getBoolean("key_wepay_environment", false);
            enrollMyselfRequest.setWorkshopId(WORKSHOP_ID);
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_enrollment, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Button outcomes: a paid workshop with a plan shows pay now and payment plan, and a paid
        // workshop without one shows only pay now. A free workshop shows only free enroll and
        // hides the discount and amount views.
        btnFreeEnroll.setVisibility(View.GONE);
        if (hasPaymentPlan) {
            btnCreatePaymentPlan.setVisibility(View.VISIBLE);
        } else {
            btnCreatePaymentPlan.setVisibility(View.GONE);
        }
        if (isPaidWorkshop) {
            btnPayNow.setVisibility(View.VISIBLE);
            btnFreeEnroll.setVisibility(View.GONE);
        } else {
            btnFreeEnroll.setVisibility(View.VISIBLE);
            btnCreatePaymentPlan.setVisibility(View.GONE);
            btnPayNow.setVisibility(View.GONE);
            hideUnUsedLayout();
        }
        AppLog.d(TAG, "onCreate");
        // Login details are loaded from preferences before the user id is read for the request.
        AppPrefence.getInstance().getUserLoginDetailsFromPref();
        enrollMyselfRequest.setUserId(AppPrefence.getInstance().getUserId());
        enrollmentPresenter = new WorkshopEnrollmentPresenter(getActivity(), this);
        // populateData handles the payment-detail response type. Until then the content layout
        // waits behind the circular progress view.
        enrollmentPresenter.getWorkshopPaymentDetail(WORKSHOP_ID);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Processing");
        // A non-cancelable dialog cannot be dismissed by the user while a discount request runs.
        // applyDiscount shows it and hideFab dismisses it.
        progressDialog.setCancelable(false);


        chipView.setOnSelectClickListener(new OnSelectClickListener() {
            @Override
            public void onSelectClick(View v, boolean isSelected) {
                // A selected chip only copies the code into the discount field and hides itself.
                // The user still has to press the submit button.
                if (isSelected) {
                    chipView.setVisibility(View.GONE);
                    etDiscountCode.setText(selectedGiftCode);
                }

            }
        });

        // Clipboard text is offered as a possible gift code. Without any, the chip stays hidden.
        if (AppUtils.hasClippedText(getContext())) {
            CharSequence charSequence = AppUtils.pasteClippedText(getContext());
            AppLog.d(TAG, " has clipped text " + charSequence);
            selectedGiftCode = charSequence.toString();
            chipView.setChipText(charSequence.toString());
            chipView.setVisibility(View.VISIBLE);
        } else {
            chipView.setVisibility(View.GONE);
        }
    }

    private void hideUnUsedLayout() {
        // INVISIBLE keeps these views' space in the layout, while the info icon is removed with
        // GONE.
        lblGiftDiscount.setVisibility(View.INVISIBLE);
        rlGiftCodeLayout.setVisibility(View.INVISIBLE);
        tvFinalAmount.setVisibility(View.INVISIBLE);
        tvAppliedDiscount.setVisibility(View.INVISIBLE);
        ivInfo.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentTitleIndicatorCallback, or this cast throws
        // ClassCastException on attach.
        titleIndicatorCallback = (FragmentTitleIndicatorCallback) context;
    }


    @Override
    public void message(String message) {

        // tvTrainingName is only the anchor view handed to MessageHandler.
        MessageHandler.message(getActivity(), tvTrainingName, message);

    }

    @Override
    public void paymentInfo(String totalFees, String paidFees, String remainingFees) {

    }

    @Override
    public void hideFab() {
        // Dismisses the progress dialog if it is showing. Any exception from dismissing is logged
        // rather than thrown.
        try {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            AppLog.printStackStrace(e);
        }
    }

    @Override
    public void alert(String message) {

    }

    @Override
    public void startEnrollmentActivity(CheckEnrollEligibilityResponse response) {

    }

    @Override
    public void validateConformationCode() {

    }

    @Override
    public void getUserNameFromDailog() {

    }

    @Override
    public void showSignupDialog() {

    }

    @Override
    public void showRegistrationDialog(String message) {

    }

    @Override
    public void showPasswordDialogForOtherOrganisation(String message) {

    }

    @Override
    public void getPasswordFromDialog(String username) {

    }

    @Override
    public <E> void populateData(E data) {
        // The response type decides the branch: payment detail fills the screen, and a discount
        // result updates the final amount and buttons.
        if (data instanceof WorkshopPaymentDetailResponse.ResponseData) {
            WorkshopPaymentDetailResponse.ResponseData responseData = (WorkshopPaymentDetailResponse.ResponseData) data;
            WorkshopDetails workshopDetails = responseData.getWorkshopDetails();
            if (workshopDetails != null) {
                tvWorkshopName.setText(workshopDetails.getTitle());
                TrainingModel trainingModel = workshopDetails.getTraining();
                if (trainingModel != null) {
                    tvTrainingName.setText(trainingModel.getName());
                }
            }

            // The final amount starts as the full price, so pay now uses "$120" when no discount
            // has been applied.
            fullAmount = "$" + responseData.getFeeDto().getTotalFee();
            tvFinalAmount.setText(fullAmount);
            setFee(responseData);
            // feeDto must be set before checkHideInfoCase, which reads it.
            feeDto = responseData.getFeeDto();
            checkHideInfoCase();
            // Reveals the content and removes the spinner shown while loading.
            linearLayout.setVisibility(View.VISIBLE);
            circularProgressView.setVisibility(View.GONE);
            installments = responseData.getInstallments();
            legalDisclosure = responseData.getLegalDisclosure();

        } else if (data instanceof WorkshopDiscountResponse.ResponseData) {
            hideFab();
            WorkshopDiscountResponse.ResponseData responseData = (WorkshopDiscountResponse.ResponseData) data;
            float discountedTotal = responseData.getDiscountedTotalCost();
            // Float concatenation yields text such as "$45.5", or "$0.0" for a full discount. That
            // text is what gets passed on as the amount.
            tvFinalAmount.setText("$" + discountedTotal);
            // A total of exactly 0 shows only free enroll. Any other total restores pay now, plus
            // payment plan when the workshop has one.
            if (discountedTotal == 0f) {
                hasFullDiscount = true;
                toggleButtonOnFullDiscount();
            } else {
                cancelToggleButtonOnFullDiscount();
            }
            setAppliedDiscountText();
            if (applicableList != null) {
                // The previous list is emptied before the field takes the new one.
                applicableList.clear();
            }
            applicableList = responseData.getApplicableList();


        }

    }

    public void setFee(WorkshopPaymentDetailResponse.ResponseData responseData) {
        if (isPaidWorkshop) {
            tvWorkshopFee.setText("$" + responseData.getFeeDto().getTotalFee());
        } else {
            // Free workshops show "Free" here, while fullAmount still holds the dollar total.
            tvWorkshopFee.setText("Free");
        }
    }

    private void hideChipView() {
        // Clears the clipboard so the same code is not offered again. The chip's own visibility is
        // left unchanged.
        AppUtils.clearCliptext(getContext());
    }


    public void checkHideInfoCase() {
        // The info icon appears only when the total fee and amount differ by
        // ValidationUtils.doesEquals.
        if (ValidationUtils.doesEquals(feeDto.getTotalFee(), feeDto.getAmount()))
            ivInfo.setVisibility(View.GONE);
        else
            ivInfo.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_discount_code)
    public void applyDiscount() {
        // An empty field sends nothing. The code is stored on the request before the call, so it
        // travels to the next screen whatever the response.
        if (!TextUtils.isEmpty(etDiscountCode.getText())) {
            hasFullDiscount = false;
            hideChipView();
            HashMap<String, String> map = new HashMap<>();
            map.put("workshop_id", WORKSHOP_ID);
            map.put("discount_code", etDiscountCode.getText().toString());
            enrollMyselfRequest.setDiscountCode(etDiscountCode.getText().toString());
            progressDialog.show();
            enrollmentPresenter.applyWorkshopDiscount(map);
        }
    }


    @OnClick(R.id.btn_free_enroll)
    public void freeEnroll() {
        // Passes the displayed amount, such as "$0.0" after a full discount. Step 1 hides view2 in
        // the host's indicator.
        launchAcceptCreditCardFragment(tvFinalAmount.getText().toString(), hasFullDiscount);
        titleIndicatorCallback.onNext(1);
    }

    @OnClick(R.id.btn_paynow)
    public void payNow() {
        // Amount chosen: with no discount response, the displayed amount is used. When the
        // discount covers pay now, the discounted text is used. Otherwise fullAmount is used, and
        // the user is told the discount does not apply.
        if (applicableList != null) {

            if (applicableList.contains(getString(R.string.paynow))) {
                launchAcceptCreditCardFragment(tvFinalAmount.getText().toString(), hasFullDiscount);
            } else {
                launchAcceptCreditCardFragment(fullAmount, hasFullDiscount);
                message("Discount not applicable");
            }

        } else {
            launchAcceptCreditCardFragment(tvFinalAmount.getText().toString(), hasFullDiscount);

        }
        // The host is notified after the commit is queued. Its back-stack listener later maps
        // AcceptCreditCardFragment.TAG to step 2, which hides the same view as step 1.
        titleIndicatorCallback.onNext(1);
    }


    @OnClick(R.id.btn_payment_plan)
    public void createPaymentPlan() {
        // When the discount does not cover payment plans, the user goes to the credit-card screen
        // at full price instead. onNext(2) is still called.
        if (applicableList != null) {
            if (applicableList.contains(getString(R.string.payment_plan))) {
                launchPaymentPlanFragment(tvFinalAmount.getText().toString());
            } else {
                launchAcceptCreditCardFragment(fullAmount, hasFullDiscount);
                message("Discount not applicable");

            }
        } else {
            launchPaymentPlanFragment(tvFinalAmount.getText().toString());
        }
        titleIndicatorCallback.onNext(2);


    }

    private void launchPaymentPlanFragment(String discountedAMount) {
        // The back-stack name is the TAG that the host's onBackStackChanged matches. Back returns
        // to this screen.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frag, PaymentPlanFragment.newInstance(wepayEnvironment, installments, discountedAMount, enrollMyselfRequest, legalDisclosure), PaymentPlanFragment.TAG)
                .addToBackStack(PaymentPlanFragment.TAG)
                .commit();
    }

    private void launchAcceptCreditCardFragment(String amount, boolean hasFullDiscount) {


        // Replaces this screen and records the step under AcceptCreditCardFragment.TAG so Back can
        // return here.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frag, AcceptCreditCardFragment.newInstance(hasFullDiscount, wepayEnvironment, isPaidWorkshop
                        , amount, enrollMyselfRequest, null, legalDisclosure), AcceptCreditCardFragment.TAG)
                .addToBackStack(AcceptCreditCardFragment.TAG)
                .commit();
    }


    public void setAppliedDiscountText() {
        // The applied-discount label is set only after a discount response.
        tvAppliedDiscount.setText(getString(R.string.text_applied_discount));
    }


    @OnClick(R.id.iv_info)
    public void onClickInfoButton() {
        // Shows the fee breakdown from feeDto in a bottom sheet owned by this fragment's child
        // fragment manager.
        FeeDetailBottomSheet feeDetailsBottomSheet = FeeDetailBottomSheet.newInstance(feeDto);
        feeDetailsBottomSheet.show(getChildFragmentManager(), feeDetailsBottomSheet.getTag());
    }

    public void toggleButtonOnFullDiscount() {
        btnPayNow.setVisibility(View.GONE);
        btnCreatePaymentPlan.setVisibility(View.GONE);
        btnFreeEnroll.setVisibility(View.VISIBLE);
    }

    public void cancelToggleButtonOnFullDiscount() {
        // The payment plan button returns only for workshops that have a plan. Pay now is always
        // shown again.
        if (hasPaymentPlan) {
            btnCreatePaymentPlan.setVisibility(View.VISIBLE);
        }
        btnPayNow.setVisibility(View.VISIBLE);
        btnFreeEnroll.setVisibility(View.GONE);
    }

}
