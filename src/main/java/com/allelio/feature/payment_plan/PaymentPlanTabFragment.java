/*
 * Hosts the payment plan tab: it asks a presenter for a workshop's plan, shows fee totals or a
 * status, and swaps a view-mode and an edit-mode child in one container. onAttach runs first and
 * creates the presenter. onCreate then reads the workshop ID and obtains both children, and
 * onCreateView binds the views, gives both children this fragment as their callback and requests
 * the plan. The presenter answers through the contract's view methods. populateData stores the
 * list that both children read through getPaymentPlanList, and onEdit and onDone switch the
 * children through replaceFragment.
 */
package com.allelio.feature.payment_plan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.mvp.WorkshopEnrollmentContract;
import com.allelio.core.workshop_model.response.CheckEnrollEligibilityResponse;
import com.allelio.feature.payment_plan.dto.PaymentPlanDto;
import com.allelio.feature.workshop_enrollment.WorkshopEnrollmentPresenter;

import java.util.ArrayList;

public class PaymentPlanTabFragment extends Fragment implements PaymentPlanCallback,
        WorkshopEnrollmentContract.View {

    public static final String TAG = PaymentPlanTabFragment.class.getSimpleName();

    /**
     * Set only in onCreate, from the "key_workshop_id" argument; it stays null if the fragment has
     * no arguments.
     */
    private String WORKSHOP_ID;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;
    @BindView(R.id.rl_header)
    RelativeLayout relativeLayout;
    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_tution_fees)
    TextView tvTotalFees;
    @BindView(R.id.tv_total_paid)
    TextView tvPaidFees;
    @BindView(R.id.tv_remaining_dues)
    TextView tvRemainingFees;

    ViewPaymentPlanFragment viewPaymentPlanFragment;
    EditPaymentPlanFragment editPaymentPlanFragment;

    WorkshopEnrollmentContract.Presenter presenter;

    View view;
    /**
     * Null until populateData runs, so getPaymentPlanList returns null before the presenter
     * answers.
     */
    ArrayList<PaymentPlanDto> paymentPlanDtoArrayList;

    /**
     * The workshop ID travels in the argument bundle, which is kept when the fragment is
     * recreated, unlike a plain field.
     */
    public static PaymentPlanTabFragment newInstance(String workshopId) {
        AppLog.i(TAG, "workshop id " + workshopId);
        Bundle bundle = new Bundle();
        bundle.putString("key_workshop_id", workshopId);
        PaymentPlanTabFragment fragment = new PaymentPlanTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        if (getArguments() != null) {
            WORKSHOP_ID = getArguments().getString("key_workshop_id");
        }

        // Both children are created once per fragment, or taken back when the child manager has
        // restored them. Every later swap reuses these instances, so their callbacks and data
        // persist across replacements.
        Fragment restoredView = getChildFragmentManager().findFragmentByTag(ViewPaymentPlanFragment.TAG);
        Fragment restoredEdit = getChildFragmentManager().findFragmentByTag(EditPaymentPlanFragment.TAG);
        viewPaymentPlanFragment = restoredView instanceof ViewPaymentPlanFragment ? (ViewPaymentPlanFragment) restoredView : new ViewPaymentPlanFragment();
        editPaymentPlanFragment = restoredEdit instanceof EditPaymentPlanFragment ? (EditPaymentPlanFragment) restoredEdit : new EditPaymentPlanFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_tab_payment_plan, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    /**
     * The callbacks are set again on each view creation because the children may be restored
     * instances that never received setCallback.
     */
    private void initView(View view) {
        AppLog.d(TAG, "onCreateView");
        viewPaymentPlanFragment.setCallback(this);
        editPaymentPlanFragment.setCallback(this);
        // The view child is added when neither child is added yet. Later swaps go through
        // replaceFragment.
        if (!viewPaymentPlanFragment.isAdded() && !editPaymentPlanFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.container, viewPaymentPlanFragment, ViewPaymentPlanFragment.TAG).commit();
        }
        // The plan is requested on every view creation, so rebuilding the tab's view reloads it;
        // presenter is already set because onAttach runs before this.
        presenter.getWorkshopPaymentPlan(WORKSHOP_ID);

    }

    /**
     * Replace keeps one child in the container, and the tag lets onCreate find the child after
     * recreation. The transaction is not added to the back stack, so Back does not undo a swap.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        getChildFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLog.d(TAG, "onAttatch");
        presenter = new WorkshopEnrollmentPresenter(getActivity(), this);
    }

    @Override
    public void onDone() {
        AppLog.d(TAG, " on Done()");
        replaceFragment(viewPaymentPlanFragment, ViewPaymentPlanFragment.TAG);
    }

    @Override
    public void onEdit() {
        AppLog.d(TAG, "on Edit()");
        replaceFragment(editPaymentPlanFragment, EditPaymentPlanFragment.TAG);
    }

    @Override
    public ArrayList<PaymentPlanDto> getPaymentPlanList() {
        return paymentPlanDtoArrayList;
    }

    /**
     * Shows the message through MessageHandler anchored on the progress view, then hides the
     * spinner because the request has ended.
     */
    @Override
    public void message(String message) {
        MessageHandler.message(getActivity(), circularProgressView, message);
        circularProgressView.setVisibility(View.GONE);
    }

    /**
     * A status replaces the content: the status text is shown, while the header with the fees and
     * the spinner are hidden.
     */
    @Override
    public void alert(String message) {
        tvStatus.setText(message);
        tvStatus.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
        circularProgressView.setVisibility(View.GONE);
    }

    @Override
    public void paymentInfo(String totalFees, String paidFees, String remainingFees) {
        tvTotalFees.setText(totalFees);
        tvPaidFees.setText(paidFees);
        tvRemainingFees.setText(remainingFees);
    }

    /**
     * The presenter's list becomes the shared list. It is pushed straight to the view child, while
     * the edit child reads it only when its view is next created.
     */
    @Override
    public <E> void populateData(E data) {
        circularProgressView.setVisibility(View.GONE);
        paymentPlanDtoArrayList = (ArrayList<PaymentPlanDto>) data;
        AppLog.d(TAG, " size of playment plan " + paymentPlanDtoArrayList.size());
        viewPaymentPlanFragment.setData(paymentPlanDtoArrayList);
    }

    /**
     * The remaining contract methods have empty bodies; this tab acts only on messages, alerts,
     * fee info and plan data.
     */
    @Override
    public void showRegistrationDialog(String message) {

    }

    @Override
    public void showSignupDialog() {

    }

    @Override
    public void showPasswordDialogForOtherOrganisation(String message) {

    }

    @Override
    public void getUserNameFromDailog() {

    }

    @Override
    public void getPasswordFromDialog(String username) {

    }

    @Override
    public void hideFab() {

    }

    @Override
    public void startEnrollmentActivity(CheckEnrollEligibilityResponse response) {

    }

    @Override
    public void validateConformationCode() {

    }
}
