/*
 * Shows the host's payment plan list for editing and hands control back when the done button is
 * pressed. The host must call setCallback before the view is created. initView reads the list
 * through the callback, and the done click goes through the callback too.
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

import com.allelio.R;
import com.allelio.feature.payment_plan.adapter.EditPaymentPlanAdapter;

public class EditPaymentPlanFragment extends Fragment{
    public static final String TAG = EditPaymentPlanFragment.class.getSimpleName();

    PaymentPlanCallback callback;
    @BindView(R.id.recylerView_edit_payment_plan)
    RecyclerView recyclerView;
    EditPaymentPlanAdapter viewPaymentPlanAdapter;

    View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_payment_plan_edit, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the list the host holds when this view is created; populateData in the
        // host pushes later lists only to the view-mode child, so this adapter sees them the next
        // time the view is built.
        viewPaymentPlanAdapter = new EditPaymentPlanAdapter(getActivity(), callback.getPaymentPlanList());
        recyclerView.setAdapter(viewPaymentPlanAdapter);
    }

    /**
     * Bound to fab_done; the host answers by swapping the view-mode child back into the container.
     */
    @OnClick(R.id.fab_done)
    public void onClickFab() {
        callback.onDone();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The host calls this on each of its own view creations, so an instance taken back from the
     * child manager is reached as well.
     */
    public void setCallback(PaymentPlanCallback callback) {
        this.callback = callback;
    }
}
