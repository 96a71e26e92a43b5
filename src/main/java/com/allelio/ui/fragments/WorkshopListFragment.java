/*
 * Lists the workshops streamed by the host activity, fills in each one's distance as it arrives,
 * and opens a detail screen when one is tapped. onAttach casts the host to the data provider,
 * onCreateView binds the views and builds the list, and setObserver subscribes to the provider's
 * stream, appending each item to the adapter and collecting distinct cities. The filter menu item
 * passes those cities to a filter bottom sheet, whose selection is applied to the adapter. Flags
 * read from the arguments in onCreate are forwarded on each detail intent.
 */
package com.allelio.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.adapter.AllTrainingViewPagerAdapter;
import com.allelio.adapter.WorkShopListAdapter;
import com.allelio.core.common.AppLog;
import com.allelio.core.model.dto.WorkShopDto;
import com.allelio.feature.training.FilterWorkshopBottomSheet;
import com.allelio.feature.training.MyWorkshopDetailActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class WorkshopListFragment extends Fragment {

    public static final String TAG = "WorkshopListFragment";
    View view;

    @BindView(R.id.recycler_workshop)
    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private AllTrainingViewPagerAdapter.DataProvider provider;
    private WorkShopListAdapter mAdapter;
    /**
     * getBoolean yields false for an absent key, so both flags stay false unless the arguments
     * carry them.
     */
    private boolean hasPaymentPlan, isWorkshopFree;
    private boolean isFromGlobalTraining;
    private String trainingOrgId;

    @BindView(R.id.progress_view)
    CircularProgressView progressView;

    /**
     * Distinct city names in order of arrival; handed to the filter sheet.
     */
    private ArrayList<String> cityList;


    /**
     * Stores only the global flag and the organization id; onCreate reads them back under the same
     * keys.
     */
    public static WorkshopListFragment newInstance(boolean isGlobal, String trainingOrgId) {
        Bundle args = new Bundle();
        args.putBoolean("is_global", isGlobal);
        args.putString("training_org_id", trainingOrgId);
        WorkshopListFragment fragment = new WorkshopListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hasPaymentPlan = getArguments().getBoolean("has_payment_plan");
            isWorkshopFree = getArguments().getBoolean("is_workshop_free");
            isFromGlobalTraining = getArguments().getBoolean("is_global");
            trainingOrgId = getArguments().getString("training_org_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        view = inflater.inflate(R.layout.fragment_at_workshop, container, false);

        ButterKnife.bind(this, view);

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);

        initView(view);
        return view;
    }

    private void initView(View view) {

        linearLayoutManager = new LinearLayoutManager(getActivity());
        mAdapter = new WorkShopListAdapter(getActivity());
        // mAdapter must exist before subscribing, because onNext appends to it, possibly during
        // this call if the stream emits at once.
        setObserver();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListner(new WorkShopListAdapter.OnItemClickListner() {
            @Override
            public void onClick(String id, String title) {
                Intent i = new Intent(getActivity(), MyWorkshopDetailActivity.class);
                i.putExtra("has_payment_plan", hasPaymentPlan);
                i.putExtra("is_workshop_free", isWorkshopFree);
                i.putExtra("from_workshop_frag", true);
                i.putExtra("training_org_id", trainingOrgId);
                // The extra is false for the global list and true otherwise.
                if (isFromGlobalTraining) {
                    i.putExtra("show_all_logged_tab", false);
                } else {
                    i.putExtra("show_all_logged_tab", true);
                }

                i.putExtra("id", id);
                i.putExtra("title", title);
                startActivity(i);
            }
        });

    }

    private void setObserver() {
        // Uses provider, so onAttach must already have run.
        provider.getTrainingData()
                .map(new Function<WorkShopDto, WorkShopDto>() {
                    @Override
                    public WorkShopDto apply(WorkShopDto workShopDto) throws Exception {
                        // Each item gets its distance, computed from its coordinates by the
                        // application instance, before it reaches onNext.
                        workShopDto.setDistance(MEApplication.getInstance().getDistance(workShopDto.getLatlog()));
                        return workShopDto;
                    }
                })
                .subscribeWith(new Observer<WorkShopDto>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WorkShopDto workShopDto) {
                        AppLog.d(TAG, " OnNext " + workShopDto.getTitle());
                        // cityList stays null until the first item arrives. Each city is listed
                        // once, so the filter shows one chip per city.
                        if (cityList == null) {
                            cityList = new ArrayList<>();
                        }

                        if (!cityList.contains(workShopDto.getCity())) cityList.add(workShopDto.getCity());
                        mAdapter.addWorkshop(workShopDto);
                        // The spinner is hidden on the first item. If the stream is empty, it
                        // stays visible.
                        progressView.setVisibility(View.GONE);
                    }


                    @Override
                    public void onError(Throwable e) {
                        AppLog.d(TAG, " onError " + e);
                        // The spinner is hidden on failure too; the toast is skipped when the
                        // fragment has no context.
                        progressView.setVisibility(View.GONE);
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Could not load workshops", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_filter) {
            // cityList is passed as is and is still null if no item has arrived yet.
            FilterWorkshopBottomSheet bottomSheet = FilterWorkshopBottomSheet.newInstance(cityList);
            bottomSheet.show(getChildFragmentManager(), bottomSheet.getTag());
            // The sheet's selected cities are passed to the adapter's filter.
            bottomSheet.setCallback(new FilterWorkshopBottomSheet.Callback() {
                @Override
                public void onFiltered(ArrayList<String> city) {
                    // Logs only the first selected city.
                    AppLog.d("WorkShopListAdapter", " on filtered " + city.get(0));
                    mAdapter.applyFilter(city);
                }
            });

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates with the activity's menu inflater rather than the supplied one.
        getActivity().getMenuInflater().inflate(R.menu.menu_workshop_filter, menu);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement DataProvider.
        provider = (AllTrainingViewPagerAdapter.DataProvider) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host once the fragment is detached.
        provider = null;
    }

}
