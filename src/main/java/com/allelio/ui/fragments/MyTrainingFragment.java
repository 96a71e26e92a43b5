/*
 * Lists the training enrollments returned by the presenter's getMyTrainings call in a vertical
 * list with pull-to-refresh, and opens a workshop detail screen when an entry is tapped. Building
 * the view binds the layout, wires the list and click handler, creates the presenter and starts
 * the first load. Each later load comes either from a pull gesture or from a token refresh, and
 * both go through onRefresh. The response observer turns each server record into a display object,
 * hands the finished list to the adapter, and clears both the spinner and the refresh indicator.
 */
package com.allelio.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.adapter.MyTrainingListAdapter;
import com.allelio.core.LinearLayoutItemDecoration;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.model.dto.MyTrainingDto;
import com.allelio.core.mvp.LoginContract;
import com.allelio.feature.training.MyWorkshopDetailActivity;
import com.allelio.feature.workshop_enrollment.ui.RefreshTokenBottomSheet;
import com.allelio.mvp.presenter.ApiPresenter;
import com.allelio.rest.ApiResponseObserver;
import com.allelio.rest.model.response.MyTrainingResponse;

import java.util.ArrayList;

public class MyTrainingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "MyTrainingFragment";
    View view;

    @BindView(R.id.recycler_my_training)
    RecyclerView recyclerView;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager linearLayoutManager;
    private MyTrainingListAdapter mAdapter;
    LoginContract.ApiPresenter apiPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        view = inflater.inflate(R.layout.fragment_my_training, container, false);
        // Binding must happen before initView, because initView reads the bound RecyclerView and
        // SwipeRefreshLayout fields.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {

        linearLayoutManager = new LinearLayoutManager(getActivity());
        mAdapter = new MyTrainingListAdapter(getActivity());
        // The 16 dp gap between rows is converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration(AppUtils.dpToPx(16.0F, getActivity())));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimary, R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        // A tap passes the workshop id and title to the detail screen, and always sets
        // show_all_logged_tab to true.
        mAdapter.setOnItemClickListner(new MyTrainingListAdapter.OnItemClickListner() {
            @Override
            public void onClick(String id, String title) {
                AppLog.v(TAG, " clicked id :" + id);
                Intent intent = new Intent(getActivity(), MyWorkshopDetailActivity.class);
                intent.putExtra("title",title);
                intent.putExtra("id",id);
                intent.putExtra("show_all_logged_tab",true);
                getActivity().startActivity(intent);
            }
        });

        // The presenter has to exist before loadTrainings runs, so the first request starts as
        // soon as the view is built.
        apiPresenter = new ApiPresenter(null,getContext());
        loadTrainings();
    }

    private void loadTrainings() {
        // The observer is given the hosting activity and a callback; once the token is refreshed,
        // onRefresh reruns this same request with the indicator showing.
        apiPresenter.getMyTrainings(new ApiResponseObserver<MyTrainingResponse>( (AppCompatActivity) getActivity() , new RefreshTokenBottomSheet.RefreshTokenCallback() {
            @Override
            public void onTokenRefreshed() {
                onRefresh();
            }
        }) {
            @Override
            protected void onSuccess(final MyTrainingResponse response) {
                // The pull indicator is stopped only if it is running, and the spinner from the
                // first load is hidden either way.
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                circularProgressView.setVisibility(View.GONE);
                ArrayList<MyTrainingResponse.Data> dataArrayList = response.getDataArrayList();
                ArrayList<MyTrainingDto> workshopDetailsArrayList = new ArrayList<>();
                // Each server record becomes one MyTrainingDto in the same order, combining
                // enrollment fields such as cost, paid and balance with the workshop id and title,
                // and a date passed through AppUtils.formatDate.
                for (int i = 0; i < dataArrayList.size(); i++) {
                    String date = dataArrayList.get(i).getEnrollOn().getDate();
                    MyTrainingResponse.Data.WorkShop workShop =dataArrayList.get(i).getWorkShop();
                    MyTrainingResponse.Data.Training training =workShop.getTraining();
                    // A record without a training gets an empty name rather than null.
                    String trainingName = "";
                    if (training != null)
                    {
                        trainingName = training.getName();
                    }
                    workshopDetailsArrayList.add(new MyTrainingDto(trainingName,
                            workShop.getTitle(),
                            dataArrayList.get(i).getCost(),
                            dataArrayList.get(i).getPaid(),
                            dataArrayList.get(i).getPaymentMethod(),
                            dataArrayList.get(i).getBalance(),
                            workShop.getId(), AppUtils.formatDate(date),
                            dataArrayList.get(i).getType(),dataArrayList.get(i).getRegistrationId()));
                }
                // The adapter receives the whole converted list in one call.
                mAdapter.populateView(workshopDetailsArrayList);
            }

            @Override
            protected void onErrorMsg(String errorMsg) {

                // The error path clears both progress indicators and shows the server's message as
                // a short toast.
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                circularProgressView.setVisibility(View.GONE);
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onLoginTokenExpired() {
                // The base class handles the expiry first. Only the pull indicator is stopped
                // here; the spinner's visibility is left unchanged.
                super.onLoginTokenExpired();
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // The indicator is switched on here so that reloads triggered by a token refresh also show
        // progress, not only those started by a pull gesture.
        swipeRefreshLayout.setRefreshing(true);
        loadTrainings();
    }
}
