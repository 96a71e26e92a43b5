/*
 * Shows the upcoming events in a RecyclerView and acts as the view side of LoginPresenter through
 * LoginContract.View. onAttach creates the presenter and builds the request map with the optional
 * token and location. onCreateView then inflates the layout, wires the adapter and fires the
 * request, so onAttach must have run first. The presenter's callbacks hide the spinner and either
 * fill the adapter or show a status line. A refreshed token replaces the old one in the same map
 * and repeats the request.
 */
package com.allelio.feature.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.adapter.UpcomingEventListAdapter;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.rest.model.response.common.EventData;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the organisation's upcoming events as cards; tapping one opens its detail screen. The list
 * is fetched once per view creation.
 */
public class UpcomingEventListFragment extends Fragment implements LoginContract.View {

    public static final String TAG = UpcomingEventListFragment.class.getSimpleName();

    View view;
    RecyclerView recyclerView;
    CircularProgressView circularProgressView;
    private TextView tvStatus;
    private UpcomingEventListAdapter mAdapter;
    private LoginPresenter mPresenter;
    private HashMap<String, String> request;

    public UpcomingEventListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        view = inflater.inflate(R.layout.fragment_training_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvStatus = view.findViewById(R.id.tv_status);
        recyclerView = view.findViewById(R.id.recyclerview_upcoming_event);
        circularProgressView = view.findViewById(R.id.progress_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new UpcomingEventListAdapter(getActivity(), null);
        mAdapter.setOnItemClickListner(new UpcomingEventListAdapter.OnItemClickListner() {
            @Override
            public void onClick(EventData data, ImageView imageView) {
                // The same extras and shared element as the events list of a community.
                Intent intent = new Intent(getActivity(), EventDetailActivity.class);
                intent.putExtra("event_data", data);
                // The organisation id is read from preferences at the moment of the tap, not from
                // the fragment's arguments.
                intent.putExtra("org_id", AppPrefence.getInstance().getOrganisationId());
                // The tapped card's image and the name event_image form the shared element;
                // Android only animates it if a view on the detail screen carries the same
                // transition name.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        imageView, "event_image");
                startActivity(intent, options.toBundle());
            }
        });
        recyclerView.setAdapter(mAdapter);

        circularProgressView.setVisibility(View.VISIBLE);
        // Sends the map built in onAttach. mPresenter and request are both null until onAttach has
        // run.
        mPresenter.getEventList(request);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The token is sent for a signed-in user, and the place only when a location is known, so
        // the server can give each event's distance.
        mPresenter = new LoginPresenter((Activity) context, this);
        // A fresh map on each attach, so a token or location from an earlier attach is not carried
        // over.
        request = new HashMap<>();
        if (AppPrefence.getInstance().hasUserLoggedIn()) {
            request.put("token", AppPrefence.getInstance().getUserTokenFromPref());
        }
        Location location = MEApplication.getInstance().getLocation();
        if (location != null) {
            // Coordinates go out as decimal strings, e.g. a latitude of 51.5 is sent as "51.5".
            request.put("lat", String.valueOf(location.getLatitude()));
            request.put("lng", String.valueOf(location.getLongitude()));
        }
    }

    @Override
    public void message(String msg) {
        circularProgressView.setVisibility(View.GONE);
        // Any rows already in the list stay as they were; only the spinner is hidden and the
        // message is passed on.
        MessageHandler.message(getActivity(), circularProgressView, msg);
    }

    @Override
    public <E> void onError(E error) {
        circularProgressView.setVisibility(View.GONE);
        tvStatus.setVisibility(View.VISIBLE);
        // Any error type is accepted, and its string form is shown as is in the status line.
        tvStatus.setText(String.valueOf(error));
    }

    /**
     * The upcoming events arrive as type 8, a list of EventData.
     */
    @Override
    public <E> void onSuccess(E response, int requestCode) {
        circularProgressView.setVisibility(View.GONE);
        ArrayList<EventData> eventList = (ArrayList<EventData>) response;
        // A null or empty reply leaves the adapter untouched and shows the empty-state text
        // instead.
        if (eventList != null && !eventList.isEmpty()) {
            mAdapter.populateView(eventList);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("No upcoming events");
        }
    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {

    }

    /**
     * Repeats the request with the new token.
     */
    @Override
    public void onLoginTokenRefreshed() {
        // Overwrites only the token key in the map kept from onAttach, so the lat and lng entries
        // are sent again unchanged.
        request.put("token", AppPrefence.getInstance().getUserTokenFromPref());
        mPresenter.getEventList(request);
    }
}
