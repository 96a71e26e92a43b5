/*
 * Lists the payment plan read-only and offers a floating button that switches to edit mode. The
 * host hands it the list in two ways: pushed through setData when data arrives, and pulled from
 * the callback in initView when the view is rebuilt, as when returning from edit mode. setData
 * needs the adapter that initView creates, so it works only after the view exists.
 */
package com.allelio.feature.payment_plan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allelio.R;
import com.allelio.feature.payment_plan.adapter.ViewPaymentPlanAdapter;
import com.allelio.feature.payment_plan.dto.PaymentPlanDto;

import java.util.ArrayList;

public class ViewPaymentPlanFragment extends Fragment{
    public static final String TAG = ViewPaymentPlanFragment.class.getSimpleName();

    /**
     * Same id as the edit fragment's list, but found in this fragment's own layout.
     */
    @BindView(R.id.recylerView_edit_payment_plan)
    RecyclerView recyclerView;
    @BindView(R.id.fab_payment_plan)
    FloatingActionButton fab;

    View view;

    ViewPaymentPlanAdapter viewPaymentPlanAdapter;
    PaymentPlanCallback paymentPlanCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_edit_payment_plan_view, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each view gets a new adapter, so rows shown earlier are gone until the list is set again
        // on the next line.
        viewPaymentPlanAdapter = new ViewPaymentPlanAdapter(getActivity());
        recyclerView.setAdapter(viewPaymentPlanAdapter);
        // Back from edit mode the view is new, so it shows the host's list again.
        if (paymentPlanCallback != null && paymentPlanCallback.getPaymentPlanList() != null) setData(paymentPlanCallback.getPaymentPlanList());
    }

    @OnClick(R.id.fab_payment_plan)
    public void onClickFab() {
        // A restored instance that setCallback has not reached ignores the click.
        if (paymentPlanCallback != null) paymentPlanCallback.onEdit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void setCallback(PaymentPlanCallback paymentPlanCallback) {
        this.paymentPlanCallback = paymentPlanCallback;
    }

    /**
     * Passes the list to the adapter's populateView; the host calls it when the presenter returns
     * data, and initView calls it when the view is rebuilt.
     */
    public void setData(ArrayList<PaymentPlanDto> paymentPlanDtoArrayList) {
        viewPaymentPlanAdapter.populateView(paymentPlanDtoArrayList);
    }
}
