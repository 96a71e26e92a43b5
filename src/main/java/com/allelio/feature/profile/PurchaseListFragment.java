/*
 * Loads the signed-in user's purchases through ApiPresenter.getMyPurchase and shows them as a
 * list. Pulling to refresh and a refreshed token both repeat the same request. Tapping a row opens
 * PurchaseDetailActivity with that purchase's id, status, type and transaction id. The calls must
 * run in a fixed order: onAttach creates the presenter, onCreateView binds the views and issues
 * the first request, onSuccess gives the result to the adapter, and uiStateOnComplete clears the
 * progress indicators.
 */
package com.allelio.feature.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.activities.PurchaseDetailActivity;
import com.allelio.adapter.MyPurchaseListAdapter;
import com.allelio.core.BaseFragment;
import com.allelio.core.LinearLayoutItemDecoration;
import com.allelio.core.common.AppUtils;
import com.allelio.core.mvp.LoginContract;
import com.allelio.dto.FeedbackPollsDto;
import com.allelio.dto.PurchaseDto;
import com.allelio.mvp.presenter.ApiPresenter;

import java.util.ArrayList;

public class PurchaseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        MyPurchaseListAdapter.OnItemClickListner, LoginContract.ApiView {
    public static String TAG = PurchaseListFragment.class.getSimpleName();

    public View view;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.progress_view)
    public CircularProgressView circularProgressView;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_empty_feedback)
    TextView tvEmptyView;


    /**
     * Created in initView, which also passes it the empty-state TextView and registers this
     * fragment as its click listener.
     */
    private MyPurchaseListAdapter adapter;
    /**
     * Set in onAttach, which runs before onCreateView, so it is already non-null when initView
     * sends the first request.
     */
    private LoginContract.ApiPresenter apiPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_purchase,  container, false);
        // Binding has to come before initView, which uses recyclerView, swipeRefreshLayout and
        // tvEmptyView at once. The returned Unbinder is not kept.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimary, R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row spacing is 16dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration(AppUtils.dpToPx(16, getActivity())));
        adapter = new MyPurchaseListAdapter(getActivity(),tvEmptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        // The first load starts as soon as the view is built. The cast assumes the host activity
        // is an AppCompatActivity; any other host throws ClassCastException.
        apiPresenter.getMyPurchase((AppCompatActivity) getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        apiPresenter = new ApiPresenter(this, context);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sends the same request again. The spinner it shows is stopped in
        // uiStateOnComplete.
        apiPresenter.getMyPurchase((AppCompatActivity) getActivity());
    }

    @Override
    public <E> void onError(E error) {
        super.onError(error);
    }

    @Override
    public <E> void onSuccess(E data, int requestCode) {
        super.onSuccess(data, requestCode);
        // requestCode is not checked, so every success delivered to this view is treated as the
        // purchase list. Data that is not an ArrayList throws ClassCastException at this cast.
        ArrayList<PurchaseDto> list = (ArrayList<PurchaseDto>) data;
        adapter.populateView(list);
    }

    private void startDetailActivity(FeedbackPollsDto feedback, int pos) {
    }

    @Override
    public void onClick(PurchaseDto posts) {
        Intent intent = new Intent(getActivity(), PurchaseDetailActivity.class);
        // Each extra is keyed by a string resource, so the detail screen has to read it back with
        // the same resource keys.
        intent.putExtra(getString(R.string.key_extra_id), posts.getId());
        intent.putExtra(getString(R.string.key_extra_order_status), posts.getPurchaseStatus());
        intent.putExtra(getString(R.string.key_extra_type), posts.getType());
        intent.putExtra(getString(R.string.key_extra_transaction_id), posts.getTransactionId());
        startActivity(intent);
    }

    @Override
    public View getSnackBarFabView() {
        return circularProgressView;
    }

    @Override
    public void uiStateOnStart() {

    }

    @Override
    public void uiStateOnComplete() {
        // Runs once a request ends. It hides the empty-state text and the progress view, and it
        // stops the swipe spinner only if one is running.
        tvEmptyView.setVisibility(View.GONE);
        circularProgressView.setVisibility(View.GONE);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void afterTokenRefreshed() {
        // Repeats the purchase request after the presenter reports that the token was refreshed.
        apiPresenter.getMyPurchase((AppCompatActivity)getActivity());
    }
}
