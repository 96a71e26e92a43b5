/*
 * Shows a two-column grid of trainings fetched from the server and opens a detail screen for a
 * tapped item. The boolean given to newInstance travels through the argument bundle into
 * IS_MARKET_TRAINING in onCreate. That flag then selects the list requested from ApiManager and is
 * forwarded to the detail screen. onCreateView inflates the layout and calls initView, which wires
 * the grid, adapter and click handler before starting the request, so the adapter exists when the
 * response arrives. The response callback hides the progress view and either fills the adapter or
 * shows a status message.
 */
package com.allelio.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.activities.TrainingDetailActivity;
import com.allelio.adapter.AllTrainingListAdapter;
import com.allelio.core.AllTrainingSpaceItemDecoration;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.rest.model.TrainingListModel;
import com.allelio.utils.ApiManager;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllTrainingFragment extends Fragment {

    public static final String TAG =  AllTrainingFragment.class.getSimpleName();
    public static final String TAG_GLOBAL_TRANINING =  AllTrainingFragment.class.getSimpleName();
    CircularProgressView circularProgressView;
    View view;
    RecyclerView recyclerView;
    private AllTrainingListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private TextView tvStatus;
    private boolean isfromCommunity;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    GridLayoutManager gridLayoutManager;
    private boolean IS_MARKET_TRAINING;

    public AllTrainingFragment() {

    }

    /**
     * Stores the flag under "key_global_training" in the argument bundle, which the framework
     * keeps across fragment re-creation; onCreate reads it back with a default of false.
     */
    public static AllTrainingFragment newInstance(boolean global) {
        Bundle args = new Bundle();
        args.putBoolean("key_global_training",global);
        AllTrainingFragment fragment = new AllTrainingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the public no-argument constructor is used directly, the flag
        // keeps its default of false.
        if (getArguments()!=null)
        IS_MARKET_TRAINING = getArguments().getBoolean("key_global_training",false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_training_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvStatus = view.findViewById(R.id.tv_status);
        recyclerView = view.findViewById(R.id.recyclerview_upcoming_event);
        circularProgressView = view.findViewById(R.id.progress_view);
        // Two spans in vertical orientation, so items fill rows of two from top to bottom.
        gridLayoutManager = new GridLayoutManager(recyclerView.getContext(),2,RecyclerView.VERTICAL,false);
        // The 16 dp spacing is converted to pixels for the current screen density before it
        // reaches the decoration.
        recyclerView.addItemDecoration(new AllTrainingSpaceItemDecoration(AppUtils.dpToPx(16,getActivity())));
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new AllTrainingListAdapter(
                getActivity());
        // Each tap packs the item's id, title, organisation id and image URL, plus the training
        // flag, into the intent extras.
        mAdapter.setOnItemClickListner(new AllTrainingListAdapter.OnItemClickListner() {
            @Override
            public void onClick(String id, String title, String orgId, String imgUrl, View v) {
                Intent intent = new Intent(getActivity(), TrainingDetailActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("id", id);
                intent.putExtra("org_id", orgId);
                intent.putExtra("image_url", imgUrl);
                intent.putExtra("key_global_training", IS_MARKET_TRAINING);
                // Shared-element transitions exist only from API 21, so only there is the tapped
                // view v paired with the transition name "training_image"; older devices get a
                // plain launch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, "training_image");
                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        // The request starts on every onCreateView, so re-creating the view fetches the list
        // again; IS_MARKET_TRAINING, passed last, must already be set by onCreate.
        ApiManager.getGlobalTrainingList(new Callback<TrainingListModel>() {
            @Override
            public void onResponse(Call<TrainingListModel> call, Response<TrainingListModel> response) {
                AppLog.d(TAG, "on Received EventData");
                // The spinner is hidden before the result is inspected, so it disappears for
                // success, empty and error replies alike.
                circularProgressView.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    TrainingListModel object = response.body();
                    ArrayList<TrainingListModel.Training> trainingArrayList = object.getData().getTrainingArrayList();
                    // A null list and an empty list both end in "No training available"; only a
                    // non-empty list reaches the adapter.
                    if(trainingArrayList!=null) {
                        if (!trainingArrayList.isEmpty())
                            mAdapter.populateView(trainingArrayList);
                        else {
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText("No training available");
                        }
                    } else {
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("No training available");
                    }
                } else {
                    // A non-successful HTTP status is reported as a load failure, distinct from
                    // the empty case.
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("Failed loading trainings");
                }
            }

            @Override
            public void onFailure(Call<TrainingListModel> call, Throwable t) {
                // Network or conversion failures end in the same message as an unsuccessful
                // status.
                circularProgressView.setVisibility(View.GONE);
                tvStatus.setText("Failed loading trainings");
                tvStatus.setVisibility(View.VISIBLE);
            }
        },IS_MARKET_TRAINING);
    }

    /**
     * Market trainings get null here; otherwise the organisation id saved in AppPrefence is
     * returned.
     */
    private String getOrgId() {
        if (IS_MARKET_TRAINING){
            return null;
        }
        return AppPrefence.getInstance().getOrganisationId();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
