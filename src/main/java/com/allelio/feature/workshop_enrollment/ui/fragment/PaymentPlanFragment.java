/*
 * Shows the installments of a payment plan in a list where each row can be edited or deleted, and
 * lets the user add rows through a bottom sheet. The arguments built by newInstance are read in
 * onCreate. The installment list is given to the adapter, then forwarded with the first
 * installment's amount to AcceptCreditCardFragment when Done is tapped. The host activity must
 * implement FragmentTitleIndicatorCallback, because onAttach casts to it and onDoneClicked
 * advances it.
 */
package com.allelio.feature.workshop_enrollment.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.workshop_model.request.EnrollMyselfRequest;
import com.allelio.core.workshop_model.response.parcelable.Installments;
import com.allelio.core.workshop_model.response.parcelable.LegalDisclosure;
import com.allelio.feature.workshop_enrollment.FragmentTitleIndicatorCallback;
import com.allelio.feature.workshop_enrollment.adapter.EditPaymentPlanAdapter;
import com.allelio.feature.workshop_enrollment.ui.PaymentPlanAddEditBottomSheet;

import java.util.ArrayList;

/**
 * Receives results from PaymentPlanAddEditBottomSheet through onAdded and onEdited, after this
 * fragment registers itself as the sheet's callback.
 */
public class PaymentPlanFragment extends Fragment implements PaymentPlanAddEditBottomSheet.Callback {

    public static final String TAG = PaymentPlanFragment.class.getSimpleName();
    @BindView(R.id.recyclerview_paymentplan)
    RecyclerView recyclerView;

    @BindView(R.id.btn_done)
    Button btnDone;

    View view;
    FragmentTitleIndicatorCallback titleIndicatorCallback;

    EditPaymentPlanAdapter editPaymentPlanAdapter;
    /**
     * The same list instance goes to the adapter's constructor. onDelete removes from it directly,
     * and onDoneClicked forwards it to the next screen.
     */
    ArrayList<Installments> installmentsArrayList;
    ArrayList<LegalDisclosure> legalDisclosure;
    EnrollMyselfRequest enrollMyselfRequest;
    boolean wepayEnvironment;
    /**
     * Starts as "", is replaced by the "key_amount" argument, and is overwritten in
     * getActualPaymentAmountForDownPayment when any installment exists.
     */
    String PAYMENT_AMOUNT = "";

    /**
     * The keys written here must match the ones onCreate reads. The lists go into the Bundle as
     * parcelables, so their element types must be Parcelable.
     */
    public static PaymentPlanFragment newInstance(boolean wepayEnvironment,
                                                  ArrayList<Installments> installment, String key_Amount, EnrollMyselfRequest enrollMyselfRequest, ArrayList<LegalDisclosure> legalDisclosures) {
        Bundle args = new Bundle();
        args.putBoolean("key_wepay_env", wepayEnvironment);
        args.putParcelableArrayList("legal_disclosures", legalDisclosures);
        args.putParcelableArrayList("installment", installment);
        args.putParcelable("enroll_request", enrollMyselfRequest);
        args.putString("key_amount", key_Amount);
        PaymentPlanFragment fragment = new PaymentPlanFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        // With no arguments every field keeps its default: null lists, false, and "".
        if (getArguments() != null) {
            installmentsArrayList = getArguments().getParcelableArrayList("installment");
            legalDisclosure = getArguments().getParcelableArrayList("legal_disclosures");
            wepayEnvironment = getArguments().getBoolean("key_wepay_env", false);
            // Bundle.getString returns null when the key is absent, so PAYMENT_AMOUNT can become
            // null here.
            PAYMENT_AMOUNT = getArguments().getString("key_amount");
            enrollMyselfRequest = getArguments().getParcelable("enroll_request");
            // Only the installment list gets an empty default, because the adapter and the
            // position lookups index it. legalDisclosure may stay null.
            if (installmentsArrayList == null) {
                installmentsArrayList = new ArrayList<>();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_edit_payment_plan, container, false);
        // Binding must come before initView, which dereferences recyclerView.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        editPaymentPlanAdapter = new EditPaymentPlanAdapter(getContext(), installmentsArrayList);
        editPaymentPlanAdapter.setOnItemClickListner(new EditPaymentPlanAdapter.OnItemClickListner() {
            @Override
            public void onEdit(int position) {
                // The adapter's position indexes installmentsArrayList directly, so the adapter
                // must show that list in the same order.
                editPaymentPlan(installmentsArrayList.get(position), position);
            }

            @Override
            public void onDelete(int position) {
                // Removing shifts the later items down one index. notifyDataSetChanged then
                // redraws every row so the positions stay aligned.
                installmentsArrayList.remove(position);
                editPaymentPlanAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(editPaymentPlanAdapter);
    }

    public void editPaymentPlan(Installments installments, int position) {
        PaymentPlanAddEditBottomSheet paymentPlanAddEditBottomSheet = PaymentPlanAddEditBottomSheet.newInstance(installments, position);
        // The sheet is not cancelable, so it closes only through its own controls. Results arrive
        // in onEdited with the same position.
        paymentPlanAddEditBottomSheet.setCancelable(false);
        paymentPlanAddEditBottomSheet.setCallback(this);
        paymentPlanAddEditBottomSheet.show(getChildFragmentManager(), paymentPlanAddEditBottomSheet.getTag());
    }

    @OnClick(R.id.btn_add)
    public void addPaymentPlan() {
        // A fresh Installments with position -1 is passed, unlike the edit path, which passes a
        // real row index.
        PaymentPlanAddEditBottomSheet paymentPlanAddEditBottomSheet = PaymentPlanAddEditBottomSheet.newInstance(new Installments(), -1);
        paymentPlanAddEditBottomSheet.setCancelable(false);
        paymentPlanAddEditBottomSheet.setCallback(this);
        paymentPlanAddEditBottomSheet.show(getChildFragmentManager(), paymentPlanAddEditBottomSheet.getTag());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This throws ClassCastException if the host context does not implement
        // FragmentTitleIndicatorCallback.
        titleIndicatorCallback = (FragmentTitleIndicatorCallback) context;
    }

    @OnClick(R.id.btn_done)
    public void onDoneClicked() {
        // The flow content replaces this fragment under content_frag. The list passed on is the
        // same instance the user edited here.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frag, AcceptCreditCardFragment.newInstance(false,
                wepayEnvironment,
                true, getActualPaymentAmountForDownPayment(), enrollMyselfRequest, installmentsArrayList, legalDisclosure), AcceptCreditCardFragment.TAG).commit();
        // Step 1 is reported to the host after the transaction is committed.
        titleIndicatorCallback.onNext(1);
    }

    /**
     * If the first installment's getAmount() gives 25.00, the result is "$25.00". For an empty or
     * null list it returns the argument amount unchanged. The field is overwritten, so a later
     * call with an emptied list still returns the last "$" value.
     */
    private String getActualPaymentAmountForDownPayment() {
        if (installmentsArrayList != null && installmentsArrayList.size() > 0) {
            PAYMENT_AMOUNT = "$" + installmentsArrayList.get(0).getAmount();
        }
        return PAYMENT_AMOUNT;
    }

    @Override
    public void onAdded(Installments installments) {
        // The new installment goes through the adapter rather than into installmentsArrayList
        // directly.
        editPaymentPlanAdapter.addItem(installments);

    }

    @Override
    public void onEdited(int position, Installments installments) {
        // The position is the one this fragment passed to the sheet in editPaymentPlan.
        editPaymentPlanAdapter.onEdited(position, installments);
    }
}
