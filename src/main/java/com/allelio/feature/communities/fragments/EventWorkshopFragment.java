/*
 * Lists workshops and events in one scrolling list, loaded page by page through the login
 * presenter. onAttach builds a shared request map with page, length, an optional token and
 * location. initView then adds mode and market keys and requests page 1. Results arrive through
 * the LoginContract.View callbacks: onSuccess appends to datalist and reports counts to the
 * load-more helper, whose onLoadMore asks for later pages with the same map. The filter sheet,
 * offered only under DepricicatedCommunitiesActivity, resets the map to page 1 using filter
 * choices from preferences.
 */
package com.allelio.feature.communities.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.adapter.WorkshopEventCombinedListAdapter;
import com.allelio.common.RecyclerViewLoadMore;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.feature.common.LoggedOutLandingActivity;
import com.allelio.feature.communities.DepricicatedCommunitiesActivity;
import com.allelio.feature.events.EventDetailActivity;
import com.allelio.feature.events.LoggedInEventDetailActivity;
import com.allelio.feature.training.MyWorkshopDetailActivity;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.rest.model.response.CombinedWorkshopAndEventResponse;
import com.allelio.rest.model.response.common.EventData;
import com.allelio.rest.model.response.common.WorkShop;
import com.allelio.ui.LandingActivity;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;
import java.util.HashMap;

public class EventWorkshopFragment extends Fragment implements LoginContract.View, RecyclerViewLoadMore.LoadMoreListner, FilterWorkshopEventBottomSheets.FilterCallback {

    public static final String TAG = "EventWorkshopFragment";
    /**
     * Any mode other than MODE_EVENT or MODE_WORKSHOP, such as this one, leaves the events and
     * trainings keys out of the request.
     */
    public static final String MODE_COMMUNITY_EVENT = "TAG_COMMUNITY_EVENT";
    public static final String TAG_COMMUNITY_EVENT = "TAG_COMMUNITY_EVENT";
    public static final String MODE_WORKSHOP = "MODE_WORKSHOP";
    public static final String MODE_EVENT = "MODE_EVENT";
    @BindView(R.id.recycler_workshop)
    RecyclerView recyclerView;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyView;
    View view;
    private WorkshopEventCombinedListAdapter mAdapter;
    private RecyclerViewLoadMore recyclerViewLoadMore;
    private LoginPresenter mPresenter;
    /**
     * Starts at 10. After each successful load it holds the total page count from the response,
     * which is passed to the load-more helper.
     */
    private int PAGE_lENGTH = 10;
    /**
     * One map is reused for every request. It is created in onAttach, extended in initView, and
     * changed by onLoadMore, onLoginTokenRefreshed and onFilteredWorkshop, so keys set earlier
     * carry into later requests.
     */
    private HashMap<String, String> loginRequest;

    private LinearLayoutManager linearLayoutManager;

    private String MODE = "";
    /**
     * Holds every item loaded so far. Each successful page is appended, and the adapter is
     * repopulated with the whole list.
     */
    ArrayList<WorkShop> datalist = new ArrayList<>();
    /**
     * Read from the KEY_MARKET_WORKSHOP_EVENT argument and false when absent. It selects
     * market_type and which event detail screen opens.
     */
    private boolean IS_MARKET_WORKSHOP_EVENT;

    /**
     * Without the market flag, onCreate reads it as false, so the request uses market_type
     * "community".
     */
    public static EventWorkshopFragment newInstance(String mode) {
        Bundle args = new Bundle();
        args.putString("KEY_MODE", mode);
        EventWorkshopFragment fragment = new EventWorkshopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static EventWorkshopFragment newInstance(String mode, boolean isMarketWorkshopEvent) {
        Bundle args = new Bundle();
        args.putString("KEY_MODE", mode);
        args.putBoolean("KEY_MARKET_WORKSHOP_EVENT", isMarketWorkshopEvent);
        EventWorkshopFragment fragment = new EventWorkshopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, so MODE and the market flag are known when
        // initView builds the request.
        if (getArguments() != null) {
            MODE = getArguments().getString("KEY_MODE");
            IS_MARKET_WORKSHOP_EVENT = getArguments().getBoolean("KEY_MARKET_WORKSHOP_EVENT", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_nearby, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    /**
     * Relies on onAttach having run before onCreateView, as the fragment lifecycle orders them, so
     * loginRequest and mPresenter already exist.
     */
    private void initView(View view) {
        circularProgressView.setVisibility(View.VISIBLE);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // datalist is a field that outlives the view; without this clear, a recreated view would
        // append page 1 again after the earlier items.
        datalist.clear();
        mAdapter = new WorkshopEventCombinedListAdapter(getActivity(), datalist);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerViewLoadMore = new RecyclerViewLoadMore(this, recyclerView);
        // Pages count from "1", which is asked for below; scrolling asks for the next.
        recyclerViewLoadMore.resetCurrentPage(1);

        mAdapter.setOnItemClickListner(new WorkshopEventCombinedListAdapter.OnItemClickListner() {
            @Override
            public void onClick(String id, String title, String orgId) {
                Intent intent = new Intent(getActivity(), MyWorkshopDetailActivity.class);
                intent.putExtra("from_workshop_frag", false);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                intent.putExtra("training_org_id", orgId);
                if (getActivity() instanceof LandingActivity) {
                    intent.putExtra("show_all_logged_tab", true);
                } else {
                    intent.putExtra("show_all_logged_tab", false);
                }
                startActivity(intent);
            }

            @Override
            public void onClick(EventData eventData, ImageView ivPoster, String orgId) {
                Intent eventDetailIntent;
                if (getActivity() instanceof LandingActivity) {
                    if (IS_MARKET_WORKSHOP_EVENT) {
                        eventDetailIntent = new Intent(getActivity(), EventDetailActivity.class);
                    } else {
                        eventDetailIntent = new Intent(getActivity(), LoggedInEventDetailActivity.class);
                    }
                } else {
                    eventDetailIntent = new Intent(getActivity(), EventDetailActivity.class);
                }
                eventDetailIntent.putExtra("event_data", eventData);
                eventDetailIntent.putExtra("org_id", orgId);
                // On API 21 and later the poster image is shared with the detail screen under the
                // transition name "event_image"; older versions just start the activity.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat options = ActivityOptionsCompat. makeSceneTransitionAnimation(getActivity(),
                            ivPoster, "event_image");
                    startActivity(eventDetailIntent, options.toBundle());
                } else {
                    startActivity(eventDetailIntent);
                }
            }
        });

        AppLog.d(TAG, "mode is " + MODE);
        // Example: newInstance(MODE_EVENT, true) gives events "true", trainings "false",
        // market_type "market" and page "1", on top of the keys added in onAttach.
        if (MODE.equals(MODE_EVENT)) {
            loginRequest.put("events", "true");
            loginRequest.put("trainings", "false");
        } else if (MODE.equals(MODE_WORKSHOP)) {
            loginRequest.put("events", "false");
            loginRequest.put("trainings", "true");
        }

        if(IS_MARKET_WORKSHOP_EVENT){
            loginRequest.put("market_type", "market");
        } else {
            loginRequest.put("market_type", "community");
        }

        // Page is set back to "1" because the map may still hold a later page left by onLoadMore
        // before the view was recreated.
        loginRequest.put("page", "1");
        mPresenter.getWorkShopAndEventlist(loginRequest);

    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mPresenter = new LoginPresenter((Activity) activity, this);
        loginRequest = new HashMap<>();
        loginRequest.put("page", "1");
        if (AppPrefence.getInstance().hasUserLoggedIn() && !(activity instanceof LoggedOutLandingActivity)) {
            loginRequest.put("token", AppPrefence.getInstance().getUserTokenFromPref());
        }
        loginRequest.put("length", "10");
        Location location = MEApplication.getInstance().getLocation();

        if (location != null) {
            loginRequest.put("lat", String.valueOf(location.getLatitude()));
            loginRequest.put("lng", String.valueOf(location.getLongitude()));
        }

    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void message(String error) {
        circularProgressView.setVisibility(View.GONE);
        MessageHandler.message(getActivity(), circularProgressView, error);
    }

    @Override
    public <E> void onError(E error) {
        circularProgressView.setVisibility(View.GONE);

        tvEmptyView.setVisibility(View.VISIBLE);
        try {
            tvEmptyView.setText((String) error);
        } catch (Exception e) {
            AppLog.printStackStrace(e);
        }

    }

    @Override
    public <E> void onSuccess(E obj, int code) {


        circularProgressView.setVisibility(View.GONE);
        CombinedWorkshopAndEventResponse workshopAndEventResponse = (CombinedWorkshopAndEventResponse) obj;


        ArrayList<WorkShop> workShopList = workshopAndEventResponse.getWorkshopArrayList();
        PAGE_lENGTH = workshopAndEventResponse.getTotalPage();

        // In the null branch, the response list itself becomes datalist.
        if (datalist != null) {
            datalist.addAll(workShopList);
        } else {
            datalist = workShopList;
        }

        recyclerViewLoadMore.onDataLoaded(datalist.size(), PAGE_lENGTH);

        mAdapter.populateView(datalist);

        // The empty text appears only when nothing at all has been loaded, not when a later page
        // comes back empty.
        if (datalist.isEmpty()) {
            tvEmptyView.setVisibility(View.VISIBLE);
            tvEmptyView.setText(getString(R.string.txt_empty));
        }


    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {
        circularProgressView.setVisibility(View.GONE);
    }

    @Override
    public void onLoginTokenRefreshed() {
        // The shared map gets the stored token before the request repeats.
        loginRequest.put("token", AppPrefence.getInstance().getUserTokenFromPref());
        // Repeats the request for the page that was last asked for.
        onLoadMore(loginRequest.get("page"));
    }

    @Override
    public void onLoadMore(String nextPage) {
        if (tvEmptyView.getVisibility() == View.VISIBLE) {
            tvEmptyView.setVisibility(View.GONE);
        }
        loginRequest.put("page", nextPage);
        mPresenter.getWorkShopAndEventlist(loginRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == R.id.action_filter) {
            launchFilterDailog();
        }


        return super.onOptionsItemSelected(item);
    }

    private void launchFilterDailog() {

        FilterWorkshopEventBottomSheets bottomSheets = new FilterWorkshopEventBottomSheets();
        bottomSheets.setFilterCallback(this);
        bottomSheets.show(getChildFragmentManager(), bottomSheets.getTag());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (getActivity() instanceof DepricicatedCommunitiesActivity) {
            inflater.inflate(R.menu.menu_filter, menu);

        }
    }

    @Override
    public void onFilteredWorkshop() {
        loginRequest.put("page", "1");
        loginRequest.put("events", String.valueOf(AppPrefence.getInstance().getEventFilter()));
        loginRequest.put("trainings", String.valueOf(AppPrefence.getInstance().getWorkShopFilter()));
        Location location = MEApplication.getInstance().getLocation();

        if (location != null) {
            loginRequest.put("lat", String.valueOf(location.getLatitude()));
            loginRequest.put("lng", String.valueOf(location.getLongitude()));
        }
        mAdapter.clearData();
        circularProgressView.setVisibility(View.VISIBLE);
        mPresenter.getWorkShopAndEventlist(loginRequest);


    }
}
