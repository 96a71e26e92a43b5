/*
 * Collects card details for a workshop enrollment, turns them into a payment token through the
 * WePay SDK, then submits the enrollment through the presenter. Launch values from newInstance are
 * read back in onCreate. onCreateView then either shows the card form for a paid workshop, or
 * clears payment fields from the request and enrolls at once when the workshop is free or fully
 * discounted. For paid enrollments the pay button validates the form, optionally waits for the
 * legal disclosure dialog, and tokenizes; onSuccess stores the token on the shared request and
 * calls the same proceedPayment path. The presenter answers through populateData, which swaps in
 * FinalisePaymentFragment, or through message and alert.
 */
package com.allelio.feature.workshop_enrollment.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.common.ValidationUtils;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.mvp.WorkshopEnrollmentContract;
import com.allelio.core.workshop_model.request.EnrollMyselfRequest;
import com.allelio.core.workshop_model.response.CheckEnrollEligibilityResponse;
import com.allelio.core.workshop_model.response.parcelable.Installments;
import com.allelio.core.workshop_model.response.parcelable.LegalDisclosure;
import com.allelio.feature.workshop_enrollment.FragmentTitleIndicatorCallback;
import com.allelio.feature.workshop_enrollment.WorkshopEnrollmentPresenter;
import com.allelio.utils.AppPrefence;
import com.sytemex.android.TokenizationHandler;
import com.sytemex.android.WePay;
import com.sytemex.android.enums.PaymentMethod;
import com.sytemex.android.models.Config;
import com.sytemex.android.models.PaymentInfo;
import com.sytemex.android.models.PaymentToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Serves three callback roles at once: WePay tokenization results (onSuccess, onError), enrollment
 * presenter replies (populateData, message, alert and the empty View members), and the terms
 * dialog choice.
 */
public class AcceptCreditCardFragment extends Fragment implements TokenizationHandler, WorkshopEnrollmentContract.View, TermsConditionDialogFragment.Callback {
    public static final String TAG = "AcceptCreditCardFragment";
    private static final String WEPAY_STAGE = "stage";
    private static final String WEPAY_PRODUCITON = "production";
    /**
     * When true, onSuccess attaches installmentsArrayList to the request; when false it sends no
     * installment data. It starts true and nothing in this class changes it.
     */
    public boolean hasPaymentPlan = true;
    @BindView(R.id.et_cvc)
    EditText etCvc;
    boolean hasFullDiscount;
    EnrollMyselfRequest enrollMyselfRequest;
    boolean isPaidWorkshop;
    @BindView(R.id.et_cardholder_first_name)
    EditText etFirstName;
    @BindView(R.id.et_cardholder_last_name)
    EditText etLastName;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.et_zip_code)
    EditText etZipCode;
    @BindView(R.id.spinner_month)
    Spinner spinnerMonth;
    @BindView(R.id.spinner_year)
    Spinner spinnerYear;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.rl_progress_layout)
    RelativeLayout rlProgresslayout;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    View view;
    WorkshopEnrollmentContract.Presenter enrollmentPresenter;
    FragmentTitleIndicatorCallback titleIndicatorCallback;
    /**
     * Amount text supplied by the caller, used only for the pay button label; empty when the
     * argument is missing.
     */
    private String AMOUNT_TO_PAY = "";
    ArrayList<Installments> installmentsArrayList;
    ArrayList<LegalDisclosure> legalDisclosure;
    WePay wePay;
    ProgressDialog progressDialog;
    /**
     * True selects the production WePay key and environment, false the stage ones; it is false
     * when the argument is absent.
     */
    boolean wepayEnvironment;

    /**
     * Packs every launch value into the arguments bundle so it survives fragment recreation;
     * onCreate reads each one back under the same key, so a key renamed here must be renamed there
     * too.
     */
    public static AcceptCreditCardFragment newInstance(boolean hasFullDiscount, boolean wepayEnvironment, boolean isPaidWorkshop,
                                                       String amountToPay, EnrollMyselfRequest enrollMyselfRequest,
                                                       ArrayList<Installments> installmentsArrayList,
                                                       ArrayList<LegalDisclosure> legalDisclosures) {
        AppLog.d(TAG, " new instance amount is  " + amountToPay);
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_has_full_discount", hasFullDiscount);
        bundle.putBoolean("wepay_environment", wepayEnvironment);
        bundle.putParcelableArrayList("legal_disclosures", legalDisclosures);
        bundle.putParcelableArrayList("installment", installmentsArrayList);
        bundle.putString("key_amount", amountToPay);
        bundle.putBoolean("key_is_paid", isPaidWorkshop);
        bundle.putParcelable("enroll_request", enrollMyselfRequest);
        AcceptCreditCardFragment fragment = new AcceptCreditCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        // Without arguments every field keeps its Java default, including a null
        // enrollMyselfRequest, which the free and discounted branches of onCreateView dereference.
        if (getArguments() != null) {
            hasFullDiscount = getArguments().getBoolean("key_has_full_discount", false);
            installmentsArrayList = getArguments().getParcelableArrayList("installment");
            legalDisclosure = getArguments().getParcelableArrayList("legal_disclosures");
            // Defaults to true, so a missing flag is treated as a paid workshop and the card form
            // is shown.
            isPaidWorkshop = getArguments().getBoolean("key_is_paid", true);
            wepayEnvironment = getArguments().getBoolean("wepay_environment");
            AppLog.d(TAG," has arguements");
            AMOUNT_TO_PAY = getArguments().getString("key_amount", "");
            enrollMyselfRequest = getArguments().getParcelable("enroll_request");
        }else{
            AppLog.d(TAG,"arguement is null");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreateView");
        view = inflater.inflate(R.layout.fragment_accept_creditcard, container, false);
        ButterKnife.bind(this, view);
        // Three cases. Paid without full discount shows the card form. Free clears discount code,
        // installments, plan amount and token, and shows the progress screen. Fully discounted
        // clears the same fields except the discount code. Clearing happens before initView
        // because initView submits the request immediately in the last two cases.
        if (!hasFullDiscount) {
            if (isPaidWorkshop) {
                rlProgresslayout.setVisibility(View.GONE);
            } else {
                enrollMyselfRequest.setDiscountCode(null);
                enrollMyselfRequest.setInstallmentPriceAndAmount(null);
                enrollMyselfRequest.setPaymentPlanAmount(null);
                enrollMyselfRequest.setTokenizedCC(null);
                scrollView.setVisibility(View.GONE);
                rlProgresslayout.setVisibility(View.VISIBLE);
            }
        } else {
            enrollMyselfRequest.setInstallmentPriceAndAmount(null);
            enrollMyselfRequest.setPaymentPlanAmount(null);
            enrollMyselfRequest.setTokenizedCC(null);
            scrollView.setVisibility(View.GONE);
            rlProgresslayout.setVisibility(View.VISIBLE);
        }
        initView(view);
        // Each watcher clears the field's error marker as soon as the user starts editing it, so a
        // marker left by validation goes away once the field is touched; the other two callbacks
        // do nothing.
        etCvc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etCvc.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etCardNumber.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etFirstName.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etLastName.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etZipCode.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    /**
     * Order matters: wePay and enrollmentPresenter are created before the early proceedPayment
     * call, which needs the presenter to be non-null.
     */
    private void initView(View view) {
        String textOfBtn = getString(R.string.text_pay) + " " + AMOUNT_TO_PAY;
        AppLog.d(TAG, " setting amount to button " + textOfBtn);
        btnPay.setText(textOfBtn);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Processing");
        // Key and environment are chosen from the same flag, so a production key is never paired
        // with the stage environment.
        Config config = new Config(getContext(), getClienKeyForWepay(wepayEnvironment), getConfiguredWepayEnvironment(wepayEnvironment));
        wePay = new WePay(config);
        enrollmentPresenter = new WorkshopEnrollmentPresenter(getActivity(), this);
        // Free or fully discounted enrollments skip the card form
        if (!isPaidWorkshop || hasFullDiscount) {
            rlProgresslayout.setVisibility(View.VISIBLE);
            // Sends the request with no card token; the outcome arrives in populateData, message
            // or alert.
            proceedPayment();
        }
    }

    private String getConfiguredWepayEnvironment(boolean wepayEnvironment) {
        if (wepayEnvironment) {
            AppLog.i(TAG, "WEPay environment is production");
            return WEPAY_PRODUCITON;
        } else {
            AppLog.i(TAG, "WEPay environment is stage");
            return WEPAY_STAGE;
        }
    }

    @OnClick(R.id.btn_pay)
    public void onPayBtnClicked() {
        // Nothing happens if validation fails. A null or empty disclosure list goes straight to
        // tokenization; otherwise tokenization waits for the terms dialog and resumes in
        // onAcceptTermsAndCondition.
        if (validate()) {
            if (legalDisclosure != null) {
                if (legalDisclosure.size() == 0) {
                    tokenizeWePay();
                } else {
                    showTermsConditionDialog();
                }
            } else {
                tokenizeWePay();
            }
        }
    }

    /**
     * Returns the last two digits of the selected year, e.g. "2027" becomes "27"; an empty
     * selection gives null. Items must be at least four characters long, or substring throws.
     */
    private String getFormatedSelectedYear(Spinner spinnerYear) {
        String selectedYear = spinnerYear.getSelectedItem().toString();
        if (!TextUtils.isEmpty(selectedYear)) {
            AppLog.d("formated year :", selectedYear.substring(2, 4));
            return selectedYear.substring(2, 4);
        }
        return null;
    }

    private boolean validate() {
        // Uses &= rather than && so every checkEmptyEditText call runs, letting all empty fields
        // be flagged in one pass instead of stopping at the first.
        boolean isValidated = true;
        isValidated &= ValidationUtils.checkEmptyEditText(etFirstName);
        isValidated &= ValidationUtils.checkEmptyEditText(etLastName);
        isValidated &= ValidationUtils.checkEmptyEditText(etCardNumber);
        isValidated &= ValidationUtils.checkEmptyEditText(etCvc);
        isValidated &= ValidationUtils.checkEmptyEditText(etZipCode);
        // Spinner position 0 counts as no selection. Month is checked before year and only one
        // message is shown, e.g. with neither chosen the user sees only "Select a month".
        if (isValidated) {
            if (spinnerMonth.getSelectedItemPosition() == 0) {
                MessageHandler.message(getActivity(), etFirstName, "Select a month");
                isValidated = false;
            } else if (spinnerYear.getSelectedItemPosition() == 0) {
                MessageHandler.message(getActivity(), etFirstName, "Select a year");
                isValidated = false;
            }
        }
        return isValidated;
    }

    @Override
    public void onSuccess(PaymentInfo paymentInfo, PaymentToken paymentToken) {
        AppLog.d("TAG", " on success  payment token received");
        enrollMyselfRequest.setTokenizedCC(paymentToken.getTokenId());
        if (hasPaymentPlan) {
            enrollMyselfRequest.setInstallmentPriceAndAmount(installmentsArrayList);
        } else {
            enrollMyselfRequest.setInstallmentPriceAndAmount(null);
        }
        proceedPayment();
    }

    private void proceedPayment() {
        enrollmentPresenter.enrollMySelfIntoWorkshop(enrollMyselfRequest);
    }

    /**
     * Replaces the content in R.id.content_frag with the confirmation fragment and advances the
     * host's title indicator; titleIndicatorCallback must already be set by onAttach.
     */
    private void launchFinalisePaymentFragment(String workshopTitle, String workshopId) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frag, FinalisePaymentFragment.newInstance(workshopTitle, workshopId),
                        FinalisePaymentFragment.TAG).commit();
        titleIndicatorCallback.onNext(3);
    }

    @Override
    public void onError(PaymentInfo paymentInfo, com.sytemex.android.models.Error error) {
        rlProgresslayout.setVisibility(View.GONE);
        AppLog.e("TAG", "errror " + error.getMessage());
        dismissProgressDialog();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setCancelable(false);
        alertDialog.setTitle("Error")
                .setMessage(error.getMessage())
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        return;
                    }
                });
        alertDialog.show();
    }

    /**
     * Shown through the child fragment manager with this fragment as its callback, so the user's
     * choice comes back to onAcceptTermsAndCondition or onRejectTermsAndCondition.
     */
    private void showTermsConditionDialog() {
        TermsConditionDialogFragment dialog = TermsConditionDialogFragment.newInstance(legalDisclosure);
        dialog.setCallback(this);
        dialog.show(getChildFragmentManager(), dialog.getTag());
    }

    @Override
    public void onAcceptTermsAndCondition() {
        tokenizeWePay();
    }

    @Override
    public void onRejectTermsAndCondition() {
        // Declining the disclosures ends the whole hosting activity, not just the dialog.
        getActivity().finish();
    }

    private void tokenizeWePay() {
        // One address holding only the typed postal code and country US is used for both billing
        // and shipping.
        Address addressAdd = new Address(Locale.getDefault());
        addressAdd.setPostalCode(etZipCode.getText().toString());
        addressAdd.setCountryCode("US");
        PaymentInfo paymentInfo = new PaymentInfo(etFirstName.getText().toString(),
                etLastName.getText().toString(), AppPrefence.getInstance().getUserEmail(),
                "Paid via Sample Portal Android Application",
                addressAdd, /* billingAddress*/
                addressAdd, /* shippingAddress*/
                PaymentMethod.MANUAL,
                etCardNumber.getText().toString(), etCvc.getText().toString(),
                spinnerMonth.getSelectedItem().toString(), getFormatedSelectedYear(spinnerYear), false);
        // Tokenization is asynchronous and reports back through onSuccess or onError. The progress
        // dialog shown next stays up until onError or a presenter reply dismisses it.
        wePay.tokenize(paymentInfo, this);
        progressDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentTitleIndicatorCallback, otherwise this cast
        // throws ClassCastException on attach.
        titleIndicatorCallback = (FragmentTitleIndicatorCallback) context;
    }

    @Override
    public void message(String message) {
        tvStatus.setText(message);
        dismissProgressDialog();
        MessageHandler.message(getActivity(), etFirstName, message);
        circularProgressView.setVisibility(View.GONE);

    }

    /**
     * Checks isShowing so callers can dismiss whether or not a tokenization ever opened the
     * dialog.
     */
    private void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void alert(String s) {
        rlProgresslayout.setVisibility(View.GONE);
        dismissProgressDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setTitle("Error").setMessage(s).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        })
                .show();
    }

    /**
     * This and the later empty View overrides have no effect in this screen.
     */
    @Override
    public void showRegistrationDialog(String message) {

    }

    @Override
    public void hideFab() {

    }

    @Override
    public <E> void populateData(E data) {
        dismissProgressDialog();
        HashMap<String, String> paymentPlan = (HashMap<String, String>) data;
        String title = paymentPlan.get("title");
        String id = paymentPlan.get("id");
        launchFinalisePaymentFragment(title, id);
    }

    /**
     * Picks the client key from the same flag as getConfiguredWepayEnvironment, so the key and the
     * environment stay in step.
     */
    private String getClienKeyForWepay(boolean wepayEnvironment) {
        if (wepayEnvironment) {
            return "YOUR_WEPAY_PRODUCTION_CLIENT_ID";
        } else
            return "YOUR_WEPAY_STAGE_CLIENT_ID";
    }

    @Override
    public void paymentInfo(String totalFees, String paidFees, String remainingFees) {

    }

    @Override
    public void getUserNameFromDailog() {

    }

    @Override
    public void showSignupDialog() {

    }

    @Override
    public void getPasswordFromDialog(String username) {

    }

    @Override
    public void showPasswordDialogForOtherOrganisation(String text) {

    }

    @Override
    public void validateConformationCode() {

    }

    @Override
    public void startEnrollmentActivity(CheckEnrollEligibilityResponse checkEnrollEligibilityResponse) {

    }
}
